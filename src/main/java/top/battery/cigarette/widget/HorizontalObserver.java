/*
 * Content observer that calls CigaretteHorizontal.updateAllWidgets with its stored context on each
 * change notification delivered through its handler.
 */
package top.battery.cigarette.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

class HorizontalObserver extends ContentObserver {
	private final Context	context;
	
	HorizontalObserver(final Handler handler, final Context context) {
		super(handler);
		this.context = context;
	}

	@Override
	public void onChange(final boolean selfChange) {
		super.onChange(selfChange);
		CigaretteHorizontal.updateAllWidgets(context);
	}
	
	
}
