package top.battery.cigarette.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class MyBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
		context.getSharedPreferences(CigaretteHorizontal.prefsName, Context.MODE_PRIVATE).edit()
				.putInt(CigaretteHorizontal.levelKey, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0))
				.putInt(CigaretteHorizontal.KEY_SCALE, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100))
				.putInt(CigaretteHorizontal.voltageKey, intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0))
				.putInt(CigaretteHorizontal.temperatureKey, intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0))
				.putInt(CigaretteHorizontal.healthKey, intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN))
				.putInt(CigaretteHorizontal.statusKey, status)
				.putInt(CigaretteHorizontal.chargingKey, status)
				.commit();
		CigaretteHorizontal.updateAllWidgets(context);
		CigaretteVertical.updateAllWidgets(context);
	}
}
