// Stand-in for the AdMob SDK: told when an ad has arrived.
package com.google.ads;

public interface AdListener {

	void onReceiveAd(Ad ad);
}
