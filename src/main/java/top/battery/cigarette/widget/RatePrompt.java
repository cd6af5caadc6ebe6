/*
 * Counts launches in the private "Rank" preferences and shows a rating dialog built in code once
 * enough time has passed since the first recorded launch. When the dialog is opened from
 * trackLaunch, both buttons set the "dont" flag through the same editor. After that, trackLaunch
 * only saves the first-launch time and never shows the dialog again.
 */
package top.battery.cigarette.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatePrompt {
	private static final int LAUNCHES_UNTIL_PROMPT = 0;
	private static final int MINUTES_UNTIL_PROMPT = 3;

	public static void trackLaunch(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("Rank", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		long firstLaunchTime=prefs.getLong("firstTime2", 0);
		// A stored 0 means no launch has been recorded yet, so the current time is saved once and
		// kept from then on.
		if (firstLaunchTime==0) {
			firstLaunchTime=System.currentTimeMillis();
			editor.putLong("firstTime2", firstLaunchTime);
		}
		boolean notShowAgain=prefs.getBoolean("dont", false);
		if(notShowAgain) editor.commit();
		else{
			long launchCount = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launchCount);			
			// LAUNCHES_UNTIL_PROMPT is 0, so the count test always passes and only the time test
			// decides. For example, with 3 minutes, any launch 180000 ms or more after the first
			// launch shows the dialog.
			if ( launchCount >= LAUNCHES_UNTIL_PROMPT && (System.currentTimeMillis() >= firstLaunchTime+(MINUTES_UNTIL_PROMPT*60*1000))) {
				showRateDialog(context, editor);
			}
			// This commit runs right after the dialog is shown; the button listeners commit the
			// same editor again when clicked.
			editor.commit();
		}
	}	
	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		final String packageName=context.getPackageName();
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.ask);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(context);
		tv.setText(context.getResources().getString(R.string.voice));
		tv.setWidth(360);
		tv.setPadding(7, 0, 7, 12);
		ll.addView(tv);		
		Button b1 = new Button(context);
		b1.setText(context.getResources().getString(R.string.open_market));
		b1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		b1.setOnClickListener(new MarketClickListener(context, packageName, dialog, editor));
		ll.addView(b1);		
		Button b2 = new Button(context);
		b2.setText(context.getResources().getString(R.string.remind));
		b2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		b2.setOnClickListener(new DismissClickListener(editor, dialog));
		ll.addView(b2);		
		dialog.setContentView(ll);
		dialog.show();		
		}
		
}
