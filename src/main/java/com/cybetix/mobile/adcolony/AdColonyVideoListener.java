package com.cybetix.mobile.adcolony;

/**
 * Listener for results of viewing videos
 *
 */
public interface AdColonyVideoListener {
	
	/**
	 * Called when an attempt finished after the video started.
	 */
	public void onAdColonyVideoFinished();
	/**
	 * Called when an attempt finished without the video starting.
	 */
	public void onAdColonyVideoNotAvailable();
}
