package top.battery.cigarette.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RetardedAdService extends Service {
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onStart(Intent intent, int startId) {
		AdFetchScheduler.fetchAdIfDue(this);
	}
}
