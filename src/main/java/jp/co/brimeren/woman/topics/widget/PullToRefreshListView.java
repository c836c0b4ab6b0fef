package jp.co.brimeren.woman.topics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView with the id a ListFragment looks for ({@code android.R.id.list}).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createAdapterView(Context context) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}
}
