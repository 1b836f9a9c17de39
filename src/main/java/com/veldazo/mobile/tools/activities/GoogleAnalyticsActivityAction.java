package com.veldazo.mobile.tools.activities;

import android.app.Activity;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Reports the activity's resume and pause to Google Analytics, as events of the category
 * "activity" labelled with the activity's class name.
 */
public class GoogleAnalyticsActivityAction extends BaseActivityAction {

	private static final String CATEGORY = "activity";

	private Tracker tracker;

	public GoogleAnalyticsActivityAction(Activity activity) {
		super(activity);
		// The key is looked up by name, so the app's own resource is used.
		int apiKeyId = activity.getResources().getIdentifier("ga_api_key", "string", activity.getPackageName());
		tracker = GoogleAnalytics.getInstance(activity).getTracker(activity.getString(apiKeyId));
	}

	@Override
	public void onResumeAction() {
		tracker.trackEvent(CATEGORY, "resume", getActivity().getClass().getName(), null);
	}

	@Override
	public void onPauseAction() {
		tracker.trackEvent(CATEGORY, "pause", getActivity().getClass().getName(), null);
	}
}
