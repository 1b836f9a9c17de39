/*
 * Two callbacks: one for when the popup is shown, one for when it is not.
 */
package com.veldazo.mobile.daily_reward.listeners;

public interface DailyRewardPopupListener {
	
	public void onShow();
	public void onNotShow();
}
