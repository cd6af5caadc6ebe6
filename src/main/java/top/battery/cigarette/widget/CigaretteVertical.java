package top.battery.cigarette.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

public class CigaretteVertical extends AppWidgetProvider {

    public static final String LOG_TAG = CigaretteVertical.class.getSimpleName();
    public static String prefsName = "BatteryPreferences";
    public static String levelKey = "BatteryLevel";
    public static String voltageKey = "BatteryVoltage";
    public static String statusKey = "BatteryStatus";
    public static String healthKey = "BatteryHealth";
    public static String temperatureKey = "BatteryTemperature";
    public static String chargingKey = "BatteryIsCharging";
    public static final String KEY_SCALE = "BatteryScale";
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    public static final String ACTION_WIDGET_CLICKED = "SOME_CLICK_ACTION";

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.main_vertival);
        boolean charging = false;
        int newLevel = 0;
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (pref != null) {
            int level = pref.getInt(levelKey, 0);
            int scale = pref.getInt(KEY_SCALE, 100);
            if (scale != 100) {
                newLevel = (level * 100) / (scale > 0 ? scale : 100);
            } else {
                newLevel = level;
            }
            if (pref.getInt(chargingKey, BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_CHARGING) {
                charging = true;
            }
        }
        setLevelIcon(widget, newLevel, 0);
        CigaretteHorizontal.setChargingVisible(widget, charging);
        String showLevelKey = "ID1" + appWidgetId;
        String whiteTextKey = "ID2" + appWidgetId;
        CigaretteHorizontal.drawLevelText(widget, newLevel, pref.getInt(showLevelKey, 1)  == 1, pref.getInt(whiteTextKey, 0)==1);
        Intent clickIntent = new Intent(context, CigaretteVertical.class);
        clickIntent.setAction(ACTION_WIDGET_CLICKED + appWidgetId);
        widget.setOnClickPendingIntent(R.id.mainlayout, PendingIntent.getBroadcast(context, 0, clickIntent, 0));
        appWidgetManager.updateAppWidget(appWidgetId, widget);
    }

    public static void setLevelIcon(RemoteViews controls, int level, int id) {
        if (level > 90) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v10);
        } else if (level > 81) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v9);
        } else if (level > 72) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v8);
        } else if (level > 63) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v7);
        } else if (level > 54) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v6);
        } else if (level > 45) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v5);
        } else if (level > 36) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v4);
        } else if (level > 27) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v3);
        } else if (level > 18) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v2);
        } else if (level > 9) {
            controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v1);
        } else {
        	controls.setImageViewResource(R.id.BatteryImageVertical, R.drawable.v0);
        }
    }

    
    public static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CigaretteVertical.class));
        for (int i : allWidgetIds) {
            updateWidget(context, appWidgetManager, i);
        }
    }

    public void onDeleted(Context context, int[] appWidgetIds) {
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CigaretteVertical.class)).length == 0) {
            context.stopService(new Intent(context, UpdateService.class));
        }
        super.onDeleted(context, appWidgetIds);
    }

    public void onDisabled(Context context) {
        super.onDisabled(context);
        try {
            context.stopService(new Intent(context, CigaretteVertivalService.class));
            context.stopService(new Intent(context, UpdateService.class));
        } catch (Exception e) {
        }
    }

    public void onEnabled(Context context) {
        super.onEnabled(context);
        CigaretteHorizontal.scheduleUpdate(context);
    }

    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent != null) {
            String action = intent.getAction();
            if (action.startsWith(ACTION_WIDGET_CLICKED)) {
                int id = Integer.parseInt(action.substring(ACTION_WIDGET_CLICKED.length()));
                Intent ii = new Intent(context, SettingsActivity.class);
                ii.putExtra("widgetid", id);
                ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(ii);
            } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                context.startService(new Intent(context, CigaretteVertivalService.class));
            }
        }
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateAllWidgets(context);
        context.startService(new Intent(context, UpdateService.class));
        CigaretteHorizontal.scheduleUpdate(context);
    }

    public static class UpdateService extends Service {
        MyBroadcastReceiver receiver = null;

        public IBinder onBind(Intent intent) {
            return null;
        }

        public void onDestroy() {
            super.onDestroy();
            try {
                if (this.receiver != null) {
                    unregisterReceiver(this.receiver);
                }
            } catch (Exception e) {
            }
        }

        public void onStart(Intent intent, int startId) {
            if (this.receiver == null) {
                this.receiver = new MyBroadcastReceiver();
                IntentFilter ift = new IntentFilter();
                ift.addAction(Intent.ACTION_BATTERY_CHANGED);
                registerReceiver(this.receiver, ift);
            }
            ComponentName thisWidget = new ComponentName(this, CigaretteVertical.class);
            if (thisWidget != null) {
                AppWidgetManager manager = AppWidgetManager.getInstance(this);
                int[] allWidgetIds = manager.getAppWidgetIds(thisWidget);
                for (int i = 0; i < allWidgetIds.length; i++) {
                    CigaretteVertical.updateWidget(this, manager, allWidgetIds[i]);
                }
            }
        }
    }

}
