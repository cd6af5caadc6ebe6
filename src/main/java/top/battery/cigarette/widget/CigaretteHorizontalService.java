package top.battery.cigarette.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;

public class CigaretteHorizontalService extends Service {
    private static final String TAG = CigaretteHorizontalService.class.getSimpleName();
    private static ContentObserver callObserver;

    private static void registerCallObserver(Context context) {
        callObserver = new HorizontalObserver(new Handler(), context);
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
        super.onCreate();
        registerCallObserver(this);
    }

    public void onDestroy() {
        unregisterCallObserver(this);
        super.onDestroy();
    }
}
