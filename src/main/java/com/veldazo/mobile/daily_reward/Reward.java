/*
 * Pairs a period number with the reward value granted for it.
 */
package com.veldazo.mobile.daily_reward;

public interface Reward {
	
	public int getPeriod();
	public int getValue();
}
