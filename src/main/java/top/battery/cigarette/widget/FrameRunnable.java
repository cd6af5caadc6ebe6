/*
 * Runnable that draws one WallpaperEngine frame each time its Handler runs it.
 */
package top.battery.cigarette.widget;

class FrameRunnable implements Runnable {
	final WallpaperEngine engine;

	FrameRunnable(final WallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		engine.drawFrame();
	}
}
