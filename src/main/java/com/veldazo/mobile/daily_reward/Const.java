package com.veldazo.mobile.daily_reward;

/**
 * Hour is 3,600,000 ms and day is 86,400,000 ms. Both are int, so multiplying DAY_IN_MILLIS by 25
 * or more overflows.
 */
public class Const {
	/** Number of milliseconds in hour */
    public static final int HOUR_IN_MILLIS = 1000 * 60 * 60;
    
    /** Number of milliseconds in day */
    public static final int DAY_IN_MILLIS = HOUR_IN_MILLIS * 24;
}
