/*
 * Derives daily-reward state from two stored values, the last reward time and period, read through
 * PrefUtils, measured against the rewards and spacing in a RewardConfig. getReward moves the
 * period forward and stamps the time, while resetRewards stores 0 and -1. Availability and status
 * depend on how many base periods have passed since the last reward.
 */
package com.veldazo.mobile.daily_reward.service.impl;

import android.content.Context;

import com.veldazo.mobile.daily_reward.Const;
import com.veldazo.mobile.daily_reward.Reward;
import com.veldazo.mobile.daily_reward.RewardConfig;
import com.veldazo.mobile.daily_reward.RewardImpl;
import com.veldazo.mobile.daily_reward.Status;
import com.veldazo.mobile.daily_reward.service.RewardService;
import com.veldazo.mobile.daily_reward.utils.PrefUtils;

import java.util.Date;

public class RewardServiceImpl implements RewardService {

	private Context context;
	private RewardConfig rewardConfig;

	public RewardServiceImpl(Context context, RewardConfig rewardConfig) {
		this.context = context;
		this.rewardConfig = rewardConfig;

	}

	public Reward getReward() {

		int lastRewardPeriod = getLastRewardPeriod();
		// Example: a wrapped period of 2 looks up the value at 3 and saves 3 as the new period.
		int rewardValue = rewardConfig.getRewards().get((lastRewardPeriod + 1));
		// Both writes are done at once, so getStatus called right after this sees the new reward.
		PrefUtils.setLastRewardPeriod(context, lastRewardPeriod + 1);
		
		PrefUtils.setLastRewardTime(context, new Date().getTime());

		return new RewardImpl(lastRewardPeriod + 1, rewardValue);
	}
	public int getLastRewardPeriod() {

		// Wraps by the number of rewards: with 7 rewards a stored 7 reads as 0, so the next lookup
		// starts again at 1.
		return PrefUtils.getLastRewardPeriod(context) % rewardConfig.getRewards().size();
	}

	public int getStartNo() {
		return PrefUtils.getStartNo(context);
	}

	public boolean isRewardAvaiable() {
		long currentTime = new Date().getTime();
		long lastReward = getLastRewardTime();

		boolean result = true;
		// -1 means no reward was ever given, so one is available at once; otherwise only strictly
		// between one and two base periods after the last reward.
		if (lastReward != -1) {
			int basePeriod = rewardConfig.getDaysBetweenRewards() * Const.DAY_IN_MILLIS;
			boolean canGive = ((lastReward + basePeriod) < currentTime
					&& currentTime < (lastReward + basePeriod * 2));
			
			if (canGive) {
				// the next reward value does not affect availability
				nextRewardValue();
			}
			result = canGive;
		}

		return result;
	}

	private long getLastRewardTime() {
		return PrefUtils.getLastRewardTime(context);
	}
	public long timeToNextReward() {
		long result = 0;
		// The result stays 0 when no reward was ever given; otherwise it turns negative once a
		// base period has passed.
		if (this.getLastRewardTime() == -1) {

		} else {

			long currentTime = new Date().getTime();
			long lastReward = getLastRewardTime();
			int basePeriod = rewardConfig.getDaysBetweenRewards() * Const.DAY_IN_MILLIS;

			result = (lastReward + basePeriod - currentTime);
		}
		return result;
	}

	public Integer nextRewardValue() {
		int lastRewardPeriod = (getLastRewardPeriod() % rewardConfig.getRewards().size());
		Integer rewardValue = rewardConfig.getRewards().get((lastRewardPeriod + 1));
		return rewardValue;

	}

	public void resetRewards() {
		PrefUtils.setLastRewardPeriod(context, 0);
		PrefUtils.setLastRewardTime(context, -1);
	}

	public Status getStatus() {
		long currentTime = new Date().getTime();
		long lastReward = getLastRewardTime();
		int basePeriod = rewardConfig.getDaysBetweenRewards() * Const.DAY_IN_MILLIS;

		// Checked in order: an open window gives AVAIABLE, no next value past one base period
		// gives NOT_AVAIABLE, past two base periods gives MISSED, inside the first base period
		// gives WAITING, and anything else, such as exactly on a boundary, gives NOT_AVAIABLE.
		return isRewardAvaiable() ? Status.AVAIABLE
				: nextRewardValue() == null && currentTime > lastReward + basePeriod ? Status.NOT_AVAIABLE
						: currentTime > lastReward + basePeriod * 2 ? Status.MISSED
								: (lastReward < currentTime
										&& currentTime < lastReward + basePeriod) ? Status.WAITING : Status.NOT_AVAIABLE;
	}

}
