package jp.co.brimeren.woman.topics.util;

import android.app.Activity;

/**
 * {@link ActivityHelper} for Honeycomb and later.
 */
public class ActivityHelperHoneycomb extends ActivityHelper {

	protected ActivityHelperHoneycomb(Activity activity) {
		super(activity);
	}
}
