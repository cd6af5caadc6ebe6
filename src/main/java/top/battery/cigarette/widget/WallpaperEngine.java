/*
 * Live wallpaper engine that moves the R.drawable.battery bitmap over a black background along a
 * path driven by the wallpaper's angle field. drawFrame draws one frame, advances the angle, and
 * while visible reposts itself through FrameRunnable every 15 ms. Visibility changes start or stop
 * that loop, and surface destruction stops it. The angle is shared state on CoolWallpaper and is
 * reset to 0 whenever an engine is built.
 */
package top.battery.cigarette.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Random;

class WallpaperEngine extends WallpaperService.Engine {
	final CoolWallpaper wallpaper;
	private final Handler handler = new Handler();
	private final Runnable drawRunnable = new FrameRunnable(this);

	WallpaperEngine(final CoolWallpaper wallpaper) {
		// Engine is an inner class of WallpaperService, so its constructor needs the enclosing
		// wallpaper instance.
		wallpaper.super();
		this.wallpaper = wallpaper;
		bitmap = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.battery);
		wallpaper.angle = 0;
	}

	void drawFrame() {
		Canvas c = null;
		final SurfaceHolder holder = getSurfaceHolder();
		try {
			c = holder.lockCanvas();
			if (c != null) {
				c.drawColor(Color.BLACK);
				final int remainingWidth = c.getWidth() + bitmap.getWidth();
				// (1 + sin)/2 runs from 0 to 1, so x sweeps from minus the bitmap width to the
				// canvas width. For example, with canvas 480 and bitmap 80, remainingWidth is 560,
				// and sin 0 gives -80 + 280 = 200.
				final int x = (-bitmap.getWidth() + (int) (((float)remainingWidth) * (1 + Math.sin(wallpaper.angle * 1.4548122882843018)) / 2));
				// y runs from 0 to the canvas height; the different angle factors in sin and cos
				// keep x and y out of step.
				final int y = (int) (((float)c.getHeight()) * (1 + Math.cos(wallpaper.angle)) / 2);
				c.drawBitmap(bitmap, x, y, null);
				wallpaper.angle += 0.007853981633974483;
			}
		} finally {
			if (c != null)
				holder.unlockCanvasAndPost(c);
		}
		// Removing pending callbacks before reposting keeps at most one frame queued, even when
		// onOffsetsChanged also calls drawFrame.
		handler.removeCallbacks(drawRunnable);
		if (visible)
			handler.postDelayed(drawRunnable, 15);
	}

	@Override
	public void onCreate(final SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
	}

	@Override
	public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep,
			final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
		drawFrame();
	}

	@Override
	public void onSurfaceDestroyed(final SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		visible = false;
		handler.removeCallbacks(drawRunnable);
	}

	@Override
	public void onVisibilityChanged(final boolean visible) {
		this.visible = visible;
		if (visible)
			handler.post(drawRunnable);
		else
			handler.removeCallbacks(drawRunnable);
	}

	public Bitmap bitmap;
	private boolean visible = true;
	private Random random = new Random(System.currentTimeMillis());
}
