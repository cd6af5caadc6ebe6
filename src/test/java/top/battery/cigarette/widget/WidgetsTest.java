package top.battery.cigarette.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CallLog;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	private final SharedPreferences prefs = app.getSharedPreferences(CigaretteHorizontal.prefsName, 0);

	static Intent batteryChanged(int level, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 287).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
	}

	private int shownImage(int widgetId, int imageViewId) {
		ImageView image = widgets.getViewFor(widgetId).findViewById(imageViewId);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private void assertTapOpensBatteryScreen(int widgetId) {
		widgets.getViewFor(widgetId).findViewById(R.id.mainlayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(widgetId, started.getIntExtra("widgetid", -1));
	}

	@Test
	public void horizontalWidgetShowsStoredLevelAndTapOpensBatteryScreen() {
		prefs.edit().putInt(CigaretteHorizontal.levelKey, 50).commit();
		int id = widgets.createWidget(CigaretteHorizontal.class, R.layout.main_horizontal);
		assertEquals(R.drawable.b5, shownImage(id, R.id.BatteryImage));
		assertTapOpensBatteryScreen(id);
	}

	@Test
	public void verticalWidgetShowsStoredLevelAndTapOpensBatteryScreen() {
		prefs.edit().putInt(CigaretteHorizontal.levelKey, 95).commit();
		int id = widgets.createWidget(CigaretteVertical.class, R.layout.main_vertival);
		assertEquals(R.drawable.v10, shownImage(id, R.id.BatteryImageVertical));
		assertTapOpensBatteryScreen(id);
	}

	@Test
	public void batteryChangeIsStoredAndRedrawsBothWidgets() {
		Robolectric.buildService(CigaretteHorizontal.UpdateService.class).create().startCommand(0, 1);
		int horizontal = widgets.createWidget(CigaretteHorizontal.class, R.layout.main_horizontal);
		int vertical = widgets.createWidget(CigaretteVertical.class, R.layout.main_vertival);
		assertEquals(R.drawable.b0, shownImage(horizontal, R.id.BatteryImage));

		app.sendBroadcast(batteryChanged(80, BatteryManager.BATTERY_STATUS_CHARGING));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(80, prefs.getInt(CigaretteHorizontal.levelKey, 0));
		assertEquals(4012, prefs.getInt(CigaretteHorizontal.voltageKey, 0));
		assertEquals(287, prefs.getInt(CigaretteHorizontal.temperatureKey, 0));
		assertEquals(BatteryManager.BATTERY_HEALTH_GOOD, prefs.getInt(CigaretteHorizontal.healthKey, 0));
		assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, prefs.getInt(CigaretteHorizontal.statusKey, 0));
		assertEquals(R.drawable.b8, shownImage(horizontal, R.id.BatteryImage));
		assertEquals(R.drawable.v8, shownImage(vertical, R.id.BatteryImageVertical));
		assertEquals(View.VISIBLE, widgets.getViewFor(horizontal).findViewById(R.id.BatteryIsCharging).getVisibility());

		app.sendBroadcast(batteryChanged(80, BatteryManager.BATTERY_STATUS_DISCHARGING));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, widgets.getViewFor(horizontal).findViewById(R.id.BatteryIsCharging).getVisibility());
		assertEquals(View.INVISIBLE, widgets.getViewFor(vertical).findViewById(R.id.BatteryIsCharging).getVisibility());

		Robolectric.buildService(CigaretteHorizontalService.class).create();
		Robolectric.buildService(CigaretteVertivalService.class).create();
		prefs.edit().putInt(CigaretteHorizontal.levelKey, 30).commit();
		app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("call log change redraws", R.drawable.b3, shownImage(horizontal, R.id.BatteryImage));
		assertEquals(R.drawable.v3, shownImage(vertical, R.id.BatteryImageVertical));
	}

	@Test
	public void removingOneOfSeveralWidgetsKeepsTheBatteryUpdatesRunning() {
		int horizontal = widgets.createWidget(CigaretteHorizontal.class, R.layout.main_horizontal);
		int vertical = widgets.createWidget(CigaretteVertical.class, R.layout.main_vertival);
		// the host has already unbound the removed widget when it tells the provider
		widgets.getAppWidgetProviderFor(horizontal).onDeleted(app, new int[] {vertical + 1});
		widgets.getAppWidgetProviderFor(vertical).onDeleted(app, new int[] {vertical + 2});
		assertNull(shadowOf(app).getNextStoppedService());
	}

	@Test
	public void levelRulesScaleAndThresholdEdges() {
		int id = widgets.createWidget(CigaretteHorizontal.class, R.layout.main_horizontal);
		int[][] levelScaleImage = {
				{91, 100, R.drawable.b10}, {90, 100, R.drawable.b9}, {10, 100, R.drawable.b1}, {9, 100, R.drawable.b0},
				{50, 200, R.drawable.b2}, {8, 10, R.drawable.b8}, {50, 0, R.drawable.b5}};
		for (int[] c : levelScaleImage) {
			prefs.edit().putInt(CigaretteHorizontal.levelKey, c[0]).putInt(CigaretteHorizontal.KEY_SCALE, c[1]).commit();
			CigaretteHorizontal.updateAllWidgets(app);
			assertEquals("level " + c[0] + " of " + c[1], c[2], shownImage(id, R.id.BatteryImage));
		}
	}

	@Test
	public void wallpaperEngineDrawsWhileShownAndStopsWhenHidden() {
		ServiceController<CoolWallpaper> controller = Robolectric.buildService(CoolWallpaper.class,
				new Intent(WallpaperService.SERVICE_INTERFACE)).create();
		assertNotNull(controller.get().onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
		WallpaperEngine engine = (WallpaperEngine) controller.get().onCreateEngine();
		assertNotNull(engine.bitmap);

		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		engine.onVisibilityChanged(true);
		assertFalse(looper.isIdle());
		looper.runOneTask();
		assertNotEquals("a next frame is scheduled", Duration.ZERO, looper.getNextScheduledTaskTime());
		engine.onVisibilityChanged(false);
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}
}
