// Stand-in for the house-ad server's tools: the activity action of the ad server; with no ads it
// has nothing to do on resume or pause.
package com.veldazo.bubble.adserwer.tools;

import com.cybetix.adserwer.AdserwerBubble;
import com.veldazo.mobile.tools.activities.BaseActivityAction;

public class AdserwerAction extends BaseActivityAction {

	public AdserwerAction(AdserwerBubble adserwer) {
		super(adserwer.getActivity());
	}
}
