/*
 * Decides on each call to show() whether the daily reward popup appears. A stored start count
 * below the configured threshold skips the popup and bumps the count off the main thread.
 * Otherwise a reward service's status picks the path: waiting or unavailable skip, missed resets
 * the rewards first, and available shows. Showing passes the activity, configuration and service
 * to the view generator, clears the awaiting-notification count and notifies the listener.
 */
package com.veldazo.mobile.daily_reward;

import android.app.Activity;
import android.os.AsyncTask;

import com.veldazo.mobile.daily_reward.generator.RewardViewGenerator;
import com.veldazo.mobile.daily_reward.generator.impl.RewardViewGeneratorImpl;
import com.veldazo.mobile.daily_reward.handlers.PingHandler;
import com.veldazo.mobile.daily_reward.service.RewardService;
import com.veldazo.mobile.daily_reward.service.impl.RewardServiceImpl;
import com.veldazo.mobile.daily_reward.utils.PrefUtils;

public class DailyReward {

	private Activity activity;
	private RewardConfig rewardConfig;
	private RewardService rewardService;
	private RewardViewGenerator viewGenerator;
	private DailyRewardActivityActionConfiguration config;

	private static boolean isShown = false;
	
	public DailyReward(Activity activity, DailyRewardActivityActionConfiguration config) {
		this.activity = activity;
		this.config = config;
		this.rewardConfig = config.getRewardConfig();
		this.viewGenerator = config.getRewardViewGenerator() == null ? new RewardViewGeneratorImpl() : config.getRewardViewGenerator();
	}
	
	public void show() {
		final int startNo = PrefUtils.getStartNo(activity);
		
		// Only this skip path increments the start count; for example, fromStart 3 with a stored
		// count of 1 skips the popup and stores 2.
		if (startNo < config.getFromStart() || isShown) {
			new AsyncTask<Void, Void, Void>() { 

				@Override
				protected Void doInBackground(Void... arg0) {
					PrefUtils.setStartNo(activity, startNo + 1);
					return null;
				}
				
			}.execute();
			
			if (config.getPopupListener() != null) {
				config.getPopupListener().onNotShow();
			}
			return;
		}
		
		rewardService = new RewardServiceImpl(activity, rewardConfig);
		
		switch (rewardService.getStatus()) {
		case WAITING:
			if (config.getPopupListener() != null) {
				config.getPopupListener().onNotShow();
			}
			return;
		case NOT_AVAIABLE:
			if (config.getPopupListener() != null) {
				config.getPopupListener().onNotShow();
			}
			return;
		// There is no break here, so after resetting, control falls through to the AVAIABLE case
		// and the popup is shown.
		case MISSED:
			rewardService.resetRewards();
		case AVAIABLE:
			break;
		default:
			return;
		}
		
		generateRewardView();
		PingHandler.resetNoOfAwaitingNotifications(activity);
		
		if (config.getPopupListener() != null) {
			config.getPopupListener().onShow();
		}
	}
	
	private void generateRewardView() {
		viewGenerator.generateRewardView(activity, config, rewardService);
	}

	public void onPauseAction() {
		viewGenerator.onPause();
		
	}
}
