package top.battery.cigarette.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lrmvpb.bhbnrc156516.AdView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	private static final String PAGE = "<html><body><h1>Ad page</h1></body></html>";
	private final Application app = RuntimeEnvironment.getApplication();
	private AdServer server;

	@Before
	public void startAdServer() throws Exception {
		server = new AdServer(PAGE);
		AdFetchScheduler.AD_URL = server.url();
	}

	@After
	public void stopAdServer() {
		server.stop();
	}

	private void startRetardedAdService() throws InterruptedException {
		Robolectric.buildService(RetardedAdService.class).create().startCommand(0, 1);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof AdFetchThread) {
				thread.join(10000);
			}
		}
	}

	@Test
	public void bootAlarmStartsAdServiceWhichShowsTheFetchedPageOncePerPeriod() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(900000, alarm.getIntervalMs());
		Intent alarmIntent = shadowOf(alarm.operation).getSavedIntent();
		assertTrue(shadowOf(alarm.operation).isServiceIntent());
		assertEquals(RetardedAdService.class.getName(), alarmIntent.getComponent().getClassName());

		startRetardedAdService();
		Intent zombie = shadowOf(app).getNextStartedActivity();
		assertEquals(ZombieActivity.class.getName(), zombie.getComponent().getClassName());
		assertEquals(PAGE, zombie.getStringExtra("topba"));
		assertEquals("no-cache", server.lastRequestHeaders().getFirst("Cache-Control"));
		ZombieActivity shown = Robolectric.buildActivity(ZombieActivity.class, zombie).setup().get();
		WebView webView = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(PAGE, shadowOf(webView).getLastLoadDataWithBaseURL().data);

		startRetardedAdService();
		assertEquals(1, server.requests());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void offlineFetchesNothingAndLeavesThePeriodForLater() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		startRetardedAdService();
		assertEquals(0, server.requests());
		assertEquals(0L, app.getSharedPreferences(AdFetchScheduler.PREFS_NAME, 0).getLong("prev", 0L));

		shadowOf(cm).setActiveNetworkInfo(online);
		startRetardedAdService();
		assertEquals(1, server.requests());
	}

	@Test
	public void responseWithoutGzipEncodingIsLeftAsItIs() {
		BasicHttpResponse plain = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		HttpEntity entity = new ByteArrayEntity(PAGE.getBytes());
		plain.setEntity(entity);
		new FetchResponseInterceptor(null).process(plain, null);
		assertSame(entity, plain.getEntity());
	}

	@Test
	public void launcherScreenShowsAnAdViewOrFinishesWhenTheSmartWallCloses() {
		boolean sawSmartWall = false;
		boolean sawAdView = false;
		for (int i = 0; i < 2000 && !(sawSmartWall && sawAdView); i++) {
			ActivityController<AdViewActivity> controller = Robolectric.buildActivity(AdViewActivity.class).setup();
			AdViewActivity activity = controller.get();
			ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			if (activity.isFinishing()) {
				sawSmartWall = true;
				assertEquals(0, root.getChildCount());
			} else {
				sawAdView = true;
				assertTrue(root.getChildAt(0) instanceof AdView);
			}
			controller.destroy();
		}
		assertTrue(sawSmartWall && sawAdView);
	}
}
