/*
 * Reports whether the running SDK level is at least Honeycomb's.
 */
package jp.co.brimeren.woman.topics.util;

import android.os.Build;

public class UIUtils {

	public static boolean isHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
