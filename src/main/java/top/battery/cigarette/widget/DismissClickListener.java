/*
 * Click handler that stores "dont" as true and commits when an editor was given, then dismisses
 * the dialog in every case.
 */
package top.battery.cigarette.widget;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;
	DismissClickListener(final SharedPreferences.Editor editor, final Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {		
		if (editor!=null){
			editor.putBoolean("dont", true);
			editor.commit();
		}
		dialog.dismiss();
	}	
}
