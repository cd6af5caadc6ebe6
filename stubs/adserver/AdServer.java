/*
 * Stand-in for the ad server behind AdFetchScheduler.AD_URL (the real one cannot be reached here).
 * A small HTTP server on 127.0.0.1 that serves the HTML page it is given, gzip-encoded with
 * Content-Encoding: gzip, and keeps the request headers of the last request.
 * Point the app at it with AdFetchScheduler.AD_URL = server.url().
 */
package adserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class AdServer {
	private final HttpServer server;
	private volatile Headers lastRequestHeaders;
	private volatile int requests;

	public AdServer(String html) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			lastRequestHeaders = exchange.getRequestHeaders();
			requests++;
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
				gzip.write(html.getBytes(StandardCharsets.UTF_8));
			}
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(200, zipped.size());
			try (OutputStream body = exchange.getResponseBody()) {
				zipped.writeTo(body);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.html";
	}

	public Headers lastRequestHeaders() {
		return lastRequestHeaders;
	}

	public int requests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}
}
