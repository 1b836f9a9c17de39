/*
 * On each resume, configures the AdColony SDK for the activity when the is_ad_colony_enabled flag
 * is set. The app id and zone id come from string resources looked up by name in the app's own
 * package.
 */
package com.cybetix.mobile.adcolony;

import android.app.Activity;
import android.util.Log;

import com.veldazo.mobile.tools.activities.BaseActivityAction;

public class AdColonyActivityAction extends BaseActivityAction {

	public AdColonyActivityAction(Activity activity) {
		super(activity);
	}

	@Override
	public void onResumeAction() {
		// Any exception from the resource lookups or the configure call is logged and swallowed,
		// so the resume action itself never throws.
		try {
			if (isAdColonyEnable()) {
				com.jirbo.adcolony.AdColony.configure(getActivity(), "1.0", getAdColonyAppId(), getAdColonyAppAdZoneId());
			}
		} catch (Exception e) {
			Log.e("AdColonyActivityAction", e.getMessage(), e);
		}
	}

	public boolean isAdColonyEnable() {
		int idFromName = getActivity().getResources().getIdentifier("is_ad_colony_enabled", "bool",
				getActivity().getPackageName());
		return getActivity().getResources().getBoolean(idFromName);
	}
	
	/**
	 * Resources are resolved with getIdentifier at run time, so each app defines its own values
	 * under these names.
	 */
	public String getAdColonyAppId() {
		int idFromName = getActivity().getResources().getIdentifier("ad_colony_app_id", "string",
				getActivity().getPackageName());
		return getActivity().getResources().getString(idFromName);
	}
	
	public String getAdColonyAppAdZoneId() {
		int idFromName = getActivity().getResources().getIdentifier("ad_colony_app_ad_zone_id", "string",
				getActivity().getPackageName());
		return getActivity().getResources().getString(idFromName);
	}
}
