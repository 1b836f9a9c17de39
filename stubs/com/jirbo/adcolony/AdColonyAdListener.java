// Stand-in for the AdColony video-ad SDK: told when a video starts and when an attempt to show one ends.
package com.jirbo.adcolony;

public interface AdColonyAdListener {

	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
