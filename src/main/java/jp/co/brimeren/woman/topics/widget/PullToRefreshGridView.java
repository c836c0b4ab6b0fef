/*
 * Supplies a plain GridView as the pulled list, leaving its columns and adapter at GridView
 * defaults.
 */
package jp.co.brimeren.woman.topics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pull-to-refresh around a GridView.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createAdapterView(Context context) {
		return new GridView(context);
	}
}
