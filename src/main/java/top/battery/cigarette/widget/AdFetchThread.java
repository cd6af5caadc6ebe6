/*
 * Downloads the ad page on its own thread. On an HTTP 200 reply it passes the body text as the
 * "topba" extra to a ZombieActivity started from the given context. Requests get a no-cache header
 * from NoCacheInterceptor, and FetchResponseInterceptor is attached to responses. Protocol and I/O
 * errors are only printed, and the client's connection manager is shut down whatever the outcome.
 */
package top.battery.cigarette.widget;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

class AdFetchThread extends Thread {
	AdFetchThread(final Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		final HttpGet get = new HttpGet(AdFetchScheduler.AD_URL);
		HttpParams httpParameters= new BasicHttpParams();		
		// Connect and read timeouts are both 6900 ms, so a stalled server ends the request with an
		// IOException instead of blocking the thread.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 6900);
		HttpConnectionParams.setSoTimeout(httpParameters, 6900);
		final DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		client.addRequestInterceptor(new NoCacheInterceptor(this));
		client.addResponseInterceptor(new FetchResponseInterceptor(this));		
		try {
			final HttpResponse response = client.execute(get);
			final StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				final String text = EntityUtils.toString(response.getEntity());
				final Intent intent = new Intent(context,ZombieActivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("topba", text);
				context.startActivity(intent);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}		
	}

	private final Context context;
}
