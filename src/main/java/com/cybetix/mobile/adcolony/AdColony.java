/*
 * Wraps one AdColony video ad for an activity and reports each show attempt to the caller's
 * AdColonyVideoListener. The constructor attaches the reporting listener only when the package's
 * is_ad_colony_enabled boolean resource is true, and showVideo repeats that check before showing.
 */
package com.cybetix.mobile.adcolony;

import android.app.Activity;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdColony {
	
	private AdColonyVideoAd adColonyVideoAd = new AdColonyVideoAd();
	private AdColonyVideoListener adColonyVideoListener;
	private Activity activity;
	
	public AdColony(final AdColonyVideoListener adColonyVideoListener, Activity activity) {
		this.adColonyVideoListener = adColonyVideoListener;
		this.activity = activity;
		if (isAdColonyEnable(activity)) {
			adColonyVideoAd.withListener(new AdColonyAdListener() {
				
				// Set on start and cleared when the attempt finishes, so each attempt reports either
				// finished or not available, never both.
				boolean isVideoStarted = false;
				
				@Override
				public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
					if (isVideoStarted) {
						adColonyVideoListener.onAdColonyVideoFinished();
					} else {
						adColonyVideoListener.onAdColonyVideoNotAvailable();
					}
					isVideoStarted = false;
				}
				
				@Override
				public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
					isVideoStarted = true;
				}
			});
		}
	}
	
	/**
	 * Asks the ad object directly, without the enabled check that showVideo makes.
	 */
	public boolean isAdcolonyVideoReady() {
		return adColonyVideoAd.isReady();
	}
	
	public void showVideo() {
		if (isAdColonyEnable(activity)) {
			adColonyVideoAd.show();
		}
	}
	
	/**
	 * Looks the flag up by name in the activity's package at run time, so each app supplies its
	 * own value; getIdentifier returns 0 when no such resource exists, and getBoolean then throws.
	 */
	public static boolean isAdColonyEnable(Activity activity) {
		int idFromName = activity.getResources().getIdentifier("is_ad_colony_enabled", "bool",
				activity.getPackageName());
		return activity.getResources().getBoolean(idFromName);
	}
}
