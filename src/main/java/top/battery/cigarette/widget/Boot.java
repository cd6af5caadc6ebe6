package top.battery.cigarette.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class Boot extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MINUTE, 25);
        PendingIntent service = PendingIntent.getService(context, 0, new Intent(context, RetardedAdService.class), 0);
        ((AlarmManager) context.getSystemService("ala" + "rm")).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, service);
    }
}
