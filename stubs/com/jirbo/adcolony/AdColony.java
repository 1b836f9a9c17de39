// Stand-in for the AdColony video-ad SDK: configuring only logs the ids, since no service is contacted.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

public class AdColony {

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		Log.d("AdColony", "configure " + clientOptions + " app " + appId + " zones " + String.join(",", zoneIds));
	}
}
