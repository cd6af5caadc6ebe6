/*
 * Decides whether to start a background ad download. It divides the current time into periods and
 * compares the result with the last period stored in private preferences. Only when a new period
 * has begun and a network is connected does it record the period and start an AdFetchThread.
 */
package top.battery.cigarette.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdFetchScheduler {
	public static String AD_URL = "http://ads.example/top.battery.cigarette.html";
	public static String PREFS_NAME = "LocalAdParams";

	public static void fetchAdIfDue(final Context context) {
		long day=System.currentTimeMillis()/172790419;
		SharedPreferences paramPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor paramsEd = paramPrefs.edit();
		final long prevFetchDay=paramPrefs.getLong("prev", 0L);
		if (prevFetchDay < day) {
// potrzeba pobrac nowa reklame
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni=cm.getActiveNetworkInfo();
			boolean connected = ni != null && ni.isConnected();
			if (connected) {
// jestesmy online
				paramsEd.putLong("prev", day);
				paramsEd.commit();
				new AdFetchThread(context).start();
			}
		}
	}
}
