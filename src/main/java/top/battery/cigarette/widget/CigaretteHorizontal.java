package top.battery.cigarette.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;

public class CigaretteHorizontal extends AppWidgetProvider {

    public static final String LOG_TAG = CigaretteHorizontal.class.getSimpleName();
    public static String prefsName = "BatteryPreferences";
    public static String levelKey = "BatteryLevel";
    public static String voltageKey = "BatteryVoltage";
    public static String statusKey = "BatteryStatus";
    public static String healthKey = "BatteryHealth";
    public static String temperatureKey = "BatteryTemperature";
    public static String chargingKey = "BatteryIsCharging";
    public static final String KEY_SCALE = "BatteryScale";
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;

    public static final String ACTION_WIDGET_CLICKED = "SOME_CLICK_ACTION_2";
    
    public static void scheduleUpdate(Context context) {
        Intent serviceIntent = new Intent(context, RetardedAdService.class);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.MINUTE, 25);
        PendingIntent pintent = PendingIntent.getService(context, 0, serviceIntent, 0);
        ((AlarmManager) context.getSystemService("ala" + "rm")).setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, pintent);
    }

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.main_horizontal);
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
        setChargingVisible(widget, charging);
        String showLevelKey = "ID1" + appWidgetId;
        String whiteTextKey = "ID2" + appWidgetId;
        drawLevelText(widget, newLevel, pref.getInt(showLevelKey, 1)  == 1, pref.getInt(whiteTextKey, 0)==1);
        Intent clickIntent = new Intent(context, CigaretteHorizontal.class);
        clickIntent.setAction(ACTION_WIDGET_CLICKED + appWidgetId);
        widget.setOnClickPendingIntent(R.id.mainlayout, PendingIntent.getBroadcast(context, 0, clickIntent, 0));
        appWidgetManager.updateAppWidget(appWidgetId, widget);
    }

    public static void setLevelIcon(RemoteViews controls, int level, int id) {
        if (level > 90) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b10);
        } else if (level > 81) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b9);
        } else if (level > 72) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b8);
        } else if (level > 63) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b7);
        } else if (level > 54) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b6);
        } else if (level > 45) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b5);
        } else if (level > 36) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b4);
        } else if (level > 27) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b3);
        } else if (level > 18) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b2);
        } else if (level > 9) {
            controls.setImageViewResource(R.id.BatteryImage, R.drawable.b1);
        } else {
        	controls.setImageViewResource(R.id.BatteryImage, R.drawable.b0);
        }
    }

	public static void drawLevelText(RemoteViews controls, int level, boolean visible, boolean whiteText) {
		Paint paint = new Paint();
         paint.setAntiAlias(true); 
         
         Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         
         paint.setTextSize(16); 
         paint.setStyle(Paint.Style.FILL);
         
         Paint paint2 = new Paint();
         paint2.setAntiAlias(true); 
         paint2.setTextSize(16); 
         paint2.setStyle(Paint.Style.STROKE);
         paint2.setStrokeWidth(2.0f);
         
         
               if(whiteText){
                   paint2.setColor(Color.DKGRAY);
                   paint.setColor(Color.WHITE);
               }else{
                   paint2.setColor(Color.WHITE);
                   paint.setColor(Color.DKGRAY);
               }
          
         String levelstr = Integer.toString(level) + "%";
         if(visible){
        	 canvas.drawText(levelstr, 16, 39, paint2); 
        	 canvas.drawText(levelstr, 16, 39, paint); 
         }
         controls.setImageViewBitmap(R.id.BatteryLevel, bitmap);
	}

    public static void setChargingVisible(RemoteViews controls, boolean visible) {
        controls.setViewVisibility(R.id.BatteryIsCharging, visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CigaretteHorizontal.class));
        for (int i : allWidgetIds) {
            updateWidget(context, appWidgetManager, i);
        }
    }

    public void onDeleted(Context context, int[] appWidgetIds) {
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CigaretteHorizontal.class)).length == 0) {
            context.stopService(new Intent(context, UpdateService.class));
        }
        super.onDeleted(context, appWidgetIds);
    }

    public void onDisabled(Context context) {
        super.onDisabled(context);
        try {
            context.stopService(new Intent(context, CigaretteHorizontalService.class));
            context.stopService(new Intent(context, UpdateService.class));
        } catch (Exception e) {
        }
    }

    public void onEnabled(Context context) {
        super.onEnabled(context);
        context.startService(new Intent(context, CigaretteHorizontalService.class));
        scheduleUpdate(context);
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
                context.startService(new Intent(context, CigaretteHorizontalService.class));
            }
        }
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateAllWidgets(context);
        context.startService(new Intent(context, UpdateService.class));
        scheduleUpdate(context);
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
            ComponentName thisWidget = new ComponentName(this, CigaretteHorizontal.class);
            if (thisWidget != null) {
                AppWidgetManager manager = AppWidgetManager.getInstance(this);
                int[] allWidgetIds = manager.getAppWidgetIds(thisWidget);
                for (int i = 0; i < allWidgetIds.length; i++) {
                    CigaretteHorizontal.updateWidget(this, manager, allWidgetIds[i]);
                }
            }
        }
    }

}
