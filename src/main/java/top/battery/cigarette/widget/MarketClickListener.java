/*
 * Click handler that opens the market details page for the given package, dismisses the dialog,
 * then stores "dont" as true and commits it.
 */
package top.battery.cigarette.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class MarketClickListener implements View.OnClickListener {
	private final Context context;
	private final String packageName;
	private final Dialog dialog;
	private final SharedPreferences.Editor editor;
	MarketClickListener(final Context context, final String packageName, final Dialog dialog, final SharedPreferences.Editor editor) {
		this.context = context;
		this.packageName = packageName;
		this.dialog = dialog;
		this.editor = editor;
	}
	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		dialog.dismiss();
		// The editor must be non-null; unlike DismissClickListener, there is no null check here.
		editor.putBoolean("dont", true);
		editor.commit();
	}	
}
