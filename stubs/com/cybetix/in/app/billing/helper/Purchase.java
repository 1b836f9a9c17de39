// Stand-in for the in-app billing helper: a purchase of one product. The stand-in never makes one;
// only tests do.
package com.cybetix.in.app.billing.helper;

public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
