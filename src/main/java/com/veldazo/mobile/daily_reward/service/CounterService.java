package com.veldazo.mobile.daily_reward.service;

import com.veldazo.mobile.daily_reward.Reward;

/**
 * Credits a collected reward to the app, e.g. as hints.
 */
public interface CounterService {

	void add(Reward reward);
}
