/*
 * Shows clipped articles one per page in a swipeable pager and keeps the action bar title, the
 * previous and next buttons and the share menu in step with the visible page. The launching intent
 * supplies the category, the article count, the zero-based start position and a map from page
 * index to row values. The pager adapter builds one fragment per page from that map and caches it.
 * Swipes, action bar buttons and volume keys all end in updateActivity through the pager's page
 * listener, which stores the current position as text that the move methods parse back. The share
 * menu stays empty until the title, URI and flag setters have all been given non-null values.
 */
package jp.co.brimeren.woman.topics.ui.phone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.ui.BaseActivity;
import jp.co.brimeren.woman.topics.ui.NewsDetailClipFragment;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;

/**
 * ニュースクリップ記事詳細
 *
 */
@ContentView(R.layout.activity_news_detail)
public class NewsDetailClipActivity extends BaseActivity
										implements MenuItem.OnMenuItemClickListener,
										BaseActivity.OnVolumeButtonPressedListener {

	/**
	 * 各フラグメント要素
	 */
	private ViewPager viewPager;
	/**
	 * Built in onCreate; onPageSelected also asks it for cached fragments directly to read their
	 * arguments.
	 */
	private NewsPagerAdapter pagerAdapter;

	/**
	 * SNS連携フラグ
	 */
	private static final String DISABLE_SOCIAL_FLAG = "0";
	/**
	 * Only this value turns on the share items in onPrepareOptionsMenu; any other non-null value
	 * leaves the menu empty.
	 */
	private static final String ENABLE_SOCIAL_FLAG = "1";

	/**
	 * オプションメニューのアイテムID
	 */
	private final int MENU_ITEM_OTHER = 2;
	private final int MENU_ITEM_TWITTER= 3;
	private final int MENU_ITEM_FACEBOOK= 4;

	/**
	 * オプションメニューの表示順位
	 */
	private final int MENU_ORDER_1 = 1;
	private final int MENU_ORDER_2 = 2;
	private final int MENU_ORDER_4 = 4;

	@InjectExtra("categoryKey")
	private String	categoryKey;

	@InjectExtra("categoryName")
	private String	categoryName;

	@InjectExtra("total")
	private String	articleTotalCount;

	/**
	 * Zero-based index as text from the intent; afterwards updateActivity overwrites it with the
	 * current page index, and the move methods parse it to find their target.
	 */
	@InjectExtra("position")
	private String	articlePosition;

	/**
	 * Keyed by zero-based page index; the adapter reads each entry's file_name to build that
	 * page's URI, so every index below the total needs an entry.
	 */
	@InjectExtra("newsCursorMap")
	private HashMap<Integer, HashMap<String, String>> cursorMap;

	/**
	 * ツイッター用設定値
	 */
	private @Inject SharedPreferences pref;

	@InjectResource(R.string.pref_twitter_key)
    private String prefTwitterKey;

	@InjectResource(R.string.pref_twitter_default_value)
    private String defaultTwitterPackage;

    /**
     * 背景リソース取得用
     */
    private @Inject Resources resource;

	/**
	 * Sns共有用記事タイトル
	 */
	private String newsTitle = null;

	/**
	 * Sns共有用記事URI
	 */
	private String newsUri = null;

	/**
	 * Sns連携フラグ
	 */
	private String socialFlag = DISABLE_SOCIAL_FLAG;

	/**
	 * Assigned in setUpButton, which onCreate runs before the first updateActivity call that
	 * enables or disables them.
	 */
	private Button rightButton;
	private Button leftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Actionbarタイトル設定
		setUpTitle();
		//Actionbarボタン設定
		setUpButton();

		//オプションメニュー初期化
		getActivityHelper().setupOptionMenu(R.menu.stub_menu_items);

		//音量キーイベントリスナー設定
		setVolumeButtonPressedListener(this);


		//VewPager,PagerAdapter初期化
		pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);

		//タップ選択されたフラグメントを表示
		viewPager.setCurrentItem(Integer.valueOf(articlePosition));

		//ページ選択時のイベントリスナー設定
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				//選択されたフラグメントを取得して処理を行う
				Fragment fragment = pagerAdapter.getItem(position);
				// Reads arguments from the adapter's cached fragment, so the title matches the
				// fragment the pager shows.
				updateActivity(fragment,position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		//タップ選択されたフラグメントを取得して処理を行う
		Fragment fragment = pagerAdapter.getItem(Integer.valueOf(articlePosition));
		// Needed because setCurrentItem ran before the listener was registered, so the start page
		// never reaches onPageSelected.
		updateActivity(fragment, Integer.valueOf(articlePosition));

	}

	/**
	 * ActionBarのタイトルを変更し、記事の現在位置と左右ボタンの有効状態を更新する
	 * @param fragment
	 * @param position
	 */
	private void updateActivity(Fragment fragment,int position) {
		//タイトル変更
		Bundle bundle = fragment.getArguments();
		updateActionBarTitle(bundle);

		//記事の現在位置を変更
		articlePosition = String.valueOf(position);

		//左・右ボタンの有効設定
		boolean isEnableLeftButton=((position>0)?true:false);
		// Example: with a total of 5, position 4 gives 5 < 5, which is false, so the right button
		// is disabled; position 0 disables the left one.
		boolean isEnableRightButton=(((position+1)<Integer.valueOf(articleTotalCount))?true:false);
		leftButton.setEnabled(isEnableLeftButton);
		rightButton.setEnabled(isEnableRightButton);
	}

	/**
	 * Actionbarタイトル設定
	 */
	private void setUpTitle(){
		//タイトル作成用文字列作成
		String title = getTitleFromBundle(getIntent().getExtras());
		// String.valueOf turns a missing key into the text null instead of passing null on.
		String category = String.valueOf(categoryKey);

		//背景取得
		int backgroundResId=getBackgroundResId(category);

		//actionbarタイトル設定
		getActivityHelper().setupActionBar(title,R.menu.news_detail_actionbar_items,backgroundResId);
	}

	/**
	 * Actionbarボタン設定
	 */
	private void setUpButton(){
		// The intent's position is zero-based text; for example, position 0 with count 1 disables
		// both buttons.
		int position = Integer.valueOf(articlePosition);
		int count = Integer.valueOf(articleTotalCount);

		//左右ボタンをIDより取得する
		rightButton = (Button)findViewById(R.id.actionbar_right_button);
		leftButton = (Button)findViewById(R.id.actionbar_left_button);

		//左・右ボタンのPositionチェック
		if (position<=0){
			leftButton.setEnabled(false);
		}
		if ((position+1)>=count){
			rightButton.setEnabled(false);
		}
	}

	/**
	 * 現在選択中のカテゴリーキーから、背景リソースIDを取得する
	 * 
	 * @param category
	 * @return
	 */
	private int getBackgroundResId(String category){
		// Stays 0 when no key's resource string equals the category, and that 0 is passed on to
		// setupActionBar.
		int resId=0;
		Set<Integer> catList = NewsDefine.NEWS_DETAIL_HEADER_BACKGROUND_IMAGE.keySet();

		Iterator<Integer> catListIt=catList.iterator();
		while (catListIt.hasNext()) {
			Integer id = catListIt.next();
			// Keys are string resource ids; each is resolved to text and compared with the
			// category, and the first match found ends the scan.
			String text = resource.getString(id);
			if (text.equals(category)){
				resId = NewsDefine.NEWS_DETAIL_HEADER_BACKGROUND_IMAGE.get(id);
				break;
			}
		}
		return resId;
	}

	/**
	 * Actionbarのタイトルを変更する
	 * 
	 * @param bundle
	 */
	private void updateActionBarTitle(Bundle bundle){
		//タイトル作成用文字列作成
		String title = getTitleFromBundle(bundle);

		//actionbarタイトル変更
		getActivityHelper().setActionBarTitle(title);

	}

	/**
	 * bundleからタイトル作成用文字列を抜き出す
	 * 
	 * @param bundle
	 * @return
	 */
	private String getTitleFromBundle(Bundle bundle){
		//タイトル作成用文字列作成
		// the list's intent carries the zero-based row as text, the fragment arguments the one-based number
		Object row = bundle.get("position");
		// Example: an intent extra of "2" becomes 3, while a fragment argument holding the int 3
		// stays 3, so both show as "name 3/10" for ten articles.
		String pos = String.valueOf(row instanceof String ? Integer.parseInt((String) row) + 1 : bundle.getInt("position"));
		String cate = String.valueOf(categoryName);
		String count = String.valueOf(articleTotalCount);

		//タイトル作成
		String title = cate + " "+pos+"/"+count;
		return title;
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
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt from scratch on each prepare, so share items follow the latest
		// setter values and never pile up.
		menu.clear();

		if ((newsTitle==null)||(newsUri==null)||(socialFlag==null)){
			// Returning false hides the menu until all three values have been set.
			return false;
		}

		//Sns連携されている場合、Sns,その他アプリ起動
		if (socialFlag.equals(ENABLE_SOCIAL_FLAG)){
			//Facebook,Twitter,その他アプリの起動に必要な初期設定を行う
			addTwitterButton(menu);
			addFacebookButton(menu);
			addOtherIntentButton(menu);
		}

		return true;
	}

	/**
	 * Sns連携 Twitter
	 *
	 * @param menu
	 */
	private void addTwitterButton(Menu menu){
		//twitter連携
		String twitterClientPackage = pref.getString(prefTwitterKey, defaultTwitterPackage);
		// Shared text is the title, the URI and a hashtag string joined by spaces.
		String twitterText = newsTitle + " " + newsUri + " " + getString(R.string.excite_news_twitter_hashtag);

		Intent twitterIntent = new Intent(Intent.ACTION_SEND);
		twitterIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		twitterIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, twitterText);
		// setFlags replaces the flags set above, so only these two remain on the intent.
		twitterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones
		// startActivity could reach.
		List<ResolveInfo> resolveInfo =
				getPackageManager().queryIntentActivities(twitterIntent, PackageManager.MATCH_DEFAULT_ONLY);

		//設定されたクライアントパッケージのActivityを探す（最後に一致したものを使用）
		String clientActivityName = null;
		for (int i = 0; i < resolveInfo.size(); i++) {
			ResolveInfo info = resolveInfo.get(i);
			ActivityInfo activityInfo = info.activityInfo;
			if (activityInfo.packageName.equals(twitterClientPackage)) {
				clientActivityName = activityInfo.name;
			}
		}

		// When the configured package has no matching activity, no item is added.
		if (clientActivityName != null) {
			twitterIntent.setClassName(twitterClientPackage, clientActivityName);
			twitterIntent.setPackage(twitterClientPackage);
			// With the intent now explicit, addIntentOptions adds an item for the activity that
			// resolves it, appended to the group.
			menu.addIntentOptions(Menu.NONE, MENU_ITEM_TWITTER, MENU_ORDER_1, getComponentName(), null, twitterIntent, Menu.FLAG_APPEND_TO_GROUP, null);
		}
	}

	/**
	 * Sns連携 Facebook
	 *
	 * @param menu
	 */
	private void addFacebookButton(Menu menu){

		Intent facebookIntent = new Intent(Intent.ACTION_SEND);
		facebookIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, newsUri);
		facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// The target is fixed by package and class name; addIntentOptions adds nothing if that
		// activity cannot be resolved.
		facebookIntent.setClassName("com.facebook.katana",
				"com.facebook.katana.ShareLinkActivity");

		// Unlike the other share items, this one sends only the URI, not the title or hashtag.
		menu.addIntentOptions(Menu.NONE, MENU_ITEM_FACEBOOK, MENU_ORDER_2, getComponentName(), null, facebookIntent, Menu.FLAG_APPEND_TO_GROUP, null);
	}

	/**
	 * Sns連携 OtherApplications
	 *
	 * @param menu
	 */
	private void addOtherIntentButton(Menu menu){
		String excite_news_text = newsTitle + " " + newsUri + " " + getString(R.string.excite_news_twitter_hashtag);

		//ほかアプリ連携
		Intent otherIntent = new Intent(Intent.ACTION_SEND);
		otherIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, excite_news_text);

		String menuTitle=getString(R.string.option_menu_other);
		// Unlike the other two, this item is always added and carries an implicit intent, so any
		// app that accepts plain text can receive it.
		MenuItem item = menu.add(Menu.NONE, MENU_ITEM_OTHER, MENU_ORDER_4, menuTitle);
		item.setIcon(R.drawable.menu_icon_share).setIntent(otherIntent);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Consumes every click it receives without acting on it.
		return true;
	}

	/**
	 * Sns連携用のニュースタイトルを格納する。
	 * 
	 * @param title
	 */
	public void setNewsTitle(String title){
		// Takes effect at the next onPrepareOptionsMenu, which also needs the URI and the flag
		// before showing anything.
		newsTitle=title;
	}

	/**
	 * Sns連携用の記事URIを格納する
	 * 
	 * @param uri
	 */
	public void setNewsUri(String uri){
		newsUri=uri;
	}

	/**
	 * Sns連携フラグを格納する
	 * 
	 * @param flag ENABLEorDISABLE
	 */
	public void setSocialFlag(String flag){
		socialFlag=flag;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result=true;

		//Actionbar左右ボタンイベント
		boolean result_right=(item.getItemId()==R.id.actionbar_right_button)?true:false;
		boolean result_left=(item.getItemId()==R.id.actionbar_left_button)?true:false;

		if (result_right){
			//右ボタン
			moveNextArticle();
		}
		else if(result_left){
			//左ボタン
			movePreviousArticle();
		}
		else{
			//他選択、スキップ
			result=false;
		}

		// Returning false for other items leaves them to the platform's default handling, such as
		// starting an item's attached intent.
		return result;

	}

	@Override
	public void onStop(){
		super.onStop();
		AnalyticsUtils.dispatch(this);
	}

	@Override
	public void onVolumeUpButtonPressed() {
		moveNextArticle();
	}

	@Override
	public void onVolumeDownButtonPressed() {
		movePreviousArticle();
	}

	/**
	 * 次のニュースを表示する
	 */
	public void moveNextArticle(){
		// Example: at stored position "3" with a total of 5 the target is 4; since 4+1 >= 5, the
		// right button is disabled before moving.
		int position=Integer.valueOf(articlePosition)+1;
		int count=Integer.valueOf(articleTotalCount);

		//次の記事が範囲内なら移動する
		if ((position>=0)&&(position<count)){
			//最初のページだったのなら、左ボタンは有効にする
			if ((leftButton.isEnabled()==false)&&(position>0)){
				leftButton.setEnabled(true);
			}

			//移動先が最後のページなら、右ボタンは無効にする
			if ((position+1)>=count){
				rightButton.setEnabled(false);
			}

			//指定位置のページへ移動
			viewPager.setCurrentItem(position);
		}
		//最後のページだったのなら、無効処理をして「シェイク」アニメーションを表示
		else{
			rightButton.setEnabled(false);
			shakeAnimation();
		}
	}

	/**
	 * 前のニュースを表示する
	 */
	public void movePreviousArticle(){
		// Example: at "0" the target is -1, so the else branch shakes the screen instead of
		// moving.
		int position=Integer.valueOf(articlePosition)-1;
		int count=Integer.valueOf(articleTotalCount);
		//前の記事が範囲内なら移動する
		if ((position>=0)&&(position<count)){

			//最後のページだったのなら、右ボタンは有効にする
			if ((rightButton.isEnabled()==false)&&(position<=count)){
				rightButton.setEnabled(true);
			}

			//移動先が最初のページなら、左ボタンは無効にする
			if (position<=0){
				leftButton.setEnabled(false);
			}

			//指定位置のページへ移動
			viewPager.setCurrentItem(position);
		}
		//最初のページだったのなら、無効処理をして「シェイク」アニメーションを表示
		else{
			leftButton.setEnabled(false);
			shakeAnimation();
		}
	}

	/**
	 * 記事がないことを示すために、シェイクアニメーションを表示する
	 */
	private void shakeAnimation() {
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
		// The whole root container shakes, not just the buttons.
		final View navigationArea = findViewById(R.id.root_container);
		navigationArea.startAnimation(anim);
	}

	/**
	 * Caches fragments by page index, so repeated getItem calls, including those from
	 * onPageSelected, return the same instance with the same arguments.
	 */
	private class NewsPagerAdapter extends FragmentPagerAdapter{
		private Map<Integer,Fragment> fragmentHolder = new HashMap<Integer,Fragment>();

		public NewsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			Fragment f;
			if(fragmentHolder.get(position) != null){
				f = fragmentHolder.get(position);
			}else{
				Intent intent = new Intent();
				// One-based here, and getTitleFromBundle shows an int position unchanged.
				intent.putExtra("position", (position+1));
				intent.putExtra("total", articleTotalCount);
				intent.putExtra("categoryKey", categoryKey);
				intent.putExtra("categoryName", categoryName);
				intent.putExtra("newsCursorMap", cursorMap);
				// Only the file_name value goes into the URI, and the map must hold an entry for
				// this index.
				HashMap<String,String> hampMap = new HashMap<String, String>(){{put("file_name", cursorMap.get(position).get("file_name"));}};
				Uri newsClipItemUri = NewsContract.Clip.buildClipItemUri(hampMap);
				intent.setData(newsClipItemUri);
				f = new NewsDetailClipFragment();
				f.setArguments(BaseActivity.intentToFragmentArguments(intent));
				fragmentHolder.put(position, f);
			}
			return f;
		}

		@Override
		public int getCount() {
			// Parsed from the intent text on every call, so it must be a decimal integer string.
			return Integer.valueOf(articleTotalCount);
		}
	}
}
