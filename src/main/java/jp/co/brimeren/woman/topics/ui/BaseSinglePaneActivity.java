/*
 * Builds a screen holding one fragment inside a bare FrameLayout, and adds that fragment only when
 * there is no saved state.
 */
package jp.co.brimeren.woman.topics.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import jp.co.brimeren.woman.topics.R;

/**
 * An activity showing the one fragment {@link #onCreatePane()} gives, with the intent as its
 * arguments.
 */
public abstract class BaseSinglePaneActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		// The container needs a fixed id so the add transaction can target it and the fragment
		// manager can find it again after recreation.
		root.setId(R.id.root_container);
		setContentView(root);
		// After recreation the fragment manager restores the earlier fragment into the container
		// itself, so adding another here would put a second copy on top.
		if (savedInstanceState == null) {
			Fragment fragment = onCreatePane();
			fragment.setArguments(intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction().add(R.id.root_container, fragment).commit();
		}
	}

	protected abstract Fragment onCreatePane();
}
