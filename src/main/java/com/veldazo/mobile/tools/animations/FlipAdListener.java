/*
 * When an ad is received, this makes the banner visible and turns it about its horizontal axis
 * into view over half a second.
 */
package com.veldazo.mobile.tools.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdView;

/**
 * Flips the banner in around its horizontal axis when an ad arrives.
 */
public class FlipAdListener implements AdListener {

	private static final long FLIP_DURATION_MS = 500;

	private AdView adView;

	public FlipAdListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// The view is shown before the animation starts, so the flip can be seen.
		adView.setVisibility(View.VISIBLE);
		// At 90 degrees the banner stands edge-on and is unseen; turning it to 0 lays it flat
		// towards the user.
		ObjectAnimator flip = ObjectAnimator.ofFloat(adView, "rotationX", 90f, 0f);
		flip.setDuration(FLIP_DURATION_MS);
		flip.start();
	}
}
