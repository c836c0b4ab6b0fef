/*
 * Hosts a ViewPager of article detail fragments for one category and keeps the action bar title,
 * the previous and next buttons, the clip state and the options menu in step with the page shown.
 * The intent extras give the starting zero-based row, the article total and a map from row to
 * article fields, and NewsPagerAdapter turns each row into a NewsDetailFragment whose data URI is
 * built from that row. articlePosition is the shared cursor: page changes, action bar buttons and
 * volume keys all move it through updateActivity, and the menu and clip logic read it. Clipping
 * runs as a download task whose result comes back through onAsyncTaskComplete, while unclipping
 * changes the state at once. The options menu is rebuilt on each prepare from fields the current
 * fragment exposes, so it stays hidden until that fragment has filled in its title, URI and social
 * flag.
 */
package jp.co.brimeren.woman.topics.ui.phone;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.task.AsyncTask;
import jp.co.brimeren.woman.topics.task.ClipDownloadTask;
import jp.co.brimeren.woman.topics.task.ClipRemoveTask;
import jp.co.brimeren.woman.topics.ui.BaseActivity;
import jp.co.brimeren.woman.topics.ui.NewsDetailFragment;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.Log;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;

/**
 * ニュース詳細のコンテナActivity
 */
@ContentView(R.layout.activity_news_detail)
public class NewsDetailActivity extends BaseActivity implements
        MenuItem.OnMenuItemClickListener, AsyncTask.AsyncTaskCompleteListener,
        BaseActivity.OnVolumeButtonPressedListener {

    // viewpager
    private ViewPager viewPager;

    // viewpager adapter
    private NewsPagerAdapter pagerAdapter;

    // フラグメントにわたす引数
    @InjectExtra("position")
    private String articlePosition;
    /**
     * Article count as text; it is parsed with Integer.valueOf wherever a bound is needed, so a
     * non-numeric value throws NumberFormatException as soon as setUpButton runs.
     */
    @InjectExtra("total")
    private String articleTotalCount;
    @InjectExtra("categoryKey")
    private String categoryKey;
    @InjectExtra("categoryName")
    private String categoryName;
    /**
     * Rows keyed by zero-based page index; each map supplies article_code plus the package,
     * related, type and ad values used to build a fragment's URI, and a row must exist for every
     * index below the total.
     */
    @InjectExtra("newsCursorMap")
    private HashMap<Integer, HashMap<String, String>> cursorMap;

    // SharePreference
    @Inject private SharedPreferences pref;

    // Resource
    @Inject private Resources resource;

    // ページ遷移用Button
    private Button rightButton;
    /**
     * Both buttons are looked up in setUpButton and must be set before updateActivity or the move
     * methods run, since those only toggle their enabled state.
     */
    private Button leftButton;

    // メニューにわたすTitle & URI & SocialFlag
    private String newsTitle = null;
    /**
     * Copied from the current fragment in onPrepareOptionsMenu and used to compose the share text.
     */
    private String newsUri = null;
    private String socialFlag = null;

    /**
     * onMenuItemClick matches only MENU_ITEM_CLIP; the orders place Twitter, Facebook, clip and
     * the generic share item in that sequence.
     */
    private final int MENU_ITEM_CLIP = Menu.FIRST;
    private final int MENU_ITEM_OTHER = Menu.FIRST + 1;
    private final int MENU_ITEM_TWITTER = Menu.FIRST + 2;
    private final int MENU_ITEM_FACEBOOK = Menu.FIRST + 3;

    private final int MENU_ORDER_1 = Menu.FIRST;
    private final int MENU_ORDER_2 = Menu.FIRST + 1;
    private final int MENU_ORDER_3 = Menu.FIRST + 2;
    private final int MENU_ORDER_4 = Menu.FIRST + 3;

    /**
     * Values held by clipStatus; null there means the current article's clip row has not been
     * queried yet, which addClipButton resolves on demand.
     */
    private final int NOT_CLIPPED = 0;
    private final int CLIPPED = 1;
    private final int NOW_CLIPPING = 2;

    // クリップメニューのアイコン変更セット用
    private Integer clipStatus = null;

    /**
     * The preference stores the package name of the chosen Twitter client, with this resource
     * string as the fallback.
     */
    @InjectResource(R.string.pref_twitter_default_value) private String defaultTwitterPackage;
    @InjectResource(R.string.pref_twitter_key) private String prefTwitterKey;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setUpButton has to run before the updateActivity call at the end of this method, which
        // enables or disables the buttons it finds.
        setUpTitle();
        setUpButton();
        getActivityHelper().setupOptionMenu(R.menu.stub_menu_items);
        setVolumeButtonPressedListener(this);

        // ActionBarのTitle設定
        updateActionBarTitle(getIntent().getExtras());

        // create ViewPager
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // The listener is attached only after this jump, so no onPageSelected fires for the
        // starting page; the explicit updateActivity call at the end of onCreate covers it.
        viewPager.setCurrentItem(Integer.valueOf(articlePosition));

        // ページ切り替え時に記事番号とクリップ状態を更新
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getItem returns the cached fragment for an index already seen, so the title is
                // read from the same arguments the visible page was built with.
                Fragment fragment = pagerAdapter.getItem(position);
                updateActivity(fragment, position);

                // Must follow updateActivity, which stores the new position that setClipStatus
                // reads.
                setClipStatus();
            }
        });

        // Clip state is not queried here; addClipButton does it lazily when the menu is first
        // prepared.
        Fragment fragment = pagerAdapter.getItem(Integer.valueOf(articlePosition));
        updateActivity(fragment, Integer.valueOf(articlePosition));
    }

    // Fragmentをカレント位置に更新
    private void updateActivity(Fragment fragment, int position) {

        // The fragment's "position" argument is an int and one-based, so getTitleFromBundle takes
        // its non-String branch here.
        Bundle bundle = fragment.getArguments();

        updateActionBarTitle(bundle);

        // The zero-based index is kept as text and every other method parses it back, so it must
        // be stored here before any of them runs for the new page.
        articlePosition = String.valueOf(position);

        // For a total of 10, index 0 leaves previous disabled and next enabled, index 9 gives 9 +
        // 1 >= 10 so next is disabled, and any index between enables both.
        boolean isEnableLeftButton = false;
        if (position > 0) {
            isEnableLeftButton = true;
        }

        boolean isEnableRightButton = true;
        if (position + 1 >= Integer.valueOf(articleTotalCount)) {
            isEnableRightButton = false;
        }

        leftButton.setEnabled(isEnableLeftButton);
        rightButton.setEnabled(isEnableRightButton);
    }

    /** タイトル設定 */
    private void setUpTitle() {

        // ActionBarのTitle設定
        String title = getTitleFromBundle(getIntent().getExtras());

        // ActionBarのBackground設定
        String category = String.valueOf(categoryKey);
        // The result is 0 when no header entry matches the category key.
        int backgroundResId = getBackgroundResId(category);

        //ActionBarの設定
        getActivityHelper().setupActionBar(title,
                R.menu.news_detail_actionbar_items, backgroundResId);
    }

    /** ボタン設定 */
    private void setUpButton() {

        // Unlike updateActivity, this only disables; otherwise the buttons keep their enabled
        // state from the layout.
        int position = Integer.valueOf(articlePosition);
        int total = Integer.valueOf(articleTotalCount);

        rightButton = (Button) findViewById(R.id.actionbar_right_button);
        leftButton = (Button) findViewById(R.id.actionbar_left_button);
        // theme must be non-null here; pink, blue and green get their own selectors and any other
        // value falls back to black.
        if (theme.equals("pink")) {
            rightButton.setBackgroundResource(R.drawable.detail_selector_next_pink);
            leftButton.setBackgroundResource(R.drawable.detail_selector_prev_pink);
        } else if (theme.equals("blue")) {
            rightButton.setBackgroundResource(R.drawable.detail_selector_next_blue);
            leftButton.setBackgroundResource(R.drawable.detail_selector_prev_blue);
        } else if (theme.equals("green")) {
            rightButton.setBackgroundResource(R.drawable.detail_selector_next_green);
            leftButton.setBackgroundResource(R.drawable.detail_selector_prev_green);
        } else {
            rightButton.setBackgroundResource(R.drawable.detail_selector_next_black);
            leftButton.setBackgroundResource(R.drawable.detail_selector_prev_black);
        }
        if (position <= 0) {
            leftButton.setEnabled(false);
        }
        if (position + 1 >= total) {
            rightButton.setEnabled(false);
        }
    }

    /** カテゴリーに合わせたActionBarの背景リソースIDを取得 */
    private int getBackgroundResId(String category) {
        // Keys of the map are string resource IDs whose text is compared with the category key,
        // and the value paired with the first matching key is returned; the HashMap gives no fixed
        // search order, so among duplicate texts any one may win.
        int key = 0;
        HashMap<Integer, Integer> headerMap = NewsDefine.NEWS_DETAIL_HEADER_BACKGROUND_IMAGE;
        Iterator<Integer> iterator = headerMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (resource.getString(next).equals(category)) {
                key = headerMap.get(next);
                break;
            }
        }
        return key;
    }

    /**
     * アクションバータイトルのみを更新
     *
     * @param bundle
     */
    public void updateActionBarTitle(Bundle bundle) {
        String title = getTitleFromBundle(bundle);
        getActivityHelper().setActionBarTitle(title);
    }

    /**
     * 引数からタイトル文字列を設定
     *
     * @param bundle
     * @return title text
     */
    private String getTitleFromBundle(Bundle bundle) {
        // ActionBarのTitle設定
        // The list's intent carries the zero-based row as text, the fragment arguments the
        // one-based number; e.g. category name "Beauty", row "2" or number 3 and total 10 give "Beauty 3/10".
        Object row = bundle.get("position");
        String position = String.valueOf(row instanceof String ? Integer.parseInt((String) row) + 1 : bundle.getInt("position"));
        // String.valueOf turns a null name or total into the text "null" rather than throwing; a
        // missing position makes row null, and getInt then falls back to 0.
        String category = String.valueOf(categoryName);
        String total = String.valueOf(articleTotalCount);
        String title = category + " " + position + "/" + total;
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
        // Returning true lets the menu show; its items are added in onPrepareOptionsMenu, not
        // here.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // menuを一旦削除
        menu.clear();

        // 引数として渡されたポジションからフラグメントからタイトル・URIを取得
        NewsDetailFragment newsDetailFragment = (NewsDetailFragment) pagerAdapter
                .getItem(Integer.valueOf((articlePosition)));

        // メニュー作成前にフラグメントからactivityに値を設定しておく
        socialFlag = newsDetailFragment.socialFlag;
        // These overwrite whatever setNewsTitle, setNewsUri or setSocialFlag stored, so the
        // fragment's fields are what the menu uses.
        newsTitle = newsDetailFragment.newsTitle;
        newsUri = newsDetailFragment.newsUri;

        // The menu is cleared and rebuilt on every prepare, so a new page or clip state appears
        // the next time it opens; returning false hides it until the fragment has set all three
        // values.
        boolean result = false;
        if (newsTitle != null && newsUri != null && socialFlag != null) {
            // クリップボタンの作成
            addClipButton(menu);

            // ソーシャルフラグが1 の場合ソーシャル共有ボタンを表示
            if (socialFlag.equals("1")) {

                // Intentオブジェクトを生成して、Twitterアプリケーションを起動するためのメニュー項目を追加
                addTwitterButton(menu);

                // Facebookを起動するメニュー項目を追加
                addFacebookButton(menu);

                // その他のアプリケーションで共有するためのメニュー項目を追加
                addOtherIntentButton(menu);
            }
            // Without the share flag "1" only the clip item is added, and the menu is still shown.
            result = true;
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String tag = this.getClass().getName();
        Log.v(tag, String.valueOf(item.getItemId()));
        // Logs the item ID; the share items added with their intents start them when not handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Twitterメニューを表示
     *
     * @param menu
     */
    private void addTwitterButton(Menu menu) {

        // The saved package name decides which client gets the tweet; the item is added only if
        // that package has an activity accepting this plain-text send intent.
        String twitterClientPackage = pref.getString(prefTwitterKey,
                defaultTwitterPackage);

        // ツイートメッセージ文字列
        String tweet = newsTitle + " " + newsUri + " " +
                getString(R.string.excite_news_twitter_hashtag);

        // インテントを初期化
        Intent twitterIntent = new Intent(Intent.ACTION_SEND);
        twitterIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        // ツイートの設定
        twitterIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, tweet);
        // インテント起動のフラグを設定
        twitterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // PackageManagerを介して利用可能なActivityの一覧を取得
        PackageManager pm = getPackageManager();
        // MATCH_DEFAULT_ONLY limits the list to activities that accept the default category, as a
        // plain startActivity would require.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(twitterIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Activityのリストをループで回し、設定されたTwitterクライアントのActivityを探す
        String twitterActivity = null;
        for (int i = 0; i < resInfo.size(); i++) {
            // Activityをひとつ取り出す
            ResolveInfo ri = resInfo.get(i);

            // Activityの情報を取り出す
            ActivityInfo ai = ri.activityInfo;
            // If the package has several matching activities, the last one in the list is used.
            if (ai.packageName.equals(twitterClientPackage)) {
                twitterActivity = ai.name;
            }
        }
        // インテントにパッケージ名とActivity名を設定
        if (twitterActivity != null) {
            // 起動するActivityを指定
            twitterIntent.setClassName(twitterClientPackage, twitterActivity);

            // アプリケーションパッケージ名を指定する
            twitterIntent.setPackage(twitterClientPackage);

            // メニューアイテムを追加
            menu.addIntentOptions(0, MENU_ITEM_TWITTER, MENU_ORDER_1,
                    this.getComponentName(), null, twitterIntent, 1, null);
        }

    }

    /**
     * Facebookメニューを表示
     *
     * @param menu
     */
    private void addFacebookButton(Menu menu) {
        // Intentオブジェクトを生成して、Facebookアプリケーションを起動
        Intent facebookIntent = new Intent(Intent.ACTION_SEND);
        // Only the URI is sent, without the title or hashtag used for the other share items.
        facebookIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, newsUri);
        facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // An explicit component; addIntentOptions adds an item only for an activity that resolves,
        // so nothing appears when that app is absent.
        facebookIntent.setClassName("com.facebook.katana",
                "com.facebook.katana.ShareLinkActivity");

        // メニューアイテムを追加
        menu.addIntentOptions(0, MENU_ITEM_FACEBOOK, MENU_ORDER_2,
                this.getComponentName(), null, facebookIntent, 1, null);
    }

    /**
     * その他の共有アプリケーションメニューを表示
     *
     * @param menu
     */
    private void addOtherIntentButton(Menu menu) {

        // 共有メッセージ文字列
        String title = newsTitle + " " + newsUri + " " +
                getString(R.string.excite_news_twitter_hashtag);

        // Intentの生成
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Same text as the tweet; with no component set, the system resolves the handling app when
        // the item's intent is started.
        sharingIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                title);

        // メニューアイテムの追加
        menu
                .add(0, MENU_ITEM_OTHER, MENU_ORDER_4,
                        getString(R.string.option_menu_other))
                .setIcon(R.drawable.menu_icon_share)
                .setIntent(sharingIntent);
    }

    /**
     * クリップメニューを表示
     *
     * @param menu
     */
    private void addClipButton(Menu menu) {
        // 現在のクリップステータスを判定
        if (clipStatus == null) {
            // The first prepare after onCreate lands here; later pages set clipStatus through
            // onPageSelected.
            setClipStatus();
        }

        // クリップ状態に応じたアイコンとタイトルを決定
        int icon;
        // Both are assigned on every branch below before the item is added in group 1, apart from
        // the share items in group 0, with clicks routed to onMenuItemClick.
        String title;
        //非同期で処理しているタスクが存在する場合
        if (clipStatus == NOW_CLIPPING) {
            // While a download is pending the icon already shows clipped but the title says
            // clipping is in progress, and onMenuItemClick ignores taps in this state.
            icon = R.drawable.list_clip_on;
            title = getString(R.string.option_menu_now_clipping);
        }
        else {
            // Any value other than CLIPPED here, that is NOT_CLIPPED, shows the unclipped icon and
            // the clip title.
            if (clipStatus == CLIPPED) {
                icon = R.drawable.list_clip_on;
            } else {
                icon = R.drawable.list_clip_off;
            }
            if (clipStatus == CLIPPED) {
                title = getString(R.string.option_menu_unclip);
            } else {
                title = getString(R.string.option_menu_clip);
            }
        }

        // メニューアイテムの追加
        menu.add(1, MENU_ITEM_CLIP, MENU_ORDER_3, title)
        .setIcon(icon)
        .setOnMenuItemClickListener(this);
    }

    // 現在の記事のクリップ状態を更新するメソッド
    private void setClipStatus() {

        // 現在のクリップステータスを判定
        Integer position = Integer.valueOf(articlePosition);
        // Reads the row for the current page, so articlePosition must already point at it; a
        // missing row makes map null and the next line throws.
        HashMap<String, String> map = cursorMap.get(position);
        String code = map.get("article_code");

        Uri saveUri;
        // The clip ID is derived from both the article code and the current theme.
        saveUri = NewsContract.Clip.buildClipFilenameUri(new HashMap<String, String>() {
            {
                put("clip_id", NewsContract.Clip.getClipId(code, theme));
            }
        });
        ContentResolver resolver = getContentResolver();
        String[] projection = {
            "_id"
        };

        // Only whether a cursor comes back decides the state; its rows are not read, and it is
        // closed at once since nothing else uses it.
        Cursor cursor = resolver.query(saveUri, projection, null, null, null);

        // データが存在する場合はクリップ済み
        if (cursor == null) {
            clipStatus = NOT_CLIPPED;
        } else {
            clipStatus = CLIPPED;
            cursor.close();
        }
    }

    /**
     * 選択時のメニューアイテム イベントハンドラ
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        boolean result = false;

        switch (item.getItemId()) {
        // クリックされたメニューアイテムの識別
        case MENU_ITEM_CLIP:
            // Same zero-based index that setClipStatus used for the page shown.
            int targetPos = Integer.valueOf(articlePosition);

            HashMap<String, String> newsData = cursorMap.get(targetPos);
            // 未クリップの場合はクリップを開始
            if (clipStatus == NOT_CLIPPED) {
                startAsyncDownloadTask(newsData, targetPos);
                // The download result arrives later in onAsyncTaskComplete; until then
                // NOW_CLIPPING makes further taps fall through both branches and return false.
                clipStatus = NOW_CLIPPING;
                String message = resource.getString(R.string.text_clipped);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                // google アナリティクス
                AnalyticsUtils.trackEvent(this,
                        "clip",
                        "add",
                        newsData.get("article_code"),
                        1);
                result = true;
            }
            // クリップ済みの場合はクリップを削除
            else if (clipStatus == CLIPPED) {
                // Removal is not awaited: clipStatus becomes NOT_CLIPPED as soon as the task is
                // started.
                new ClipRemoveTask(this).execute(newsData);
                clipStatus = NOT_CLIPPED;
                String message = resource.getString(R.string.text_unclipped);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                // google アナリティクス
                AnalyticsUtils.trackEvent(this,
                        "clip",
                        "remove",
                        newsData.get("article_code"),
                        1);
                result = true;
            }
            // A tap while NOW_CLIPPING reaches here with result still false.
            break;
        default:
            break;
        }

        return result;
    }

    public void startAsyncDownloadTask(HashMap<String, String> newsData, int position) {
        NewsApplication newsApplication = (NewsApplication) getApplication();
        ClipDownloadTask.startDownloadAsyncTask(newsApplication, newsData, position);
        // The application object is given this activity as its completion listener right after the
        // task is started.
        newsApplication.setAsyncTaskCompleteListener(this);
    }

    @Override
    public void onAsyncTaskComplete(AsyncTask.AsyncTaskResult result) {
        // The cast assumes only clip download results are reported to this listener.
        ClipDownloadTask.AsyncDownloadTaskResult asyncDownloadResult = (ClipDownloadTask.AsyncDownloadTaskResult) result;
        Boolean isSuccessed = asyncDownloadResult.result;
        // The result belongs to another article when a different page is shown.
        if (asyncDownloadResult.cursorPosition != Integer.valueOf(articlePosition)) {
            // onPageSelected has already requeried the new page's clip state, so nothing is lost
            // by dropping this result.
            return;
        }
        // A failed download returns the state to NOT_CLIPPED, so the next tap starts a new
        // download.
        if (isSuccessed) {
            clipStatus = CLIPPED;
        } else {
            clipStatus = NOT_CLIPPED;
        }
    }

    /**
     * ニュースのタイトルを設定
     *
     * @param title
     */
    public void setNewsTitle(String title) {
        // These setters are overwritten on the next onPrepareOptionsMenu, which copies the values
        // from the current fragment.
        newsTitle = title;
    }

    /**
     * ニュースのURIを設定
     *
     * @param uri
     */
    public void setNewsUri(String uri) {
        newsUri = uri;
    }

    /**
     * ソーシャルフラグを設定
     * @param flag
     */
    public void setSocialFlag(String flag) {
        socialFlag = flag;
    }

    /**
     * ActionBarのアイテムが選択された際のイベントハンドラ
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only the two action bar arrows are handled; any other item returns false without calling
        // the superclass.
        boolean result = true;

        boolean isRightButton = item.getItemId() == R.id.actionbar_right_button;
        boolean isLeftButton  = item.getItemId() == R.id.actionbar_left_button;

        if (isRightButton) {
            // 次の記事へ
            moveNextArticle();
        } else if (isLeftButton) {
            // 前の記事へ
            movePreviousArticle();
        } else {
            result = false;
        }

        return result;
    }

    // Fragmentに渡すIntentに記事URIを設定し、
    // bundleを追加して返す。
    private Intent updateIntentDataFromBundle(Intent intent,
            Bundle bundle, int position) {
        // The article URI carries the row's fields plus the current theme as style and a fixed
        // adSupport value; position is the zero-based page index into cursorMap.
        Uri uri = NewsContract.News.buildNewsArticleUri(new HashMap<String, String>() {
            {
                put("article_code", cursorMap.get(position).get("article_code"));
                put("package", cursorMap.get(position).get("package"));
                put("related", cursorMap.get(position).get("related"));
                put("style", theme);
                put("type", cursorMap.get(position).get("type"));
                put("ad", cursorMap.get(position).get("ad"));
                put("adSupport", "2");
            }
        });
        // The URI goes in as the intent data next to the extras, and the caller then passes the
        // whole intent to intentToFragmentArguments.
        intent.setData(uri);

        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Google Analytics
        AnalyticsUtils.dispatch(this);
    }

    /**
     * Volume up moves forward and volume down back, through the same bounds checks as the action
     * bar arrows.
     */
    @Override
    public void onVolumeUpButtonPressed() {
        moveNextArticle();
    }

    @Override
    public void onVolumeDownButtonPressed() {
        movePreviousArticle();
    }

    public void moveNextArticle() {
        // Example with total 5: at index 3, nextPage 4 is in range, previous is enabled, 4 + 1 >=
        // 5 disables next, and the pager moves; at index 4, nextPage 5 fails the check, so next is
        // disabled and the screen shakes.
        int nextPage = Integer.valueOf(articlePosition) + 1;
        int maxPage = Integer.valueOf(articleTotalCount);
        if (nextPage >= 0 && nextPage < maxPage) {
            if (!leftButton.isEnabled() && nextPage > 0) {
                leftButton.setEnabled(true);
            }
            if (nextPage + 1 >= maxPage) {
                rightButton.setEnabled(false);
            }
            // setCurrentItem fires onPageSelected, whose updateActivity recomputes both buttons
            // and stores the new position.
            viewPager.setCurrentItem(nextPage);
        } else {
            rightButton.setEnabled(false);
            shakeAnimation();
        }
    }

    public void movePreviousArticle() {
        // At index 0, nextPage -1 fails the range check, so previous is disabled and the screen
        // shakes instead of moving.
        int nextPage = Integer.valueOf(articlePosition) - 1;
        int maxPage = Integer.valueOf(articleTotalCount);
        if (nextPage >= 0 && nextPage < maxPage) {
            if (!rightButton.isEnabled() && nextPage <= maxPage) {
                rightButton.setEnabled(true);
            }
            if (nextPage <= 0) {
                leftButton.setEnabled(false);
            }
            viewPager.setCurrentItem(nextPage);
        } else {
            leftButton.setEnabled(false);
            shakeAnimation();
        }
    }

    private void shakeAnimation() {
        Animation shakeAnimation = null;
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // The shake plays on the root container to show there is no article further in that
        // direction.
        findViewById(R.id.root_container).startAnimation(shakeAnimation);
    }

    /**
     * ViewPagerに表示するFragmentをハンドリングするAdapter
     */
    private class NewsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Caches each created fragment by index so the activity's own getItem calls reach the same
         * instance the pager shows, whose fields onPrepareOptionsMenu reads; entries are never
         * removed.
         */
        private Map<Integer, Fragment> fragmentHolder = new HashMap<Integer, Fragment>();

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 必要な時にFragmentと引数を作成する
         */
        @Override
        public Fragment getItem(int position) {

            // 既に管理しているFragmentの場合は、Holderから返して処理を終了する。
            if (fragmentHolder.get(position) != null) {
                return fragmentHolder.get(position);
            }

            // Fragmentに渡す引数を用意
            Intent intent = new Intent();
            // The fragment gets the one-based number for its title, while the URI below is built
            // from the zero-based position.
            intent.putExtra("position", position + 1); // 画面表示用記事番号
            intent.putExtra("total", articleTotalCount); // タイトル表示用
            intent.putExtra("categoryKey", categoryKey); // タイトル表示用
            intent.putExtra("categoryName", categoryName); // タイトル表示用
            // The whole row map goes to every fragment, not only the row for this page.
            intent.putExtra("newsCursorMap", cursorMap); // コンテンツ表示用

            // Fragmentの引数を作成
            Bundle inputBundle = intent.getExtras();

            intent = updateIntentDataFromBundle(intent, inputBundle,
                    position);

            Fragment fragment = new NewsDetailFragment();
            fragment.setArguments(BaseActivity.intentToFragmentArguments(intent));

            // Holderに保持して返す
            fragmentHolder.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is the total extra, parsed on every call; each index below it needs a
            // row in cursorMap, or building its fragment fails at the URI step.
            return Integer.valueOf(articleTotalCount);
        }
    }
}
