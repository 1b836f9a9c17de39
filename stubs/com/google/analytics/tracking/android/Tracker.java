// Stand-in for the Google Analytics SDK: a tracker that writes each event to the log instead of
// sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void trackEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", trackingId + ": " + category + " / " + action + " / " + label + " / " + value);
	}
}
