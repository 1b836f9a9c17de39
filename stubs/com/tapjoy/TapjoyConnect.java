// Stand-in for the Tapjoy offer-wall SDK: an offer wall with no offers, so no point is ever earned
// and the total stays 0.
package com.tapjoy;

import android.content.Context;
import android.widget.Toast;

public class TapjoyConnect {

	private static TapjoyConnect instance;

	private final Context context;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private boolean displayAdAutoRefresh;
	private boolean paused;
	private int pointTotal = 0;

	private TapjoyConnect(Context context) {
		this.context = context;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(context);
	}

	/**
	 * Null until requestTapjoyConnect has been called.
	 */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	/**
	 * Kept for points earned on the offer wall; with no offers it is never called.
	 */
	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		this.earnedPointsNotifier = notifier;
	}

	public void enableDisplayAdAutoRefresh(boolean enable) {
		this.displayAdAutoRefresh = enable;
	}

	public void appPause() {
		paused = true;
	}

	public void appResume() {
		paused = false;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", pointTotal);
	}

	/**
	 * Opens the empty offer wall: a toast saying there are no offers.
	 */
	public void showOffers() {
		Toast.makeText(context, "No offers now", Toast.LENGTH_LONG).show();
	}
}
