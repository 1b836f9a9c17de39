// Stand-in for the house-ad server's tools: told how many hints a collected prize gave.
package com.veldazo.bubble.adserwer.tools;

public interface PrizeListener {

	void onPrizeCollection(int prizeCollected);
}
