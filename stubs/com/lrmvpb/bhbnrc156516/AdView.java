/*
 * Stand-in for the ad SDK's banner/interstitial view (the real SDK is not available here).
 * It loads no ad: it is a plain grey box where the ad would be.
 */
package com.lrmvpb.bhbnrc156516;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, String placement, String type, boolean test, boolean autoRefresh, String animation) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight(50);
	}
}
