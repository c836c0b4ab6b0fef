/*
 * Handles the rating dialog's buttons by reporting the choice to the optional listener, then
 * recording it in the default SharedPreferences under AppRater's keys. Accept and never clear the
 * can-show flag, later resets the pass count, and accept also opens the store page.
 */
package jp.co.brimeren.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

class AppRaterDialogOnClickListenerImpl implements DialogInterface.OnClickListener {
	
	private final AppRater.OnAppRaterDialogClickListener listener;

	AppRaterDialogOnClickListenerImpl(final AppRater.OnAppRaterDialogClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The cast holds because AppRater shows only AlertDialog instances; the dialog's context
		// serves both the preferences and the store intent.
		final AlertDialog alertDialog = (AlertDialog) dialog;
		final Context mContext = alertDialog.getContext();
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		int type;
		switch(which) {
		case DialogInterface.BUTTON_POSITIVE:
			type = AppRater.APP_RATER_DIALOG_ACCEPT;
			// The listener runs before the preference write, so an exception thrown there leaves
			// the flag unchanged.
			if(listener != null) {
				listener.onClick(type);
			}
			sp.edit().putBoolean(AppRater.APP_RATER_CAN_SHOW_KEY, false).commit();
			showGooglePlay(mContext);
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			type = AppRater.APP_RATER_DIALOG_LATER;
			if(listener != null) {
				listener.onClick(type);
			}
			// A count of 0 means the next showing needs usesUntilPrompt more calls; with 20, the
			// 20th call after this shows it.
			sp.edit().putInt(AppRater.APP_RATER_PASS_COUNT_KEY, 0).commit();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			type = AppRater.APP_RATER_DIALOG_NEVER;
			if(listener != null) {
				listener.onClick(type);
			}
			sp.edit().putBoolean(AppRater.APP_RATER_CAN_SHOW_KEY, false).commit();
			break;
		default:
			break;
		}
	}
	
	private static void showGooglePlay(final Context mContext) {
		final Intent intent = new Intent();
		intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
		mContext.startActivity(intent);
	}
	
}
