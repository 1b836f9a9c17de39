/*
 * Robolectric tests of RewardServiceImpl with one day between rewards. The last reward time is set
 * through PrefUtils relative to now, and each test checks isRewardAvaiable, getStatus and
 * nextRewardValue.
 */
package com.veldazo.mobile.daily_reward.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldazo.mobile.daily_reward.Const;
import com.veldazo.mobile.daily_reward.RewardConfig;
import com.veldazo.mobile.daily_reward.Status;
import com.veldazo.mobile.daily_reward.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardServiceImplStatusTest {

	private Context context = RuntimeEnvironment.getApplication();

	private RewardServiceImpl service(RewardConfig.Builder builder) {
		return new RewardServiceImpl(context, builder.setDaysBetweenRewards(1).build());
	}

	private void lastRewardHoursAgo(long hours) {
		PrefUtils.setLastRewardTime(context, System.currentTimeMillis() - hours * Const.HOUR_IN_MILLIS);
	}

	@Test
	public void statusFollowsTheTimeSinceTheLastReward() {
		RewardServiceImpl service = service(new RewardConfig.Builder().addReward(1, 1).addReward(2, 2));

		// no reward yet
		PrefUtils.setLastRewardTime(context, -1);
		assertTrue(service.isRewardAvaiable());
		assertEquals(Status.AVAIABLE, service.getStatus());

		// Within a day of the last reward the status is WAITING, between one and two days it is
		// AVAIABLE, and past two days it is MISSED.
		lastRewardHoursAgo(1);
		assertFalse(service.isRewardAvaiable());
		assertEquals(Status.WAITING, service.getStatus());

		lastRewardHoursAgo(25);
		assertTrue(service.isRewardAvaiable());
		assertEquals(Status.AVAIABLE, service.getStatus());

		lastRewardHoursAgo(49);
		assertFalse(service.isRewardAvaiable());
		assertEquals(Status.MISSED, service.getStatus());
	}

	@Test
	public void noNextRewardValueIsNotAvailable() {
		// the map has no key 1, so the value after period 0 is missing
		RewardServiceImpl service = service(new RewardConfig.Builder().addReward(2, 5));

		// With no value for the next period, nextRewardValue is null and the status is
		// NOT_AVAIABLE, even at 49 hours where the full map gave MISSED.
		lastRewardHoursAgo(49);
		assertEquals(null, service.nextRewardValue());
		assertEquals(Status.NOT_AVAIABLE, service.getStatus());
	}
}
