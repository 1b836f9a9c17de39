// Stand-in for the house-ad server: a server with no ads, so no prize is ever won or collected.
package com.cybetix.adserwer;

import android.app.Activity;

import com.veldazo.bubble.adserwer.tools.PrizeListener;

public class AdserwerBubble {

	private final Activity activity;
	private PrizeListener prizeListener;

	public AdserwerBubble(AdId adId, String counterName, Activity activity) {
		this.activity = activity;
	}

	public void setPrizeListener(PrizeListener prizeListener) {
		this.prizeListener = prizeListener;
	}

	/**
	 * With no ads there are no prizes waiting, so the listener is never called.
	 */
	public void collectPrizes() {
	}

	public Activity getActivity() {
		return activity;
	}
}
