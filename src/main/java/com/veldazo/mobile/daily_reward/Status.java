package com.veldazo.mobile.daily_reward;

/**
 * State of the next daily reward, as RewardServiceImpl.getStatus works it out.
 */
public enum Status {
	AVAIABLE, WAITING, NOT_AVAIABLE, MISSED
}
