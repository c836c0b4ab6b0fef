/*
 * Hosts the clipped-article list, using the category list without its top entry. onCreate adds a
 * clip list fragment for the first category under a fixed tag unless a fragment with that tag
 * already exists. replaceFragment swaps in a new fragment for another category under the same tag,
 * and onResume marks the intent's categoryKey in the category bar and sets the header.
 */
package jp.co.brimeren.woman.topics.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.inject.CategoryList;
import jp.co.brimeren.woman.topics.ui.BaseActivity;
import jp.co.brimeren.woman.topics.ui.CategoryBarFragment;
import jp.co.brimeren.woman.topics.ui.GlobalHeaderFragment;
import jp.co.brimeren.woman.topics.ui.GlobalTabFragment;
import jp.co.brimeren.woman.topics.ui.NewsListClipFragment;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;

import roboguice.inject.ContentView;

/**
 * ニュースクリップ記事一覧画面
 *
 */
@ContentView(R.layout.activity_news_list)
public class NewsListClipActivity extends BaseActivity
implements GlobalTabFragment.OnGlobalTabSelectedListener,
CategoryBarFragment.OnCategoryChangeListener {
	/**
	 * Shared by createFragment and replaceFragment, so each can find the list currently shown.
	 */
	private final String TAG = "news_list_fragment";

	@Inject
	@Named("categories_without_top")
	private CategoryList categories;

	@Inject
	private FragmentManager fragmentManager;

	@Inject
	private Bundle bundle;

	@Inject
	private NewsListClipFragment list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivityHelper().setupOptionMenu(R.menu.stub_menu_items);

		createFragment();

	}

	public void attachOnUnClipSelectedListener(OnUnClipSelectedListener listener){
    }

	/**
	 * クリップ削除時に通知を受ける
	 *
	 */
	public interface OnUnClipSelectedListener {
		 public void onUnClipSelected();
	 }

	protected Fragment createFragment(){

		Fragment existing = fragmentManager.findFragmentByTag(TAG);
		// Skips adding when the manager already holds a fragment with this tag, such as one
		// restored with saved state, so two lists are not stacked.
		if (existing != null) {
			return existing;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The injected bundle carries the first category of the list without the top entry.
		bundle.putString("categoryKey", categories.get(0));
		list.setArguments(bundle);
		transaction.add(R.id.news_list_fragment_container, list, TAG);
		transaction.commitAllowingStateLoss();

		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		// May be null when the intent carries no key; the bar gets whatever the intent holds.
		String category = getIntent().getStringExtra("categoryKey");
		CategoryBarFragment categoryBarFragment = (CategoryBarFragment) fragmentManager.findFragmentById(R.id.category_bar_fragment);
		categoryBarFragment.setCategories(categories, category);
		GlobalHeaderFragment headerFragment =
				(GlobalHeaderFragment)fragmentManager.findFragmentById(R.id.header_bar_fragment);
		headerFragment.setHeader(4);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setupSubActivity();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void replaceFragment(int index) {
		// Indexes outside the category list are ignored.
		if (categories.size() > index && index >= 0) {
			FragmentManager fm = getSupportFragmentManager();
			Fragment nlf = fm.findFragmentByTag(TAG);
			// Uses the manager that holds the tagged fragment, so a fragment with TAG must already
			// exist, as createFragment arranges in onCreate.
			FragmentManager fm2 = nlf.getFragmentManager();
			FragmentTransaction transaction = fm2.beginTransaction();
			NewsListClipFragment clipList = new NewsListClipFragment();
			Bundle b = new Bundle();
			b.putString("categoryKey", categories.get(index));
			clipList.setArguments(b);
			transaction.replace(R.id.news_list_fragment_container, clipList, TAG);
			// Plain commit, unlike createFragment, throws if called after the activity state is
			// saved.
			transaction.commit();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsUtils.dispatch(this);
	}
}
