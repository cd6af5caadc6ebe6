/*
 * Request interceptor that adds a "Cache-Control: no-cache" header to each request of the client
 * it is attached to.
 */
package top.battery.cigarette.widget;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class NoCacheInterceptor implements HttpRequestInterceptor {
	final AdFetchThread thread;

	NoCacheInterceptor(AdFetchThread thread) {
		this.thread = thread;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		request.addHeader("Cache-Control", "no-cache");
	}
}
