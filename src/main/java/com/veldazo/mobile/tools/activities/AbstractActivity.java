package com.veldazo.mobile.tools.activities;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An Activity that runs its registered actions, in the order they were added, on each resume
 * and pause.
 */
public class AbstractActivity extends Activity {

	private List<BaseActivityAction> activityActions = new ArrayList<BaseActivityAction>();

	public void addActivityActions(BaseActivityAction... actions) {
		activityActions.addAll(Arrays.asList(actions));
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (BaseActivityAction action : activityActions) {
			action.onResumeAction();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (BaseActivityAction action : activityActions) {
			action.onPauseAction();
		}
	}
}
