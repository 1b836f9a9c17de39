// Stand-in for the AdColony video-ad SDK: the video is a blank one, always ready, which starts and
// finishes at once.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

	private AdColonyAdListener listener;

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return true;
	}

	/**
	 * Plays the blank video: the listener, if any, hears that it started and then that the attempt
	 * finished.
	 */
	public void show() {
		if (listener != null) {
			listener.onAdColonyAdStarted(this);
			listener.onAdColonyAdAttemptFinished(this);
		}
	}
}
