/*
 * Single-pane activity without a title bar whose pane is an injected WebviewFragment. After
 * creation it calls setupSubActivity on the activity helper, and subclasses reach the fragment
 * through getFragment.
 */
package jp.co.brimeren.woman.topics.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.google.inject.Inject;

/**
 * Extension of {@link BaseSinglePaneActivity} that pre-packages a
 * {@link WebviewFragment} inside.
 * 
 */
public class BaseWebviewActivity extends BaseSinglePaneActivity {

	@Inject
	private WebviewFragment mWebviewFragment;

	@Override
	protected void onCreate(Bundle onSavedInstanceState) {
		// The window feature has to be requested before super.onCreate sets up the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(onSavedInstanceState);
	}

	@Override
	protected Fragment onCreatePane() {

		return mWebviewFragment;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setupSubActivity();
	}

	protected WebviewFragment getFragment() {
		return mWebviewFragment;
	}


}
