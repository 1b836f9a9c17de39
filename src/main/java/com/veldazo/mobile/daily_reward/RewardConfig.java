/*
 * Holds the reward table, mapping period to value, and the spacing in days between rewards. A
 * builder fills it either from explicit addReward calls or, with setFromResources(true) and a
 * context, from string and integer-array resources. getRewardsList turns the map into Reward
 * objects ordered by period.
 */
package com.veldazo.mobile.daily_reward;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RewardConfig {
	private Map<Integer, Integer> rewards;
	private int daysBetweenRewards;

	public static class Builder {
		private int daysBetweenRewards = 1;
		private Map<Integer, Integer> rewards;
		private boolean fromResources;
		private Context context;
		
		public Builder() {
			rewards = new TreeMap<Integer, Integer>();
		}
		
		/**
		 * Adding the same period twice keeps only the last value, since the map replaces it.
		 */
		public Builder addReward(int period, int value) {
			rewards.put(period, value);
			return this;
		}
		
		public RewardConfig build() {
			return new RewardConfig(this);
		}

		public Builder setDaysBetweenRewards(int daysBetweenRewards) {
			this.daysBetweenRewards = daysBetweenRewards;
			return this;
		}
		

		public Builder setFromResources(boolean fromresources) {
			fromResources = fromresources;
			return this;
		}

		public Builder setContext(Context context) {
			this.context = context;
			return this;
		}
	}
	
	public RewardConfig() {
		rewards = new TreeMap<Integer, Integer>(); 
	}
	
	public RewardConfig(Builder builder) {
		if (builder.fromResources) {
			// Resources cannot be read without a context, so this fails before any lookup.
			if (builder.context == null) {
				throw new IllegalStateException("You have invoked setFromResources(true) but did not set context. Call setContext() method");
			}
			
			String daysBetween = builder.context.getResources().getString(R.string.daily_reward_days_between_rewards);
			// Integer.valueOf throws NumberFormatException if the string resource is not a whole
			// number.
			daysBetweenRewards = Integer.valueOf(daysBetween);
			int[] rewardsValues = builder.context.getResources().getIntArray(R.array.daily_reward_rewadrs);
			
			if (rewardsValues == null) {
				throw new IllegalStateException("You did not create integer-array resource with name 'daily_reward_rewadrs'");
			}
			
			rewards = new TreeMap<Integer, Integer>();
			// Periods are numbered from 1 in array order: an array of 10, 20, 50 gives {1=10,
			// 2=20, 3=50}.
			for (int i = 0; i < rewardsValues.length; i++) {
				rewards.put(i + 1, rewardsValues[i]);
			}
			
		} else {
			daysBetweenRewards = builder.daysBetweenRewards;
			// The built config keeps the builder's own map object, not a copy.
			rewards = builder.rewards;
			
		}
	}
	
	public int getDaysBetweenRewards() {
		return daysBetweenRewards;
	}

	public Map<Integer, Integer> getRewards() {
		return rewards;
	}
	
	public List<Reward> getRewardsList() {
		List<Reward> rewardsList = new ArrayList<Reward>();
		
		for (Map.Entry<Integer, Integer> e : rewards.entrySet()) {
			rewardsList.add(new RewardImpl(e.getKey(), e.getValue()));
		}
		
		// Sorting is needed because setRewards may install a map that is not ordered by key.
		Collections.sort(rewardsList, new Comparator<Reward>() {

			@Override
			public int compare(Reward lhs, Reward rhs) {
				return lhs.getPeriod() == rhs.getPeriod() ? 0 : (lhs.getPeriod() > rhs.getPeriod() ? 1 : -1);
			}
		});
		
		return rewardsList;
	}

	public void setRewards(Map<Integer, Integer> rewards) {
		this.rewards = rewards;
	}
	
	public void addReward(int period, int value) {
		rewards.put(period, value);
	}
}
