package top.battery.cigarette.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.util.Log;

public class CigaretteVertivalService extends Service {
    private static final String TAG = CigaretteVertivalService.class.getSimpleName();
    private static ContentObserver callObserver;

    private static void registerCallObserver(Context context) {
    	callObserver = new VerticalObserver(new Handler(), context);
        context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false, callObserver);
    }

    private static void unregisterCallObserver(Context context) {
        context.getContentResolver().unregisterContentObserver(callObserver);
        callObserver = null;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
        registerCallObserver(this);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        unregisterCallObserver(this);
        super.onDestroy();
    }
}
