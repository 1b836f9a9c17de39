// Stand-in for the in-app billing helper: the reserved test product ids of Google Play billing.
package com.cybetix.in.app.billing.helper;

public class TestProducts {

	public static final String purchased = "android.test.purchased";
	public static final String canceled = "android.test.canceled";
	public static final String refunded = "android.test.refunded";
	public static final String itemUnavailable = "android.test.item_unavailable";
}
