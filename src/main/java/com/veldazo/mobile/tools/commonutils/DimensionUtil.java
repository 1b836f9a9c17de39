package com.veldazo.mobile.tools.commonutils;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtil {

	/**
	 * Converts density-independent pixels to pixels of the context's screen.
	 */
	public static int dip(int dip, Context context) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics()));
	}
}
