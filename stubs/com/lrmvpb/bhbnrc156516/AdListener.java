/*
 * Stand-in for the ad SDK's listener type (the real SDK is not available here).
 * Only the callback that the app's AdViewCloseListener needs.
 */
package com.lrmvpb.bhbnrc156516;

public interface AdListener {
	void onAdClosed();
}
