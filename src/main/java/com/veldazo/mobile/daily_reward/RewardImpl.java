/*
 * Plain value holder pairing a reward period with its value, as built by RewardConfig's list.
 */
package com.veldazo.mobile.daily_reward;

public class RewardImpl implements Reward {
	int period;
	int value;
	
	public RewardImpl(int period, int value) {
		this.period = period;
		this.value = value;
	}

	@Override
	public int getPeriod() {
		return period;
	}

	@Override
	public int getValue() {
		return value;
	}
}
