package com.veldazo.mobile.tools.activities;

import android.app.Activity;

/**
 * Work that an AbstractActivity runs when it resumes and pauses. Both steps do nothing by
 * default.
 */
public abstract class BaseActivityAction {

	private Activity activity;

	public BaseActivityAction(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void onResumeAction() {
	}

	public void onPauseAction() {
	}
}
