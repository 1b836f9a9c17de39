// Stand-in for the in-app billing helper: a product's store title and price.
package com.cybetix.in.app.billing.helper;

public class SkuDetails {

	private final String title;
	private final String price;

	SkuDetails(String title, String price) {
		this.title = title;
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}
}
