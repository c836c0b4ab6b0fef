/*
 * Abstract base for preference screen handlers that listen for change and click events. It holds a
 * PreferenceWrapper built from either a PreferenceActivity or a PreferenceFragment. Subclasses
 * supply onCreate and setKey.
 */
package jp.co.brimeren.woman.topics.ui;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import jp.co.brimeren.woman.topics.util.PreferenceWrapper;

public abstract class BasePreference implements Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener {
	
	protected PreferenceWrapper mPreference;
	
	public BasePreference(PreferenceActivity preferenceActivity) {
		mPreference = new PreferenceWrapper(preferenceActivity);
	}
	
	public BasePreference(PreferenceFragment preferenceFragment) {
		mPreference = new PreferenceWrapper(preferenceFragment);
	}
	
	public abstract void onCreate(Bundle savedInstanceState);
	
	public abstract void setKey();
	
}
