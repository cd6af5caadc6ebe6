/*
 * Content observer that calls CigaretteVertical.updateAllWidgets with its stored context on each
 * change notification delivered through its handler.
 */
package top.battery.cigarette.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

class VerticalObserver extends ContentObserver {
	private final Context	context;
	
	VerticalObserver(final Handler handler, final Context context) {
		super(handler);
		this.context = context;
	}

	@Override
	public void onChange(final boolean selfChange) {
		super.onChange(selfChange);
		CigaretteVertical.updateAllWidgets(context);
	}
	
	
}
