/*
 * Wraps an HTTP entity so that reading it decompresses gzip data, and reports length -1 because
 * the decompressed size is unknown.
 */
package top.battery.cigarette.widget;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

@SuppressWarnings("deprecation")
class GzipEntity extends HttpEntityWrapper {
	public GzipEntity(final HttpEntity entity) {
		super(entity);
	}

	@Override
	public InputStream getContent() {
		try {
			return new GZIPInputStream(wrappedEntity.getContent());
		} catch (final Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
		throw (T) t;
	}

	@Override
	public long getContentLength() {
		return -1;
	}
}
