/*
 * Shows the category selection screen from its layout with no extra setup. It reports "preference"
 * as its current tab for the global tab bar, and calls the analytics dispatch after the superclass
 * stop handling each time it stops.
 */
package jp.co.brimeren.woman.topics.ui.phone;

import android.os.Bundle;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ui.BaseActivity;
import jp.co.brimeren.woman.topics.ui.GlobalTabFragment;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;

import roboguice.inject.ContentView;

/**
 * 設定するカテゴリーを選択するためのActivity
 */
@ContentView(R.layout.activity_news_category_list)
public class NewsCategoryListActivity extends BaseActivity implements
		GlobalTabFragment.OnGlobalTabSelectedListener {

	/**
     * Activity作成時の処理
     */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public String getCurrentTab() {
    	return "preference";
    }

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsUtils.dispatch(this);
	}
}
