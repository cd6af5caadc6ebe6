package top.battery.cigarette.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences(CigaretteHorizontal.prefsName, 0);

	private SettingsActivity launchBatteryScreen(int widgetId) {
		Intent intent = new Intent(app, SettingsActivity.class).putExtra("widgetid", widgetId);
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	private static String text(SettingsActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void batteryScreenShowsStoredValuesRefreshesAndOpensDisplaySettings() {
		Robolectric.buildService(CigaretteHorizontal.UpdateService.class).create().startCommand(0, 1);
		app.sendBroadcast(WidgetsTest.batteryChanged(80, BatteryManager.BATTERY_STATUS_CHARGING));
		shadowOf(Looper.getMainLooper()).idle();

		SettingsActivity screen = launchBatteryScreen(7);
		assertEquals("Level: 80%", text(screen, R.id.level));
		assertEquals("Voltage: 4012 mV", text(screen, R.id.voltage));
		assertEquals("Temperature: 28.7 °C", text(screen, R.id.temperature));
		assertEquals("Health: Good", text(screen, R.id.health));
		assertEquals("Status: Charging", text(screen, R.id.status));

		app.sendBroadcast(WidgetsTest.batteryChanged(45, BatteryManager.BATTERY_STATUS_DISCHARGING));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Level: 45%", text(screen, R.id.level));
		assertEquals("Status: Discharging", text(screen, R.id.status));

		screen.findViewById(R.id.display_settings).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailedSettingsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(7, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	private static int pixels(ShadowAppWidgetManager widgets, int widgetId, int color) {
		ImageView level = widgets.getViewFor(widgetId).findViewById(R.id.BatteryLevel);
		Bitmap bitmap = ((BitmapDrawable) level.getDrawable()).getBitmap();
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) == color) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void displaySettingsAreStoredPerWidgetAndRedrawIt() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int changed = widgets.createWidget(CigaretteHorizontal.class, R.layout.main_horizontal);
		int untouched = widgets.createWidget(CigaretteVertical.class, R.layout.main_vertival);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, changed);
		DetailedSettingsActivity settings = Robolectric.buildActivity(DetailedSettingsActivity.class, configure).setup().get();
		CheckBox percent = settings.findViewById(R.id.percent);
		CheckBox density = settings.findViewById(R.id.density);
		assertTrue(percent.isChecked());
		assertFalse(density.isChecked());

		density.setChecked(true);
		assertEquals(1, prefs.getInt("ID2" + changed, 0));
		assertTrue("white text", pixels(widgets, changed, Color.WHITE) > pixels(widgets, changed, Color.DKGRAY));
		assertEquals(-1, shadowOf(settings).getResultCode());
		assertEquals(changed, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

		percent.setChecked(false);
		assertEquals(0, prefs.getInt("ID1" + changed, 1));
		assertEquals("level hidden", 0, pixels(widgets, changed, Color.WHITE) + pixels(widgets, changed, Color.DKGRAY));

		assertFalse(prefs.contains("ID1" + untouched));
		assertFalse(prefs.contains("ID2" + untouched));
		assertTrue("dark text", pixels(widgets, untouched, Color.DKGRAY) > pixels(widgets, untouched, Color.WHITE));
	}

	private static ViewGroup ratePromptButtons(Dialog dialog) {
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void firstLaunchedMinutesAgo(int minutes) {
		app.getSharedPreferences("Rank", 0).edit().putLong("firstTime2", System.currentTimeMillis() - minutes * 60 * 1000L).commit();
	}

	@Test
	public void ratePromptOpenMarketStoresDontAndIsNotShownAgain() {
		firstLaunchedMinutesAgo(4);
		launchBatteryScreen(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ratePromptButtons(dialog).getChildAt(1).performClick();
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=top.battery.cigarette.widget", market.getDataString());
		assertFalse(dialog.isShowing());
		assertTrue(app.getSharedPreferences("Rank", 0).getBoolean("dont", false));

		launchBatteryScreen(1);
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void ratePromptRemindDismissesStoresDontAndIsNotShownAgain() {
		firstLaunchedMinutesAgo(4);
		launchBatteryScreen(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ratePromptButtons(dialog).getChildAt(2).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(app.getSharedPreferences("Rank", 0).getBoolean("dont", false));

		launchBatteryScreen(1);
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}
