package com.veldazo.mobile.tools.rate;

/**
 * When and how AppRate asks for a rating.
 */
public class AppRateConfiguration {

	private String message;
	private int daysUntilPrompt;
	private int launchesUntilPrompt;
	private boolean cancelable;
	private String storeUrl;

	/**
	 * @param message header text of the dialog; null keeps the layout's text
	 * @param daysUntilPrompt days from the first counted launch before the dialog may show
	 * @param launchesUntilPrompt the launch count at which the dialog shows
	 * @param cancelable whether the back key may close the dialog without an answer
	 * @param storeUrl address that "rate" opens; null for the app's store page,
	 *            market://details?id=&lt;package&gt;
	 */
	public AppRateConfiguration(String message, int daysUntilPrompt, int launchesUntilPrompt,
			boolean cancelable, String storeUrl) {
		this.message = message;
		this.daysUntilPrompt = daysUntilPrompt;
		this.launchesUntilPrompt = launchesUntilPrompt;
		this.cancelable = cancelable;
		this.storeUrl = storeUrl;
	}

	public String getMessage() {
		return message;
	}

	public int getDaysUntilPrompt() {
		return daysUntilPrompt;
	}

	public int getLaunchesUntilPrompt() {
		return launchesUntilPrompt;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	public String getStoreUrl() {
		return storeUrl;
	}
}
