/*
 * Carries the options the daily reward popup uses: the reward table and counter service, the start
 * threshold, texts, layout and image-name prefixes, animations, an analytics tracker, a custom
 * view generator and a popup listener. A nested Builder collects them with chainable setters, and
 * build() copies them into this object, which then only exposes getters. Missing reward names only
 * log a warning.
 */
package com.veldazo.mobile.daily_reward;

import android.util.Log;
import android.view.animation.Animation;

import com.veldazo.mobile.daily_reward.generator.RewardViewGenerator;
import com.veldazo.mobile.daily_reward.listeners.DailyRewardPopupListener;
import com.veldazo.mobile.daily_reward.service.CounterService;
import com.google.analytics.tracking.android.Tracker;

public class DailyRewardActivityActionConfiguration {
	private int layoutId;

	private static final String TAG = "daily_reward_activity_action_configuration";
	private RewardConfig rewardConfig;
	private CounterService counterService;
	/**
	 * Start-count threshold: DailyReward skips the popup while the stored start count is below it.
	 */
	private int fromStart;
	
	private String singularFormRewardName;
	private String pluralFormRewardName;
	private String avaiableRewardText;
	
	/**
	 * These initial values are overwritten by the constructor, which copies the builder's texts,
	 * so the builder's defaults are the ones that take effect.
	 */
	private String nextDayText = "%n day";
	private String otherDaysText = "%n days";
	
	private String layoutName, collectButtonText, timeToNextRewardText;
	private Animation collectButtonOutAnimation, countdownButtnoInAnimation;
	private String activeRewardImageNamePrefix, inactiveRewardImageNamePrefix;
	private Tracker tracker;
	
	private String singleRewardLayoutName;

	private boolean isRepeating;

	/**
	 * May stay null; DailyReward then falls back to RewardViewGeneratorImpl.
	 */
	private RewardViewGenerator viewGenerator;
	/**
	 * May stay null; DailyReward checks for null before each onShow or onNotShow call.
	 */
	private DailyRewardPopupListener popupListener;

	private String googleAnalyticsKey;
	
	/**
	 * Each setter stores one value and returns this, so calls can be chained before build(); unset
	 * fields keep the defaults below or Java's null, 0 and false.
	 */
	public static class Builder {
		/**
		 * Left at 0 unless set; since the start count is compared with less-than, 0 lets the
		 * threshold check pass for any non-negative count.
		 */
		private int fromStart;
		
		/**
		 * DailyReward hands this to the reward service it creates; no default is set.
		 */
		private RewardConfig rewardConfig;
		private CounterService counterService;

		private String singularFormRewardName;
		private String pluralFormRewardName;
		private String avaiableRewardText = "available";
		
		private String inactiveRewardImageNamePrefix = "reward_inactive_";
		private String activeRewardImageNamePrefix = "reward_active_"; 
		
		private String nextDayText = "%n day";
		private String otherDaysText = "%n days";
		private String collectButtonText = "Get it!";
		private String timeToNextRewardText = "Next in ";
		/**
		 * No default animation is supplied; both stay null unless set.
		 */
		private Animation collectButtonOutAnimation;
		private Animation countdownButtnoInAnimation;
		private String layoutName;
		private Tracker tracker;
		/**
		 * Defaults to false; stored and exposed through isRepeating() without further checks here.
		 */
		private boolean isRepeating;
		private String singleRewardLayoutName;
		private RewardViewGenerator viewGenerator;
		/**
		 * Public, unlike the other builder fields, so it can be assigned directly as well as
		 * through setPopupListener.
		 */
		public DailyRewardPopupListener popupListener;
		

		public Builder setCollectButtonOutAnimation(Animation buttonOutAnim) {
			collectButtonOutAnimation = buttonOutAnim;
			return this;
		}

		public Builder setCountdownButtonInAnimation(Animation buttonInAnim) {
			countdownButtnoInAnimation = buttonInAnim;
			return this;
		}

		public Builder setCounterService(CounterService counterService) {
			this.counterService = counterService;
			return this;
		}
		
		public Builder setRewardConfig(RewardConfig rewardConfig) {
			this.rewardConfig = rewardConfig;
			return this;
		}
		
		/**
		 * Compared with the stored start count in DailyReward.show(): for example, 2 means the
		 * popup is not offered while that count is 0 or 1.
		 */
		public Builder setFromStart(int fromStart) {
			this.fromStart = fromStart;
			return this;
		}
		
		public Builder setSingularRewardName(String singularRewardName) {
			this.singularFormRewardName = singularRewardName;
			return this;
		}
		
		/**
		 * Replaces the default '%n day' text; a null argument is stored as is.
		 */
		public Builder setNextDayText(String nextDayText) {
			this.nextDayText = nextDayText;
			return this;
		}
		
		public Builder setOtherDaysText(String otherDaysText) {
			this.otherDaysText = otherDaysText;
			return this;
		}
		
		public Builder setPluralRewardName(String pluralRewardName) {
			this.pluralFormRewardName = pluralRewardName;
			return this;
		}

		public Builder setLayoutName(String layoutName) {
			this.layoutName = layoutName;
			return this;
		}
		
		public Builder setCollectButtonText(String collectButtonText) {
			this.collectButtonText = collectButtonText;
			return this;
		}
		
		public Builder setTimeToNextRewardText(String timeToNextRewardText) {
			this.timeToNextRewardText = timeToNextRewardText;
			return this;
		}
		
		/**
		 * Creates a new configuration from the current builder values; because values are copied
		 * field by field, later reassignments on the builder do not affect configurations already
		 * built.
		 */
		public DailyRewardActivityActionConfiguration build() {
			return new DailyRewardActivityActionConfiguration(this);
		}

		public Builder setAvaiableRewardText(String avaiableRewardText) {
			this.avaiableRewardText = avaiableRewardText;
			return this;
		}

		public Builder setInactiveRewardImageNamePrefix(String inactiveRewardImageName) {
			this.inactiveRewardImageNamePrefix = inactiveRewardImageName;
			return this;
		}

		public Builder setActiveRewardImageNamePrefix(String activeRewardImageName) {
			this.activeRewardImageNamePrefix = activeRewardImageName;
			return this;
		}

		public Builder setTracker(Tracker tracker) {
			this.tracker = tracker;
			return this;
		}

		public Builder setRepeating(boolean isRepeating) {
			this.isRepeating = isRepeating;
			return this;
		}

		public Builder setSingleRewardLayoutName(String singleRewardLayoutName) {
			this.singleRewardLayoutName = singleRewardLayoutName;
			return this;
		}

		/**
		 * Null keeps the default: DailyReward substitutes RewardViewGeneratorImpl.
		 */
		public Builder setRewardViewGenerator(RewardViewGenerator viewGenerator) {
			this.viewGenerator = viewGenerator;
			return this;
		}

		public Builder setPopupListener(DailyRewardPopupListener listener) {
			this.popupListener = listener;
			return this;
		}
	}
	
	/**
	 * Missing reward names are logged as warnings, not rejected, so construction continues with
	 * whatever the builder holds.
	 */
	public DailyRewardActivityActionConfiguration(Builder builder) {
		if (builder.pluralFormRewardName == null) {
			Log.w(TAG, "pluralFormRewardName is null");
		}
		
		if (builder.singularFormRewardName == null) {
			Log.w(TAG, "singularFormRewardName is null");
		}
		
		// Fields are copied one by one; a new builder field needs a matching line here, or its
		// value is dropped.
		this.counterService = builder.counterService;
		this.rewardConfig = builder.rewardConfig;
		this.fromStart = builder.fromStart;
		this.singularFormRewardName = builder.singularFormRewardName;
		this.pluralFormRewardName = builder.pluralFormRewardName;
		this.nextDayText = builder.nextDayText;
		this.otherDaysText = builder.otherDaysText;
		this.layoutName = builder.layoutName;
		this.collectButtonText = builder.collectButtonText;
		this.timeToNextRewardText = builder.timeToNextRewardText;
		this.countdownButtnoInAnimation = builder.countdownButtnoInAnimation;
		this.collectButtonOutAnimation = builder.collectButtonOutAnimation;
		this.activeRewardImageNamePrefix = builder.activeRewardImageNamePrefix;
		this.inactiveRewardImageNamePrefix = builder.inactiveRewardImageNamePrefix;
		this.avaiableRewardText = builder.avaiableRewardText;
		this.tracker = builder.tracker;
		this.isRepeating = builder.isRepeating;
		this.singleRewardLayoutName = builder.singleRewardLayoutName;
		this.viewGenerator = builder.viewGenerator;
		this.popupListener = builder.popupListener;
	}
	
	public CounterService getCounterService() {
		return counterService;
	}
	
	public RewardConfig getRewardConfig() {
		return rewardConfig;
	}
	
	public int getLayoutId() {
		return layoutId;
	}
	
	public int getFromStart() {
		return fromStart;
	}
	
	public String getActiveRewardImageNamePrefix() {
		return activeRewardImageNamePrefix;
	}
	
	public String getAvaiableRewardText() {
		return avaiableRewardText;
	}
	
	public String getInactiveRewardImageNamePrefix() {
		return inactiveRewardImageNamePrefix;
	}

	public Tracker getTracker() {
		return tracker;
	}

	public String getSingularFormRewardName() {
		return singularFormRewardName;
	}
	
	public String getPluralFormRewardName() {
		return pluralFormRewardName;
	}
	
	public String getNextDayText() {
		return nextDayText;
	}
	
	public String getOtherDaysText() {
		return otherDaysText;
	}
	
	public String getLayoutName() {
		return layoutName;
	}
	
	public String getCollectButtonText() {
		return collectButtonText;
	}
	
	public String getTimeToNextRewardText() {
		return timeToNextRewardText;
	}
	
	public Animation getCollectButtonOutAnimation() {
		return collectButtonOutAnimation;
	}
	
	/**
	 * Backed by the countdownButtnoInAnimation field, which is set through
	 * setCountdownButtonInAnimation.
	 */
	public Animation getCountdownButtonInAnimation() {
		return countdownButtnoInAnimation;
	}
	
	public boolean isRepeating() {
		return isRepeating;
	}
	
	public String getSingleRewardLayoutName() {
		return singleRewardLayoutName;
	}
	
	public RewardViewGenerator getRewardViewGenerator() {
		return viewGenerator;
	}
	/**
	 * Returns null when no listener was set; DailyReward checks for null before use.
	 */
	public DailyRewardPopupListener getPopupListener() {
		return popupListener;
	}
}
