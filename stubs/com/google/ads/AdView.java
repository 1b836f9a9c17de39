// Stand-in for the AdMob SDK: a banner that shows a plain grey placeholder with the word "Ad";
// loading tells the listener at once that an ad arrived.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

	private AdListener adListener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setText("Ad");
		setTextColor(Color.DKGRAY);
		setBackgroundColor(Color.LTGRAY);
		setGravity(Gravity.CENTER);
		setMinHeight((int) (adSize.heightDip * activity.getResources().getDisplayMetrics().density));
		// A smart banner spans the width of its container.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onReceiveAd(this);
		}
	}

	/**
	 * The placeholder holds nothing to release.
	 */
	public void destroy() {
	}
}
