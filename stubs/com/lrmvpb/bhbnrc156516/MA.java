/*
 * Stand-in for the ad SDK's ad manager (the real SDK is not available here).
 * No ad can be had: callSmartWallAd shows none and tells its listener, when there is one, that the ad closed.
 */
package com.lrmvpb.bhbnrc156516;

import android.app.Activity;

public class MA {
	private final AdListener listener;

	public MA(Activity activity, AdListener listener, boolean test) {
		this.listener = listener;
	}

	public void callSmartWallAd() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
