/*
 * Hooks the daily reward into activity lifecycle callbacks: resume tries to show the popup and
 * pause forwards to the view generator.
 */
package com.veldazo.mobile.daily_reward;

import android.app.Activity;

import com.veldazo.mobile.tools.activities.BaseActivityAction;

public class DailyRewardActivityAction extends BaseActivityAction {

	/**
	 * Set only by the two-argument constructor.
	 */
	private DailyReward dailyReward;

	public DailyRewardActivityAction(Activity activity) {
		super(activity);
	}
	
	public DailyRewardActivityAction(Activity activity, final DailyRewardActivityActionConfiguration config) {
		super(activity);
		dailyReward = new DailyReward(activity, config);
	}
	
	@Override
	public void onResumeAction() {
		dailyReward.show();
	}
	
	@Override
	public void onPauseAction() {
		dailyReward.onPauseAction();
	}
}
