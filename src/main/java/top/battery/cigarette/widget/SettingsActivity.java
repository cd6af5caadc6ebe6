package top.battery.cigarette.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SettingsActivity extends Activity implements View.OnClickListener {
	private SettingsReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		findViewById(R.id.display_settings).setOnClickListener(this);
		updateBatteryViews();
		RatePrompt.trackLaunch(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		receiver = new SettingsReceiver(this);
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onPause() {
		unregisterReceiver(receiver);
		receiver = null;
		super.onPause();
	}

	void updateBatteryViews() {
		SharedPreferences pref = getSharedPreferences(CigaretteHorizontal.prefsName, MODE_PRIVATE);
		int scale = pref.getInt(CigaretteHorizontal.KEY_SCALE, 100);
		int level = pref.getInt(CigaretteHorizontal.levelKey, 0) * 100 / (scale > 0 ? scale : 100);
		String[] health = getResources().getStringArray(R.array.health_names);
		String[] status = getResources().getStringArray(R.array.status_names);
		int healthCode = pref.getInt(CigaretteHorizontal.healthKey, 0);
		int statusCode = pref.getInt(CigaretteHorizontal.statusKey, 0);
		setText(R.id.level, getString(R.string.level_text, level));
		setText(R.id.voltage, getString(R.string.voltage_text, pref.getInt(CigaretteHorizontal.voltageKey, 0)));
		setText(R.id.temperature, getString(R.string.temperature_text, pref.getInt(CigaretteHorizontal.temperatureKey, 0) / 10f));
		setText(R.id.health, getString(R.string.health_text, health[healthCode < health.length ? healthCode : 0]));
		setText(R.id.status, getString(R.string.status_text, status[statusCode < status.length ? statusCode : 0]));
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	public void onClick(View v) {
		Intent intent = new Intent(this, DetailedSettingsActivity.class);
		intent.putExtra("appWidgetId", getIntent().getIntExtra("widgetid", 0));
		startActivity(intent);
	}
}
