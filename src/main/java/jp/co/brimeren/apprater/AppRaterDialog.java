/*
 * Plain AlertDialog subclass that adds no behavior of its own; its constructors only forward to
 * AlertDialog, and AppRater uses the one taking a theme.
 */
package jp.co.brimeren.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

class AppRaterDialog extends AlertDialog {

	public AppRaterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public AppRaterDialog(Context context, int theme) {
		super(context, theme);
	}

	public AppRaterDialog(Context context) {
		super(context);
	}
}
