/*
 * Contract for reading and advancing daily-reward state: status, availability, next reward value,
 * time until the next reward, getReward and reset.
 */
package com.veldazo.mobile.daily_reward.service;

import com.veldazo.mobile.daily_reward.Reward;
import com.veldazo.mobile.daily_reward.Status;

public interface RewardService {

	public boolean isRewardAvaiable();

	public int getLastRewardPeriod();

	public Reward getReward();

	public Integer nextRewardValue();

	public void resetRewards();

	public Status getStatus();

	public long timeToNextReward();


}
