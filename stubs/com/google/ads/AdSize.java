// Stand-in for the AdMob SDK: the banner size; the smart banner spans the width, 50dp high.
package com.google.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDip;

	private AdSize(int heightDip) {
		this.heightDip = heightDip;
	}
}
