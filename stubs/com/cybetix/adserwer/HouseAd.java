// Stand-in for the house-ad server: the ad offered for hints; the server has none to show.
package com.cybetix.adserwer;

import android.app.Activity;

public class HouseAd {

	public HouseAd(AdserwerBubble adserwer, Activity activity) {
	}

	/**
	 * Returns whether an ad was shown: never, as there are no ads.
	 */
	public boolean showAdForHints(int delayMs, boolean withPrize) {
		return false;
	}

	/**
	 * No ad is ever open, so there is nothing to close.
	 */
	public void closeAdForHints() {
	}
}
