package top.battery.cigarette.widget;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

class FetchResponseInterceptor implements HttpResponseInterceptor {
	final AdFetchThread thread;

	FetchResponseInterceptor(AdFetchThread thread) {
		this.thread = thread;
	}

	@Override
	public void process(HttpResponse response, HttpContext context) {
		final HttpEntity entity = response.getEntity();
		final Header encoding = entity != null ? entity.getContentEncoding() : null;
		if (encoding != null) {
			for (HeaderElement element : encoding.getElements()) {
				if (element.getName().equalsIgnoreCase("gzip")) {
					response.setEntity(new GzipEntity(entity));
					return;
				}
			}
		}
	}
}
