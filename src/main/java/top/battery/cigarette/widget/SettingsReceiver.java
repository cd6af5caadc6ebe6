/*
 * Broadcast receiver that sleeps 300 ms, then calls updateBatteryViews on the SettingsActivity it
 * holds; an interrupted sleep is printed and the update still runs.
 */
package top.battery.cigarette.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingsReceiver extends BroadcastReceiver {
	final SettingsActivity activity;

	SettingsReceiver(SettingsActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.updateBatteryViews();
	}
}
