package com.veldazo.mobile.tools.activities;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.veldazo.mobile.tools.R;
import com.veldazo.mobile.tools.animations.FlipAdListener;

/**
 * Shows an AdMob banner in the activity's view adview_container, when the layout has one. The
 * banner is put in on resume and destroyed on pause.
 */
public class AdmobActivityAction extends BaseActivityAction {

	private AdView adView;

	public AdmobActivityAction(Activity activity) {
		super(activity);
	}

	@Override
	public void onResumeAction() {
		ViewGroup container = (ViewGroup) getActivity().findViewById(R.id.adview_container);
		if (container != null && adView == null) {
			// The unit id is looked up by name, so the app's own resource is used.
			int unitId = getActivity().getResources().getIdentifier("admob_unit_id", "string",
					getActivity().getPackageName());
			adView = new AdView(getActivity(), AdSize.SMART_BANNER, getActivity().getString(unitId));
			adView.setAdListener(new FlipAdListener(adView));
			container.addView(adView);
			adView.loadAd(new AdRequest());
		}
	}

	@Override
	public void onPauseAction() {
		if (adView != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
			adView.destroy();
			adView = null;
		}
	}
}
