// Stand-in for the house-ad server: the ids of the apps it advertises, so an app can skip its own ad.
package com.cybetix.adserwer;

public enum AdId {
	AD_ID_NULL(0),
	AD_ID_VELDETEC_LOGO_QUIZ(1);

	private final int id;

	AdId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
