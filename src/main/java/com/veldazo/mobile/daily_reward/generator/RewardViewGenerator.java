/*
 * Contract for building and showing a daily-reward view from a configuration and reward service,
 * with a hook to close it on pause.
 */
package com.veldazo.mobile.daily_reward.generator;

import android.content.Context;

import com.veldazo.mobile.daily_reward.DailyRewardActivityActionConfiguration;
import com.veldazo.mobile.daily_reward.service.RewardService;

public interface RewardViewGenerator {

	void generateRewardView(final Context context, final DailyRewardActivityActionConfiguration config, RewardService rewardService);

	void onPause();
}
