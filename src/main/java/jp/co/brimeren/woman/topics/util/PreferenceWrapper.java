/*
 * Routes preference calls to whichever of a PreferenceActivity or PreferenceFragment it was built
 * with, so the same setup code can serve both hosts. The activity is checked first, and the
 * fragment is used only when the activity is null, so one of them must be non-null.
 */
package jp.co.brimeren.woman.topics.util;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

public class PreferenceWrapper {
	
	
	private PreferenceActivity mActivity = null;
	private PreferenceFragment mFragment = null;

	
	public PreferenceWrapper(PreferenceActivity activity) {
		mActivity = activity;
	}

	public PreferenceWrapper(PreferenceFragment fragment) {
		mFragment = fragment;
	}
	
	@SuppressWarnings("deprecation")
	public void addPreferencesFromResource(int preferencesResId) {
		if (mActivity != null) {
			mActivity.addPreferencesFromResource(preferencesResId);
		} else {
			mFragment.addPreferencesFromResource(preferencesResId);
		}
	}
	
	@SuppressWarnings("deprecation")
	public Preference findPreference(CharSequence key) {
		return mActivity != null ? mActivity.findPreference(key) : mFragment
				.findPreference(key);
	}
	

	public String getString(int resId) {
		return mActivity != null ? mActivity.getString(resId) : mFragment
				.getString(resId);
	}
}
