/*
 * Hosts the article list for one category and switches it when the category bar, a tab index or an
 * incoming intent asks for another category. onCreate shows a list fragment for the intent's
 * categoryKey, falling back to the first category, and also starts the rating dialog and the night
 * notification. Every list fragment is added under the same tag, so onResume can find the current
 * one and mark its category in the category bar.
 */
package jp.co.brimeren.woman.topics.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import jp.co.brimeren.apprater.AppRater;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.inject.CategoryList;
import jp.co.brimeren.woman.topics.ui.BaseActivity;
import jp.co.brimeren.woman.topics.ui.CategoryBarFragment;
import jp.co.brimeren.woman.topics.ui.GlobalHeaderFragment;
import jp.co.brimeren.woman.topics.ui.GlobalTabFragment;
import jp.co.brimeren.woman.topics.ui.NewsListFragment;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.NightNotification;

import roboguice.inject.ContentView;

/**
 * ニュース一覧画面
 *
 */
@ContentView(R.layout.activity_news_list)
public class NewsListActivity extends BaseActivity implements GlobalTabFragment.OnGlobalTabSelectedListener,
CategoryBarFragment.OnCategoryChangeListener {

	@Inject
	@Named("categories")
	private CategoryList categories;

	@Inject
	private FragmentManager fragmentManager;

	@Inject
	private NewsListFragment newsListFragment;

	@Inject
	private Bundle bundle;

	private String newsListFragmentTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String category = getIntent().getStringExtra("categoryKey");
		newsListFragmentTag = newsListFragment.getClass().getName();
		// Falls back to the first configured category when the intent names none.
		bundle.putString("categoryKey", category == null ? categories.get(0) : category);
		newsListFragment.setArguments(bundle);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.news_list_fragment_container, newsListFragment, newsListFragmentTag);
		// Unlike commit, this does not throw if the activity state was already saved.
		transaction.commitAllowingStateLoss();

		// アプリ評価ダイアログを表示
		AppRater appRater = AppRater.newInstance();
		appRater.showAppRater(this, new AppRater.OnAppRaterDialogClickListener() {

			@Override
			public void onClick(int which) {
				String label = null;
				switch (which) {
				// Dialog choices 1 to 3 map to analytics labels, and any other value is logged as
				// None, each with a count of 1.
				case 1:
					// すぐに評価する
					label = "Accept";
					break;
				case 2:
					// あとで
					label = "Later";
					break;
				case 3:
					// 評価しない
					label = "Never";
					break;
				default:
					label = "None";
					break;
				}
				AnalyticsUtils.trackEvent(NewsListActivity.this, "AppRater", "Select", label, 1);
			}
		});

		mNightNotification = new NightNotification();
		// Kept in a field because onResume later removes the notification.
		mNightNotification.start(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setupSubActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		Fragment fragment = fragmentManager.findFragmentByTag(newsListFragmentTag);
		String category = fragment.getArguments().getString("categoryKey");
		// A different extra key from the one onCreate reads; it is removed once handled, so later
		// resumes do not switch category again.
		String intentCategory = getIntent().getStringExtra("category");
		if (intentCategory != null) {
			category = intentCategory;
			getIntent().removeExtra("category");
			moveToCategory(category);
			mNightNotification.removeNotification(this);
		}
		CategoryBarFragment categoryBarFragment = (CategoryBarFragment) fragmentManager.findFragmentById(R.id.category_bar_fragment);
		// Marks whichever category the list now shows, taken from the intent when it asked for one
		// and otherwise from the fragment's arguments.
		categoryBarFragment.setCategories(categories, category);
		GlobalHeaderFragment headerFragment =
				(GlobalHeaderFragment) fragmentManager.findFragmentById(R.id.header_bar_fragment);
		headerFragment.setHeader(1);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void replaceFragment(int index) {
		// Indexes outside the category list are ignored.
		if (categories.size() > index && index >= 0) {
			moveToCategory(categories.get(index));
		}
	}

	private void moveToCategory(String targetCategory) {
		// A new fragment each time; reusing the tag makes it the one onResume finds.
		newsListFragment = new NewsListFragment();
		Bundle b = new Bundle();
		b.putString("categoryKey", targetCategory);
		newsListFragment.setArguments(b);

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.news_list_fragment_container, newsListFragment, newsListFragmentTag);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsUtils.dispatch(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Created in onCreate and used in onResume, which relies on onCreate having run first.
	 */
	NightNotification mNightNotification;
}
