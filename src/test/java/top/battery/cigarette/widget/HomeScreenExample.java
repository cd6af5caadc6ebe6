package top.battery.cigarette.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The start: does the home screen's part and writes what the screen and both widgets show to target/home-screen/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenExample {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void homeScreen() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = Robolectric.buildActivity(AdViewActivity.class, launch).setup().get();
		System.out.println("launcher screen " + launch.getComponent().getShortClassName()
				+ (launcher.isFinishing() ? ": smart wall closed, screen finished" : ": showing the ad view"));

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int horizontal = widgets.createWidget(CigaretteHorizontal.class, R.layout.main_horizontal);
		int vertical = widgets.createWidget(CigaretteVertical.class, R.layout.main_vertival);
		runStartedServices();
		app.sendBroadcast(WidgetsTest.batteryChanged(64, BatteryManager.BATTERY_STATUS_CHARGING));
		shadowOf(Looper.getMainLooper()).idle();

		File dir = new File("target/home-screen");
		dir.mkdirs();
		write(launcher.getWindow().getDecorView(), new File(dir, "launcher.png"));
		write(widgets.getViewFor(horizontal), new File(dir, "horizontal-widget.png"));
		write(widgets.getViewFor(vertical), new File(dir, "vertical-widget.png"));
		System.out.println("battery at 64%, charging: widgets and screen written to " + dir.getAbsolutePath());
	}

	/** The host runs the services that the widgets start. */
	private void runStartedServices() throws ClassNotFoundException {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		}
	}

	private static void write(View view, File file) throws IOException {
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
