/*
 * Shows a review prompt after a set number of calls, counted in the app's default
 * SharedPreferences. A caller gets an instance from newInstance, may change the public text,
 * count, theme and language fields, then calls showAppRater at each use point. That method filters
 * by locale, bumps a stored pass count and, once the count is reached and showing is still
 * allowed, builds an AlertDialog whose three buttons share one AppRaterDialogOnClickListenerImpl.
 * That listener writes the same two preference keys back, so the button pressed decides whether
 * later calls show the dialog again.
 */
package jp.co.brimeren.apprater;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class AppRater {

	private final static String TAG = AppRater.class.getSimpleName();
	
	/**
	 * Preference keys shared with the click listener: the count of calls that did not show the
	 * dialog, and a flag that the listener clears on accept or never.
	 */
	static final String APP_RATER_PASS_COUNT_KEY = "app_rater_pass_count";
	static final String APP_RATER_CAN_SHOW_KEY = "app_rater_can_show";

	private static final String APP_RATER_DEFAULT_TITLE = "レビューのお願い";
	private static final String APP_RATER_DEFAULT_MSG = "%sの使い心地はいかがですか？今後のアップデートの参考にしたいので是非ご協力をお願いします";
	private static final String APP_RATER_DEFAULT_ACCEPT = "レビューする";
	private static final String APP_RATER_DEFAULT_NEVER = "表示しない";
	private static final String APP_RATER_DEFAULT_LATER = "今はしない";
	private static final int APP_RATER_DEFAULT_UNTIL_PROMPT = 20;
	private static final boolean APP_RATER_DEFAULT_SHOW_ONLY_JAPANESE = true;
	
	/**
	 * Static, so it affects every instance: when true, the count and can-show checks are skipped
	 * and LOGI writes to the log.
	 */
	public static boolean isDebug = false;
	public int theme = 0;

	public String title = APP_RATER_DEFAULT_TITLE;
	
	public String msg = APP_RATER_DEFAULT_MSG;

	public String accept = APP_RATER_DEFAULT_ACCEPT;
	
	public String never = APP_RATER_DEFAULT_NEVER;

	public String later = APP_RATER_DEFAULT_LATER;
	
	public int usesUntilPrompt = APP_RATER_DEFAULT_UNTIL_PROMPT;
	
	public boolean showOnlyJapanese = APP_RATER_DEFAULT_SHOW_ONLY_JAPANESE;
	
	private AppRater() {
		
	}
	
	/**
	 * The constructor is private, so each instance comes from here and starts with the default
	 * text, count and language settings.
	 */
	public final static AppRater newInstance() {
		return new AppRater();
	}
	
	public boolean showAppRater(final Context mContext) {
		return showAppRater(mContext, null);
	}
	
	public boolean showAppRater(final Context mContext, final OnAppRaterDialogClickListener listener) {
		return showAppRater(mContext, listener, 0);
	}
	
	public boolean showAppRater(final Context mContext, final OnAppRaterDialogClickListener listener, final int theme) {
		// Runs before any preference access, so outside a Japanese default locale the count is not
		// advanced at all, even with isDebug set.
		if(showOnlyJapanese && !isJapanese()) {
			return false;
		}

		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		final boolean canShowDialog = sp.getBoolean(APP_RATER_CAN_SHOW_KEY, true);
		// Stored count plus one for this call; a missing key reads as 0, so the first call gives
		// 1.
		final int prmpt = sp.getInt(APP_RATER_PASS_COUNT_KEY, 0) + 1;

		if(!isDebug) {
			// A blocked or early call saves the new count and returns false; a call that reaches
			// the threshold does not save it, so the stored value stays at usesUntilPrompt - 1 and
			// each later call shows the dialog again until a button resets the count or clears the
			// flag.
			if (!canShowDialog || prmpt < usesUntilPrompt) {
				sp.edit().putInt(APP_RATER_PASS_COUNT_KEY, prmpt).commit();
				return false;
			}
		}
		
		// A non-zero theme argument overrides the field only for this dialog; the saved value is
		// put back after show returns, so the field keeps what the caller set.
		final int savedTheme = this.theme;
		if(theme != 0) {
			this.theme = theme;
		}
		showRaterDialog(mContext, listener);
		this.theme = savedTheme;
		
		return true;
	}
	
	private final void showRaterDialog(final Context mContext, final OnAppRaterDialogClickListener listener) {
		
		// Formats with the app label and stores the result back into msg, so once %s is replaced,
		// later dialogs from this instance reuse that text without formatting again.
		if(!TextUtils.isEmpty(msg) && msg.indexOf("%s") >= 0) {
			msg = String.format(msg, getAppTitle(mContext));
		}
		
		final DialogInterface.OnClickListener dialogClickListener = new AppRaterDialogOnClickListenerImpl(listener);

		showDialog(mContext, dialogClickListener);
	}

	@SuppressLint("NewApi")
	private void showDialogICS(final Context mContext, final DialogInterface.OnClickListener dialogClickListener) {
		LOGI(TAG, "showDialogICS() / theme: " + theme);
		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, theme);
		final AlertDialog dialog = builder.setIcon(getAppIcon(mContext))
		.setTitle(title)
		.setMessage(msg)
		.setCancelable(false)
		.setPositiveButton(accept, dialogClickListener)
		.setNeutralButton(later,   dialogClickListener)
		.setNegativeButton(never,  dialogClickListener)
		.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void showDialog(final Context mContext, final DialogInterface.OnClickListener dialogClickListener) {
		LOGI(TAG, "showDialog()");
		// Uses the theme field, which showAppRater sets from a non-zero theme argument for this dialog.
		final AlertDialog dialog = new AppRaterDialog(mContext, theme);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, accept, dialogClickListener);
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL,   later, dialogClickListener);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE,  never, dialogClickListener);
		dialog.show();
	}
	
	/**
	 * Reads the label resource of this package's ApplicationInfo; if the package lookup fails, the
	 * empty string is returned.
	 */
	public static String getAppTitle(final Context mContext) {
		final PackageManager pm = mContext.getPackageManager();
		String s = "";
        ApplicationInfo appInfo;
		try {
			appInfo = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			s = mContext.getString(appInfo.labelRes);
		} catch (PackageManager.NameNotFoundException e) {
			// Do nothing
		}
		return s;
	}
	
	/**
	 * Returns the icon resource id from this package's ApplicationInfo, or -1 when the package
	 * lookup fails.
	 */
	public static int getAppIcon(final Context mContext) {
		final PackageManager pm = mContext.getPackageManager();
		int i = -1;
        ApplicationInfo appInfo;
		try {
			appInfo = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			i = appInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {
			// Do nothing
		}
		return i;
	}

	/**
	 * Compares only language codes, so any Japanese locale passes whatever its country.
	 */
	private static final boolean isJapanese() {
		String without = Locale.JAPANESE.getLanguage();
		return without.equals(Locale.getDefault().getLanguage());
	}
	
	private static final void LOGI(String tag, String msg) {
		if(isDebug) {
			Log.i(tag, msg);
		}
	}
	
	/**
	 * Values passed to OnAppRaterDialogClickListener.onClick to tell the caller which button was
	 * pressed.
	 */
	public final static int APP_RATER_DIALOG_ACCEPT = 1;
	public final static int APP_RATER_DIALOG_LATER  = 2;
	public final static int APP_RATER_DIALOG_NEVER  = 3;
	public final static int APP_RATER_DIALOG_NON    = 4;
	
	public interface OnAppRaterDialogClickListener {
		
		/**
		 * ダイアログのクリックイベント
		 * 
		 * @param type APP_RATER_DIALOG_ACCEPT/LATER/NEVER/NON
		 * @see jp.co.brimeren.apprater.AppRater#APP_RATER_DIALOG_ACCEPT
		 * @see jp.co.brimeren.apprater.AppRater#APP_RATER_DIALOG_LATER
		 * @see jp.co.brimeren.apprater.AppRater#APP_RATER_DIALOG_NEVER
		 * @see jp.co.brimeren.apprater.AppRater#APP_RATER_DIALOG_NON
		 */
		public void onClick(final int type);
	}

}
