/*
 * Shows one category's article ranking as a paged, pull-to-refresh list in which each row can be
 * clipped or unclipped. loadListRows sends one page query through the async handler.
 * onQueryComplete then either replaces the rows (after a refresh) or merges the page into
 * mNewsCursor, which feeds NewsAdapter, and onScroll asks for the next page as the user nears the
 * end. The loading, refresh, last-page and cancelled flags coordinate these requests. Each row's
 * clip state lives in the adapter's clippedMap, keyed by row position, and is set by the clip
 * button, a fling, a long press and download results arriving in onAsyncTaskComplete. The host
 * activity is cast to BaseActivity for its theme, so it must be one.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.inject.Inject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.task.AsyncTask;
import jp.co.brimeren.woman.topics.task.ClipDownloadTask;
import jp.co.brimeren.woman.topics.task.ClipRemoveTask;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.DataUtils;
import jp.co.brimeren.woman.topics.util.Log;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;
import jp.co.brimeren.woman.topics.widget.PullToRefreshBase;
import jp.co.brimeren.woman.topics.widget.PullToRefreshListView;

import roboguice.fragment.RoboListFragment;
import roboguice.inject.InjectResource;

/**
 * ニュースリストブロックのFragment。
 *
 */
public class NewsListRankingFragment extends RoboListFragment implements NotifyingAsyncQueryHandler.AsyncQueryListener,
        AbsListView.OnScrollListener, AsyncTask.AsyncTaskCompleteListener, GestureDetector.OnGestureListener,
        View.OnTouchListener {

    // 1リストあたりの取得件数
    private static final int NEWS_LIMIT_COUNT = 20;

    /**
     * Replaced by reloadFromIntent each time; its clippedMap is the per-position clip state read
     * by bindView and written by the clip listeners and onAsyncTaskComplete.
     */
    private NewsAdapter mNewsCursorAdapter;

    /**
     * Runs the page queries off the UI thread and calls back onQueryComplete. Every query uses
     * NewsQuery._TOKEN, so one cancelOperation call drops any pending page.
     */
    private NotifyingAsyncQueryHandler mAsyncHandler;

    /**
     * Rows accumulated across pages; after a refresh it holds a copy of the first page. Its row
     * count is sent as "total" when an item is opened, and it is closed in onDestroy.
     */
    private MatrixCursor mNewsCursor;
    @Inject  private Activity activity;
    /**
     * Scratch rectangle that getPositionFromPoint overwrites with each child's hit rect, so it
     * holds no lasting value between calls.
     */
    @Inject
    private Rect rect;

    /**
     * Sent as the "related" parameter for both list and article requests.
     */
    @InjectResource(R.integer.get_related_news)
    private int isGetRelatedArticle;

    /**
     * Sent as the "article" parameter of the list query.
     */
    @InjectResource(R.integer.get_article_data)
    private int isIncludeArticle;

    /**
     * Its refresh listener restarts paging, and onQueryComplete stops its spinner once a refresh
     * result arrives.
     */
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Built once in onCreate and handed back by every onCreateView call.
     */
    private ViewGroup rootView;


    @Inject
    private LayoutInflater layoutInflater;

    @Inject
    private Intent intent;
    /**
     * URI of the most recent list query; onStop, onPause and onDestroy pass it to cancelSync.
     */
    private Uri contentUri;
    /**
     * Reference time for the relative "ago" labels. It is reset on each query completion, so
     * labels measure age against when the latest page arrived, not when a row is drawn.
     */
    private Date nowDate;

    /**
     * Receives list touches through onTouch and calls back into this fragment's onDown, onFling,
     * onLongPress and the other gesture methods.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);

    @Inject
    public HashMap<Integer,Integer> clippedMap;

    /**
     * Category key from the "categoryKey" argument; it stays empty when no arguments are given and
     * is sent as the "package" query parameter.
     */
    private String tab = "";

    /**
     * True from the moment a query starts until onQueryComplete, a refresh or a pause clears it;
     * loadListRows does nothing while it is set.
     */
    private boolean mNowLoading = false;
    /**
     * Set by onPause when it cancels a load in progress, so that onResume can run the same page
     * again.
     */
    private boolean mLoadCancelled = false;
    /**
     * Marks the pending query as a pull-to-refresh, which makes onQueryComplete replace the list
     * instead of merging into it.
     */
    private boolean mNowRefresh = false;
    /**
     * Set once a page comes back shorter than mListCountPerPage or empty; onScroll stops asking
     * for more pages until a refresh clears it.
     */
    private boolean mListLast = false;
    /**
     * One-based page number sent as "p"; onScroll increments it, and a refresh or reloadFromIntent
     * resets it to 1.
     */
    private int mListPage = 1;
    /**
     * Page size sent as "pp"; a result with fewer rows than this is treated as the last page.
     */
    private int mListCountPerPage = 20;
    /**
     * Row count after the latest merge. Zero means nothing has been merged yet, which lets
     * onQueryComplete tell an empty first page from the end of the list.
     */
    private int totalListCount = 0;
    /**
     * Only ever reset to INVALID_POSITION in onTouch.
     */
    private int flingedItemPosition = ListView.INVALID_POSITION;

    /* (非 Javadoc)
     * @see android.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the whole view tree here rather than in onCreateView, wires pull-to-refresh,
        // reads the category, starts the first page load and records a page view. The async
        // handler must exist before reloadFromIntent runs, because that method cancels through it.
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // 非同期Handlerを初期化
        mAsyncHandler = new NotifyingAsyncQueryHandler(activity.getContentResolver(), this);

        // ListViewを生成
        rootView = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.fragment_news_list,null);
        // Inflating with a null parent leaves the root without layout params, so they are set to
        // fill the parent explicitly.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));

        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.list);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 読み込み中のページは取り消し、その結果をリフレッシュとして扱わない
                mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
                // The loading flag must be cleared after the cancel; otherwise loadListRows would
                // skip the refresh query while the cancelled page still counted as loading.
                mNowLoading = false;
                mNowRefresh = true;
                // A refresh restarts from page 1 and allows paging again, even if the end had been
                // reached.
                mListLast = false;
                mListPage = 1;
                loadListRows();
            }
        });

        // 表示するcategoryKeyのセット
        Bundle b = getArguments();
        if ( !(b == null || b.isEmpty())) {
            tab = b.getString("categoryKey");
        }

        reloadFromIntent(intent);
        
        // The page-view path is "/", the activity's class name, "/" and the category key; with no
        // category argument it ends in a bare "/".
        final String pageView = "/"+activity.getClass().getName()+"/"+tab;
        AnalyticsUtils.trackPageView(activity,pageView);
    }

    /* (非 Javadoc)
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * reload for change of intent
     *
     * @param intent
     */
    public void reloadFromIntent(Intent intent) {
        // Drops any pending page query, installs a fresh adapter with no cursor (and so a fresh
        // clippedMap), and loads page 1.
        mAsyncHandler.cancelOperation(NewsQuery._TOKEN);

        // List表示用のAdapterをセット
        mNewsCursorAdapter = new NewsAdapter(activity);
        super.setListAdapter(mNewsCursorAdapter);

        // ページを1に
        mListPage = 1;

        // リスト情報を読み込む
        loadListRows();
    }

    // リスト情報を取得
    private void loadListRows() {
        // Builds the query parameters from the category, page size, page number, the two resource
        // flags and the activity theme, then starts one async query whose result arrives in
        // onQueryComplete. For example, page 3 sends pp=20 and p=3. Calls made while a load is
        // running are ignored.
        if(!mNowLoading){
            final String theme = ((BaseActivity) activity).theme;
        	final HashMap<String, String> qParams = new HashMap<String,String>()
            {{
                put("package", tab);
                put("pp", String.valueOf(mListCountPerPage));
                put("p", String.valueOf(mListPage));
                put("related", String.valueOf(isGetRelatedArticle));
                put("style", theme);
                put("article", String.valueOf(isIncludeArticle));}};

            //uriを生成
            contentUri = NewsContract.Ranking.buildNewsListUri(qParams);

            //クエリ実行
            mAsyncHandler.startQuery(NewsQuery._TOKEN, contentUri,
                    NewsQuery.PROJECTION);

            // ロード中フラグをセット
        	mNowLoading = true;
        }
    }



    /**
     * @param newsData
     */
    public void startAsyncDownloadTask(HashMap<String, String> newsData, int position) {
        // Starts the clip download through the application and registers this fragment as the
        // listener, so onAsyncTaskComplete runs when it finishes. The position travels with the
        // task and comes back in the result.
        NewsApplication app = (NewsApplication)activity.getApplication();
        ClipDownloadTask.startDownloadAsyncTask(app,newsData,position);
        app.setAsyncTaskCompleteListener(this);
    }

    /**
     * Interface for Asynchronous DownLoad Task
     */
    @Override
    public void onAsyncTaskComplete(AsyncTask.AsyncTaskResult taskResult) {
        // Runs only while the row cursor is open and the fragment is attached. The result must be
        // a ClipDownloadTask.AsyncDownloadTaskResult carrying the row position and whether the
        // download succeeded.
        if(mNewsCursor != null && !mNewsCursor.isClosed() && getActivity() != null){
            final int position = ((ClipDownloadTask.AsyncDownloadTaskResult)taskResult).cursorPosition;
            final Boolean isSuccessed = ((ClipDownloadTask.AsyncDownloadTaskResult)taskResult).result;

            // データ取得が終わったのでPostGetするのみ
            final Drawable clip = activity.getResources().getDrawable(R.drawable.clip_selector);
            final Drawable fail = activity.getResources().getDrawable(android.R.drawable.presence_busy);
            final Drawable background = isSuccessed ? clip: fail;

            final ViewGroup newsRoot = (ViewGroup)activity.findViewById(R.id.root_container);
            // getView with a null convertView builds and binds a new, detached row. Its toggle is
            // not shown on screen, so the setChecked below does not start another clip through
            // OnClipChangedListener. The on-screen rows are rebound by notifyDataSetChanged.
            final View v = mNewsCursorAdapter.getView(position, null, newsRoot);
            final NewsAdapter.Holder holder = (NewsAdapter.Holder)v.getTag();
            final ToggleButton ctb = holder.button;

            // Viewの更新
            v.findViewById(R.id.progress_bar).setVisibility(View.INVISIBLE);
            // 背景を設定
            ctb.setBackgroundDrawable(background);
            // 成否にかかわらず無条件にOFFとせず、成否の結果をもとにonOffを決定
            // ただしsuccessはOnOff両方あり得るが、ErrorはOFFしか無い
            ctb.setChecked(isSuccessed);

            mNewsCursorAdapter.notifyDataSetChanged();

            // タスクをnullへ
            ((NewsApplication)activity.getApplication()).setTask(null);

            // Success records CLIPPED and failure records CLIP_FAILED for the row. Later binds
            // then take the state from the map without querying the database.
            int status = isSuccessed ? mNewsCursorAdapter.CLIPPED : mNewsCursorAdapter.CLIP_FAILED; 
            mNewsCursorAdapter.clippedMap.remove(Integer.valueOf(position));
            mNewsCursorAdapter.clippedMap.put(position, status);
        }
    }

    /**
     * Opens the article detail for the tapped row. The URI carries the row's article code,
     * package, type and ad values plus the related flag and theme. The extras carry the category,
     * the zero-based position as a string, the total row count and a map of every row.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // HashMapに持ち替えて次の画面に送る
    	final Cursor cursor = (Cursor)mNewsCursorAdapter.getItem(position);
    	final String newsCode = cursor.getString(cursor.getColumnIndex("article_code"));
    	final String packageCategory = cursor.getString(cursor.getColumnIndex("package"));
    	final String theme = ((BaseActivity) activity).theme;
        final String type = cursor.getString(cursor.getColumnIndex("type"));
        final String ad_type = cursor.getString(cursor.getColumnIndex("ad"));

        final HashMap<String, String> qParams = new HashMap<String,String>()
        {{
            put("article_code", newsCode);
            put("package", packageCategory);
            put("related", String.valueOf(isGetRelatedArticle));
            put("style", theme);
            put("type", type);
            put("ad", ad_type);
        }};

        Uri cUri = NewsContract.News.buildNewsArticleUri(qParams);
        // 記事詳細表示
    	Intent intent = new Intent(Intent.ACTION_VIEW,cUri);
    	// 渡したいものを全部渡す
    	intent.putExtra("categoryKey",tab);
    	intent.putExtra("categoryName", NewsContract.Category.getCategoryName(tab, activity));
    	// キーは0からなので
    	intent.putExtra("position", String.valueOf(position));
    	intent.putExtra("total", String.valueOf(mNewsCursor.getCount()));
    	// getHashMapFromCursor moves this cursor, which is the adapter's, from its first row to
    	// past its last.
    	intent.putExtra("newsCursorMap",getHashMapFromCursor(cursor));

        ((BaseActivity)activity).openActivityOrFragment(intent);
        getListView().setItemChecked(position, true);
    }

    /**
     * @param cursor
     * @return
     */
    public HashMap<Integer, HashMap<String, String>> getHashMapFromCursor(final Cursor cursor) {
        // Copies each row of the cursor into a string map keyed by the row's position (0, 1, 2,
        // ...), adding the current theme and the related flag to every entry. It reads the first
        // row before checking moveToNext, so the cursor must hold at least one row, and it leaves
        // the cursor past its last row.
        final String theme = ((BaseActivity) activity).theme;
        HashMap<Integer,HashMap<String,String>> map;
        cursor.moveToFirst();
        map = new HashMap<Integer,HashMap<String,String>>();
        do {
            map.put(
                    cursor.getPosition(),
                    new HashMap<String,String>()
                    {{
                        put("article_code", cursor.getString(cursor.getColumnIndex("article_code")));
                        put("title", cursor.getString(cursor.getColumnIndex("title")));
                        put("source_name", cursor.getString(cursor.getColumnIndex("source_name")));
                        put("publish_start_date", cursor.getString(cursor.getColumnIndex("publish_start_date")));
                        put("package", cursor.getString(cursor.getColumnIndex("package")));
                        put("thumb", cursor.getString(cursor.getColumnIndex("thumb")));
                        put("publish_end_date", cursor.getString(cursor.getColumnIndex("publish_end_date")));
                        put("style", theme);
                        put("related", String.valueOf(isGetRelatedArticle));
                        put("type", cursor.getString(cursor.getColumnIndex("type")));
                        put("ad", cursor.getString(cursor.getColumnIndex("ad")));
                    }}
            );
        } while (cursor.moveToNext());
        return map;
    }

    /**
     * The list view only exists once the view is created, so touch, scroll and single-choice setup
     * happen here. Single choice lets onListItemClick keep the opened row checked.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnTouchListener(this);
        getListView().setOnScrollListener(this);
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Handles each page result. A non-empty result either replaces the list (on refresh) or is
     * merged into mNewsCursor by article code, and a page shorter than the page size, such as 12
     * rows when 20 were asked for, marks the end. An empty result after rows already exist also
     * marks the end. A null result, or an empty one when nothing was loaded yet, hides the empty
     * view and shows a network error toast. When the view is gone, only the flag handling runs.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        nowDate = new Date();

        // ロード中フラグを解除
        mNowLoading = false;

        final View v = getView();
        if ((cursor != null || totalListCount == 0) && v != null && !isDetached() && getActivity() != null) {
            if (cursor != null && cursor.moveToFirst()) {

                int totalRecord = cursor.getCount();
                // ロード完了判定
                if (totalRecord < mListCountPerPage) {
                    mListLast = true;
                }

                // Pull to Refreshの場合
                if(mNowRefresh){
                    mNowRefresh = false;

                    // mListPageを1にリセット
                    mListPage = 1;

                    // データのコピー
                    mNewsCursor = DataUtils.getMatrixCursorFromCursor(cursor, NewsQuery.PROJECTION, mListCountPerPage);
                    pullToRefreshListView.onRefreshComplete();
                    mNewsCursorAdapter.changeCursor(cursor);
                    mNewsCursorAdapter.getCursor().requery();
                    mNewsCursorAdapter.clippedMap = new HashMap<Integer, Integer>();
                    mNewsCursorAdapter.notifyDataSetChanged();

                } else{
                    // データのマージ
                    mNewsCursor = DataUtils.mergeCursor(mNewsCursor, cursor, NewsQuery.PROJECTION, "article_code",NEWS_LIMIT_COUNT);
                    mNewsCursorAdapter.changeCursor( mNewsCursor );
                    mNewsCursorAdapter.getCursor().requery();
                    totalListCount = mNewsCursor.getCount();
                }

            } else if (cursor != null && totalListCount > 0) {
                // 次のページが空の場合はリスト末尾
                mListLast = true;
            } else {
                // データが無い場合は空表示を隠してエラーを表示
                v.findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
                AppUtils.showToastShort(getActivity(), getString(R.string.text_err_network_title));
            }
        }
        // 空または失敗したリフレッシュでもスピナーを止める
        if (mNowRefresh && (cursor == null || cursor.getCount() == 0)) {
            mNowRefresh = false;
            pullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * 時間を計算する
     * @param from
     * @param to
     * @return
     */
    private String getDateDiff(Date from, Date to) {

        // Whole minutes between the two dates, with integer division rounding down. For example,
        // 90 minutes is at least 60, so it shows 90/60 = "1" with the hours suffix; 3000 minutes
        // is at least 24 hours, so it shows 3000/1440 = "2" with the days suffix. A start date
        // later than the reference gives a negative count, which falls in the minutes branch.
        long diff = (to.getTime() - from.getTime())/(1000*60);

        String diffString;

        if (diff < 60) {
            // 分を表示
            diffString = String.valueOf(diff) + getString(R.string.text_ii_ago);
        } else {
            if (diff/60 < 24) {
                // 時間を表示
                diffString = String.valueOf(diff/60) + getString(R.string.text_hh_ago);
            } else {
                // 日数を表示
                diffString = String.valueOf(diff/(60*24)) + getString(R.string.text_dd_ago);
            }
        }

        return diffString;
    }

    /* (非 Javadoc)
     * @see android.app.Fragment#onStop()
     */
    @Override
    public void onStop() {
        // Stops the pending page query and any sync on the last query URI. The restart flag that
        // onPause may have set is left untouched.
        super.onStop();
        mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
        activity.getContentResolver().cancelSync(contentUri);
    }

    /* (非 Javadoc)
     * @see android.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        // Cancels the pending page. If a page was loading, it is recorded as cancelled and the
        // loading flag is cleared, so the loadListRows call in onResume is not skipped.
        super.onPause();
        mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
        if (mNowLoading) {
            mNowLoading = false;
            mLoadCancelled = true;
        }
        activity.getContentResolver().cancelSync(contentUri);
    }

    /**
     * Reissues the interrupted query for the same mListPage, since onPause left the page number
     * unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 中断された読み込みを再開
        if (mLoadCancelled) {
            mLoadCancelled = false;
            loadListRows();
        }
    }

    /* (非 Javadoc)
     * @see android.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Closes the accumulated row cursor if it is still open and stops sync on the last query
        // URI.
        super.onDestroy();
        if (mNewsCursor != null && !mNewsCursor.isClosed()) {
            mNewsCursor.close();
        }

        // Uriの同期を止める
        this.activity.getContentResolver().cancelSync(contentUri);
    }

    /**
     * Binds ranking rows and tracks each row's clip state in clippedMap, keyed by cursor position,
     * using the four state constants below. The adapter starts with no cursor; onQueryComplete
     * supplies one through changeCursor.
     */
    private class NewsAdapter extends CursorAdapter {

        /**
         * A position's entry is written on every bind, so after the first bind the database is
         * queried again only for positions marked NOW_CLIPPING.
         */
        public HashMap<Integer,Integer> clippedMap = new HashMap<Integer, Integer>();

        private final int NOT_CLIPPED   = 0;
        private final int CLIPPED       = 1;
        private final int NOW_CLIPPING  = 2;
        private final int CLIP_FAILED   = 3;

        public NewsAdapter(Context context) {
            super(context, null);
        }

        /**
         * Inflates one ranking row and caches its child views in a Holder tag for bindView and
         * onAsyncTaskComplete. The clip toggle is made non-focusable so that the row itself still
         * receives list item clicks.
         */
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            final View v = layoutInflater.inflate(R.layout.list_item_news_ranking, parent, false);
            final Holder holder = new Holder();
            holder.title = (TextView) v.findViewById(R.id.title);
            holder.button = (ToggleButton) v.findViewById(R.id.clip_button);
            holder.button.setFocusable(false);
            holder.progress = (ProgressBar)v.findViewById(R.id.progress_bar);
            holder.hoursAgo = (TextView) v.findViewById(R.id.hours_ago);
            holder.source = (TextView) v.findViewById(R.id.source);
            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.rank_image = (ImageView) v.findViewById(R.id.rank_image);
            holder.source_color = v.findViewById(R.id.source_color);
            v.setTag(holder);
            return v;
        }

        /**
         * Fills a row from the cursor's current row: relative date, title, category or source
         * label, rank badge, striped background, clip state and listener, and the position-based
         * image.
         */
        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            // If the start date is missing or does not match the pattern, the error is logged and
            // the label stays empty.
            String dateString = "";
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                final Date date = sdf.parse(cursor.getString(cursor.getColumnIndex("publish_start_date")));
                dateString = getDateDiff(date,nowDate);
            } catch (Exception e) {
                Log.e("date","parse error, caused by "+e.getMessage());
            }
            final Holder holder = (Holder)view.getTag();

            // Viewの更新
            holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));

            // In the all-categories tab, each row's package picks a category label and a colored
            // strip. In a single category, the source name is shown and the strip is hidden.
            if (tab.equals(context.getResources().getString(R.string.category_key_all))) {
                if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_gourmet))) {
                    holder.source.setText(context.getResources().getString(R.string.category_gourmet));
                    holder.source_color.setBackgroundColor(Color.rgb(155, 100, 0));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_beauty))) {
                    holder.source.setText(context.getResources().getString(R.string.category_beauty));
                    holder.source_color.setBackgroundColor(Color.rgb(222, 77, 59));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_fashion))) {
                    holder.source.setText(context.getResources().getString(R.string.category_fashion));
                    holder.source_color.setBackgroundColor(Color.rgb(235, 107, 148));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_love))) {
                    holder.source.setText(context.getResources().getString(R.string.category_love));
                    holder.source_color.setBackgroundColor(Color.rgb(240, 105, 122));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_lifestyle))) {
                    holder.source.setText(context.getResources().getString(R.string.category_lifestyle));
                    holder.source_color.setBackgroundColor(Color.rgb(224, 150, 0));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_night))) {
                    holder.source.setText(context.getResources().getString(R.string.category_night));
                    holder.source_color.setBackgroundColor(Color.rgb(142, 91, 186));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_odekake))) {
                    holder.source.setText(context.getResources().getString(R.string.category_odekake));
                    holder.source_color.setBackgroundColor(Color.rgb(158, 182, 71));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_entertainment))) {
                    holder.source.setText(context.getResources().getString(R.string.category_entertainment));
                    holder.source_color.setBackgroundColor(Color.rgb(218, 99, 36));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_digital))) {
                    holder.source.setText(context.getResources().getString(R.string.category_digital));
                    holder.source_color.setBackgroundColor(Color.rgb(240, 105, 122));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_joshitopi_food))) {
                    holder.source.setText(context.getResources().getString(R.string.category_joshitopi_food));
                    holder.source_color.setBackgroundColor(Color.rgb(155, 100, 0));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_joshitopi_beauty))) {
                    holder.source.setText(context.getResources().getString(R.string.category_joshitopi_beauty));
                    holder.source_color.setBackgroundColor(Color.rgb(222, 77, 59));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_joshitopi_love))) {
                    holder.source.setText(context.getResources().getString(R.string.category_joshitopi_love));
                    holder.source_color.setBackgroundColor(Color.rgb(240, 105, 122));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_joshitopi_lifestyle))) {
                    holder.source.setText(context.getResources().getString(R.string.category_joshitopi_lifestyle));
                    holder.source_color.setBackgroundColor(Color.rgb(224, 150, 0));
                }else if (cursor.getString(cursor.getColumnIndex("package")).equals(context.getResources().getString(R.string.category_key_joshitopi_child))) {
                    holder.source.setText(context.getResources().getString(R.string.category_joshitopi_child));
                    holder.source_color.setBackgroundColor(Color.rgb(158, 182, 71));
                }
                holder.source_color.setVisibility(View.VISIBLE);
            } else {
                holder.source.setText(cursor.getString(cursor.getColumnIndex("source_name")));
                holder.source_color.setVisibility(View.GONE);
            }

            // The adapter's context is cast to BaseActivity for its theme name, which picks the
            // badge and stripe colors; any name other than pink, blue or green uses the black set.
            String theme = ((BaseActivity)context).theme;

            //順位の設定
            holder.rank_image.setVisibility(View.VISIBLE);

            // Only positions 0 to 2 get a rank badge, drawn in the theme's color. From position 3
            // on, the badge is hidden but keeps its space.
            if(cursor.getPosition() == 0){
            	if(theme.equals("pink")){
            		holder.rank_image.setImageResource(R.drawable.pink_ranking_01);	
            	}else if(theme.equals("blue")){
            		holder.rank_image.setImageResource(R.drawable.blue_ranking_01);	
            	}else if(theme.equals("green")){
            		holder.rank_image.setImageResource(R.drawable.green_ranking_01);	
            	}else{	
                	holder.rank_image.setImageResource(R.drawable.black_ranking_01);	
            	}
            }else if(cursor.getPosition() == 1){
            	if(theme.equals("pink")){
                    holder.rank_image.setImageResource(R.drawable.pink_ranking_02);	
                }else if(theme.equals("blue")){
                    holder.rank_image.setImageResource(R.drawable.blue_ranking_02);	
                }else if(theme.equals("green")){
                    holder.rank_image.setImageResource(R.drawable.green_ranking_02);	
                }else{	
                	holder.rank_image.setImageResource(R.drawable.black_ranking_02);
                }
            }else if(cursor.getPosition() == 2){
            	if(theme.equals("pink")){
            		holder.rank_image.setImageResource(R.drawable.pink_ranking_03);	
            	}else if(theme.equals("blue")){
            		holder.rank_image.setImageResource(R.drawable.blue_ranking_03);	
            	}else if(theme.equals("green")){
            		holder.rank_image.setImageResource(R.drawable.green_ranking_03);	
            	}else{	
                	holder.rank_image.setImageResource(R.drawable.black_ranking_03);	
            	}
            }else{
            	holder.rank_image.setVisibility(View.INVISIBLE);
            }

            // Even positions get the theme's tint and odd positions are transparent; for example,
            // positions 0 and 2 are tinted while 1 and 3 are not.
            if ((cursor.getPosition()%2) == 0) {
            	if(theme.equals("pink")){
            		view.setBackgroundColor(Color.rgb(255, 226, 226));
            	}else if(theme.equals("blue")){
            		view.setBackgroundColor(Color.rgb(206, 236, 241));
            	}else if(theme.equals("green")){
            		view.setBackgroundColor(Color.rgb(221, 236, 201));
            	}else{
                	view.setBackgroundColor(Color.rgb(221, 221, 221));
            	}
            } else {
            	view.setBackgroundColor(Color.argb(0, 0, 0, 0));
            }

            holder.hoursAgo.setText(dateString);
            holder.position = cursor.getPosition();
            // A new listener is made on each bind to capture this row's data and position, because
            // the view may be reused for another position. It is attached only after
            // detectClipState has applied the state, so applying the state does not run the new
            // listener.
            holder.clipListener = new OnClipChangedListener(cursor);

            // クリップ状態を、DB、非同期処理の状態をもとに決定
            detectClipState(holder.button, holder.progress, cursor);

            // リスナをつける
            addClipButtonListener(holder.button, holder.clipListener);

            // The image comes from NewsDefine.RANKING_IMAGES looked up by row position, so it
            // follows rank rather than the article.
            holder.image.setImageResource(NewsDefine.RANKING_IMAGES.get(holder.position).intValue());

        }

        /**
         * @param tb ToggleButton
         */
        public void detectClipState(ToggleButton tb, ProgressBar progress, Cursor cursor) {
        	// Works out the row's clip state, stores it in clippedMap, and makes the toggle and
        	// spinner match. Not clipped and clipped show the clip drawable unchecked or checked,
        	// clipping hides the toggle behind the spinner, and a failure shows the failure
        	// drawable unchecked. A background is only replaced when it does not equal the wanted
        	// drawable.
        	final Drawable clip = activity.getResources().getDrawable(R.drawable.clip_selector);
        	final Drawable fail = activity.getResources().getDrawable(android.R.drawable.presence_busy);
            final Drawable background = tb.getBackground();

            // DB及び非同期処理の状態からクリップ状態を決定
            final int clipStatus = getClipStatus(cursor);

            // マップを更新
            clippedMap.put(cursor.getPosition(), clipStatus);

            // The toggle is shown again only when it was hidden, which is also the only case where
            // the spinner gets hidden.
            switch (clipStatus) {
                case NOT_CLIPPED:
                    // DBにもマップにもcursorのアイテムが見つからない場合
                    if (!background.equals(clip) ) {
                        tb.setBackgroundDrawable(clip);
                    }
                    if (tb.getVisibility() == View.INVISIBLE) {
                        tb.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.INVISIBLE);
                    }
                    tb.setChecked(false);

                    break;
                case CLIPPED:
                    // DBにcursorのアイテムが存在する場合
                    if (!background.equals(clip) ) {
                        tb.setBackgroundDrawable(clip);
                    }

                    if (tb.getVisibility() == View.INVISIBLE) {
                        tb.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.INVISIBLE);
                    }
                    tb.setChecked(true);

                    break;
                case NOW_CLIPPING:
                    // クリップ中の場合
                    if (progress.getVisibility() == View.INVISIBLE) {
                        tb.setVisibility(View.INVISIBLE);
                        progress.setVisibility(View.VISIBLE);
                    }

                    break;
                case CLIP_FAILED:
                    if (!background.equals(fail) ) {
                        tb.setBackgroundDrawable(fail);
                    }
                    if (tb.getVisibility() == View.INVISIBLE) {
                        tb.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.INVISIBLE);
                    }
                    tb.setChecked(false);

                    break;
                default:
                    break;
            }
        }

        /**
         * @param cursor
         * @return
         */
        private int getClipStatus(final Cursor cursor) {
            // Uses the map's state unless the position has none or is still clipping; in those
            // cases it queries the clip provider for the article's clip id under the current
            // theme. A non-null result cursor counts as clipped and a null one as not clipped,
            // except that a clipping position stays clipping until the lookup says clipped. For
            // example, NOW_CLIPPING with a null cursor returns NOW_CLIPPING, and a missing entry
            // with a non-null cursor returns CLIPPED.
            int clipStatus = NOT_CLIPPED;
            final Integer i = clippedMap.get(cursor.getPosition());
            if(i == null || i == NOW_CLIPPING){
                // マップに状態が無いか、クリップ中の場合はDBを調べる
                final String newsCode = cursor.getString(cursor.getColumnIndex("article_code"));
                final String style = ((BaseActivity) activity).theme;
                // クリップ情報があるかないかチェック
                final HashMap<String, String> clipItemParams = new HashMap<String, String>() {{
                    put("clip_id",NewsContract.Clip.getClipId(newsCode, style));
                }};
                final Uri contentUriClipItem = NewsContract.Clip.buildClipFilenameUri(clipItemParams);
                final String[] projection = {"_id"};

                //条件に見合った記事が存在するかを確認
                final Cursor cursor2 = activity.getContentResolver().query(contentUriClipItem,projection,null,null,null);
                if (cursor2 == null) {
                    clipStatus = NOT_CLIPPED;
                } else {
                    clipStatus = CLIPPED;
                }

                // クリップ中でDBに無ければクリップ中のまま
                if(i != null){
                    if(i.intValue() == NOW_CLIPPING && clipStatus != CLIPPED){
                        clipStatus = NOW_CLIPPING;
                    }
                }

                // Cursorを閉じる
                if(cursor2 != null){
                    cursor2.close();
                }
            } else {
                // その他の場合は、マップの状態を使う
                clipStatus = i;
            }

            return clipStatus;
        }

        private void addClipButtonListener(final ToggleButton tb, OnClipChangedListener listener) {
            tb.setOnCheckedChangeListener(listener);
        }

        @Override
        public View newDropDownView(final Context context, final Cursor cursor, final ViewGroup parent) {
            return super.newDropDownView(context, cursor, parent);
        }

        /**
         * Child views of one row, plus the position and listener from its latest bind.
         */
        final class Holder {
            public TextView title;
            public ToggleButton button;
            public ProgressBar progress;
            public TextView hoursAgo;
            public TextView source;
            public ImageView image;
            public ImageView rank_image;
            public int position;
            public OnClipChangedListener clipListener;
            public View source_color;
        }

        /**
         * Holds a copy of one row's fields taken at bind time, so a toggle acts on that article
         * even after the cursor moves.
         */
        private class OnClipChangedListener implements CompoundButton.OnCheckedChangeListener {
            int position;
            HashMap<String,String> newsData;

            /**
             * getActivity must be non-null here because its theme is read. The cursor's current
             * position becomes the row position.
             */
            public OnClipChangedListener(Cursor cursor) {
                final String theme = ((BaseActivity) getActivity()).theme;
                newsData =  new HashMap<String,String>()
                {{
                    put("article_code", cursor.getString(cursor.getColumnIndex("article_code")));
                    put("title", cursor.getString(cursor.getColumnIndex("title")));
                    put("source_name", cursor.getString(cursor.getColumnIndex("source_name")));
                    put("publish_start_date", cursor.getString(cursor.getColumnIndex("publish_start_date")));
                    put("package", cursor.getString(cursor.getColumnIndex("package")));
                    put("thumb", cursor.getString(cursor.getColumnIndex("thumb")));
                    put("publish_end_date", cursor.getString(cursor.getColumnIndex("publish_end_date")));
                    put("style", theme);
                    put("type", cursor.getString(cursor.getColumnIndex("type")));
                    put("ad", cursor.getString(cursor.getColumnIndex("ad")));
                }};
                // PositionはCursorから
                position = cursor.getPosition();
            }

            /**
             * Acts only while the toggle is on screen, so setChecked on hidden or detached rows,
             * such as the one built in onAsyncTaskComplete, does nothing. Checking starts the
             * download, marks the row clipping and swaps the toggle for its sibling spinner.
             * Unchecking starts a remove task and marks the row not clipped. Both send an
             * analytics event with the article code.
             */
            @Override
            public void onCheckedChanged(CompoundButton tb, boolean isChecked) {
                if(tb.isShown()){
                    // マップの状態を更新
                    clippedMap.remove(Integer.valueOf(position));

                    if (isChecked) {
                        // AsyncTaskのstartを開始
                        startAsyncDownloadTask(newsData, position);
                        clippedMap.put(position, NOW_CLIPPING);

                        // Viewの更新
                        tb.setVisibility(View.INVISIBLE);
                        final ViewGroup parent =  (ViewGroup)tb.getParent();
                        parent.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

                        //analytics
                        AnalyticsUtils.trackEvent(activity,"clip","add",newsData.get("article_code"),1);

                    } else {
                        // AsyncTaskのstartを開始
                        final ClipRemoveTask task = new ClipRemoveTask(activity);
                        task.execute(newsData);

                        clippedMap.put(position, NOT_CLIPPED);

                        //analytics
                        AnalyticsUtils.trackEvent(activity,"clip","remove",newsData.get("article_code"),1);

                    }
                }

            }
        }
    }

    /**
     * Every list query uses this token and projection. The same projection is passed to DataUtils
     * when rows are copied or merged.
     */
    private interface NewsQuery {

        public static final int _TOKEN = NewsDefine.ASYNC_TASK_TOKEN_RANKING;

        public static final String[] PROJECTION = {
                "_id",
                "article_code",
                "html",
                "title",
                "thumb",
                "package",
                "source_name",
                "publish_end_date",
                "publish_start_date",
                "type",
                "ad",
        };
    }

    /**
     * Returning false leaves down events to the pull-to-refresh handler in onTouch, which is
     * reached only when the detector does not consume the event.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // 不要
        return false;
    }

    /**
     * Toggles the clip of the row under the end point when the gesture's start X exceeds its end X
     * by more than NewsDefine.FLING_SIZE; for example, a move from x=400 to x=100 qualifies if
     * FLING_SIZE is below 300. Returning true then keeps the event from the pull-to-refresh
     * handler.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        
        //check flinged right
        boolean flingedRight = false;
        if(e1.getX() - e2.getX() > NewsDefine.FLING_SIZE){
        	flingedRight = true;	
        }
        
        //check flinged left
        boolean flingedLeft = false;
        if(e2.getX() - e1.getX() > NewsDefine.FLING_SIZE){
        	flingedLeft = true;	
        }
        
        // The position is taken from the point where the gesture ended, in list-view coordinates.
        int flingedItemPositionAtDown = getPositionFromPoint(e2.getX(), e2.getY());
        int firstVisbleItemPosition = getListView().getFirstVisiblePosition();

        boolean isConsumed = false;
        if ( flingedItemPositionAtDown != ListView.INVALID_POSITION && flingedRight) {
            toggleClip(flingedItemPositionAtDown, firstVisbleItemPosition);
            isConsumed = true;
        } 

        return isConsumed;
    }

    /**
     * Converts the adapter position to a child index (position 13 with 10 as the first visible
     * position gives child 3) and flips that row's toggle, which runs OnClipChangedListener to
     * clip or unclip. A hidden toggle means a clip is in progress, so nothing happens in that
     * case. Otherwise the row slides out with an animation.
     */
    public void toggleClip(final int flingedItemPositionAtDown, final int firstVisbleItemPosition) {
        final View flingedChild = getListView().getChildAt(flingedItemPositionAtDown - firstVisbleItemPosition);
        final ToggleButton tb = (ToggleButton) flingedChild.findViewById(R.id.clip_button);

        if (tb.getVisibility() != View.INVISIBLE) {
            tb.setChecked(!tb.isChecked());

            // アニメーションを表示
            final View flingedItem = flingedChild.findViewById(R.id.item);
            final Animation anim = AnimationUtils.loadAnimation (activity, R.anim.slide_right_out_quart_quart);
            flingedItem.startAnimation(anim);
        }
    }

    /**
     * A long press on a row toggles its clip the same way as a fling.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        int flingedItemPositionAtDown = getPositionFromPoint(e.getX(), e.getY());
        int firstVisbleItemPosition = getListView().getFirstVisiblePosition();
        if (flingedItemPositionAtDown != ListView.INVALID_POSITION) {
            toggleClip(flingedItemPositionAtDown, firstVisbleItemPosition);
        }
    }

    /**
     * Gesture-level scrolling is not consumed, so the list keeps scrolling normally.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 不要
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // 不要
    }

    /**
     * Returning false lets the up event continue to the pull-to-refresh handler and the list view.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // 不要
        return false;
    }

    /**
     * Each event goes first to the gesture detector and, only if it is not consumed there, to the
     * pull-to-refresh handler. When neither consumes it, false is returned and the list view
     * handles it as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(flingedItemPosition != ListView.INVALID_POSITION){
            flingedItemPosition = ListView.INVALID_POSITION;
        }

        return gestureDetector.onTouchEvent(event) || pullToRefreshListView.onTouch(v, event);
    }

    /**
     * Finds the adapter position of the visible child whose hit rect contains the point, scanning
     * children from last to first; a hit on child 3 with first visible position 10 gives 13.
     * Returns INVALID_POSITION when the point lies outside every row.
     */
    private int getPositionFromPoint(float x, float y) {
        int pos = ListView.INVALID_POSITION;
        final Rect frame = rect;
        final ListView listView = getListView();
        final int count = listView.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = listView.getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains((int) x, (int) y)) {
                pos = listView.getFirstVisiblePosition() + i;
                break;
            }
        }
        return pos;
    }

	/**
	 * Required by OnScrollListener; scroll state changes need no handling.
	 */
	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    /**
     * Asks for the next page once the last visible row reaches two thirds of the loaded rows. With
     * 20 rows, first visible plus visible count must reach 13.33, so 7 + 7 = 14 loads page 2 but 6
     * + 7 = 13 does not. Nothing loads when the list is empty, a load is running, or the last page
     * was seen.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 表示位置がリストの末尾に近づいたら次のページを読み込む
        if(firstVisibleItem + visibleItemCount >= totalItemCount/1.5 && (totalItemCount > 0)) {
            // ロード完了していなければ読み込む
            if(!mListLast && !mNowLoading){
                // ページ更新
                mListPage++;
                // データ読み込み
                loadListRows();
            }
        }
    }
}
