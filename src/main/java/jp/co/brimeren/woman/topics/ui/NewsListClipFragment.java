/*
 * Shows the user's clipped articles for one category as a list; tapping a row opens the article,
 * and a horizontal fling reveals that row's delete area. onCreate starts an asynchronous
 * content-provider query through NotifyingAsyncQueryHandler. onQueryComplete merges the result
 * into mNewsCursor, hands it to the inner NewsAdapter and may show a one-time help overlay.
 * Touches on the list reach onTouch, which feeds a GestureDetector whose onFling opens or closes a
 * row's delete area, with flingedItemPosition recording the open row. Pressing delete starts
 * ClipRemoveTask and rebuilds mNewsCursor without that row, while the lifecycle methods cancel a
 * running query and onResume restarts one that onPause cut off.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.google.inject.Inject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.task.ClipRemoveTask;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.DataUtils;
import jp.co.brimeren.woman.topics.util.Log;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;

import roboguice.fragment.RoboListFragment;
import roboguice.inject.InjectResource;

/**
 * Serves as its own query, gesture, touch and item-click listener: the async handler and gesture
 * detector receive this fragment when they are created, and the list listeners are set in
 * onActivityCreated.
 */
public class NewsListClipFragment extends RoboListFragment implements
        NotifyingAsyncQueryHandler.AsyncQueryListener, GestureDetector.OnGestureListener,
        View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * Groups the token and the column list used for the clip list query.
     */
    private interface NewsQuery {

        /**
         * Identifies this fragment's query to the async handler, so cancelOperation in
         * reloadFromIntent, onPause and onStop cancels the queries started with this token.
         */
        int _TOKEN = NewsDefine.ASYNC_TASK_TOKEN_CLIP;

        /**
         * Columns requested from the provider; rebuildList also uses this array, in this order, as
         * the column set of the MatrixCursor it builds after a delete.
         */
        String[] PROJECTION = {
                "_id",
                "clip_id",
                "file_name",
                "article_code",
                "title",
                "publish_start_date",
                "expire_date",
                "thumb",
                "package",
                "source_name",
                "publish_start_date",
                "style"
        };
    }

    /**
     * Row limit passed to DataUtils.mergeCursor in onQueryComplete.
     */
    private static final int NEWS_LIMIT_COUNT = 200;

    /**
     * Reference time for the "ago" text; it is set once per completed query, so every row bound
     * from that result is measured against the same moment.
     */
    private Date nowDate;

    /**
     * Preference key for the help counter that showHelp reads and increases.
     */
    @InjectResource(R.string.pref_help_flag_clip_key)
    private String prefKeyHelpFlag;

    @Inject
    private Activity activity;

    @Inject
    private LayoutInflater layoutInflater;

    @Inject
    private SharedPreferences pref;

    @Inject
    private Intent intent;

    /**
     * Reused by getPositionFromPoint as scratch space for each child's hit rectangle, so a fling
     * does not allocate a new Rect per child.
     */
    @Inject
    private Rect rect = new Rect();

    /**
     * Replaced on each reloadFromIntent; onItemClick and the delete path read the shown rows
     * through it.
     */
    private NewsAdapter mNewsCursorAdapter;

    /**
     * Created in onCreate before reloadFromIntent, which needs it to cancel and start queries.
     */
    private NotifyingAsyncQueryHandler mAsyncHandler;
    /**
     * Receives the events that onTouch passes in and calls this fragment's OnGestureListener
     * methods, mainly onFling.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);
    /**
     * Category key taken from the "categoryKey" argument; it stays empty when no arguments are
     * given. It sets the query's package parameter, decides whether earlier rows are merged, and
     * decides whether rows show category labels.
     */
    private String tab = "";

    /**
     * Rows currently shown; built in onQueryComplete, replaced by rebuildList after a delete, and
     * closed in onDestroy.
     */
    private MatrixCursor mNewsCursor;
    /**
     * Kept so that rebuildList can find the empty view and the list container when the last clip
     * is removed.
     */
    private ViewGroup mRootView;

    /**
     * True from startQuery until onQueryComplete or onPause; while it is set, loadListRows starts
     * nothing.
     */
    private boolean mNowLoading = false;
    /**
     * Set by onPause when it interrupts a running query, so onResume knows to start the query
     * again.
     */
    private boolean mResumeLoading = false;

    /**
     * INVALID_POSITION means no row currently shows its delete button.
     */
    private int flingedItemPosition = AdapterView.INVALID_POSITION;

    /** コンテンツURI */
    private Uri contentUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setHasOptionsMenu(true);

        // The handler reports finished queries back to this fragment's onQueryComplete.
        mAsyncHandler = new NotifyingAsyncQueryHandler(activity.getContentResolver(), this);

        Bundle args = getArguments();
        if (args != null && !args.isEmpty()) {
            tab = args.getString("categoryKey");

        }
        // Builds the adapter and starts the first query; this needs mAsyncHandler and tab, which
        // are set above.
        reloadFromIntent(intent);

        // The tracked page name joins the activity's class name and the category key with slashes.
        String pageName = "/" + activity.getClass().getName() + "/" + tab;
        AnalyticsUtils.trackPageView(activity, pageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root has no layout parameters of its own; the next
        // line gives it fill-parent in both directions.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_news_clip_list, null);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        return mRootView;
    }

    /** リロードに伴う設定を行う */
    public void reloadFromIntent(final Intent intent) {
        // Drops any query still pending for the old adapter before that adapter is replaced.
        mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
        // The new adapter starts with no cursor; rows appear only after onQueryComplete calls
        // changeCursor.
        mNewsCursorAdapter = new NewsAdapter(activity);
        super.setListAdapter(mNewsCursorAdapter);
        loadListRows();
    }

    /** データの読み込み */
    private void loadListRows() {
        // Prevents a second concurrent query; the flag is cleared in onQueryComplete and onPause.
        if (!mNowLoading) {
            final HashMap<String, String> params = new HashMap<String, String>() {
                {
                    // The theme field of the hosting BaseActivity and the category key become
                    // query parameters of the list URI.
                    put("style", ((BaseActivity) activity).theme);
                    put("package", tab);
                }
            };
            // Stored so that onPause, onStop and onDestroy can pass the same URI to cancelSync.
            contentUri = NewsContract.Clip.buildNewsListUri(params);

            /** コンテントプロバイダへクエリ */
            mAsyncHandler.startQuery(NewsQuery._TOKEN, contentUri, NewsQuery.PROJECTION);

            mNowLoading = true;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // CursorAdapter.getItem returns the adapter's cursor moved to the tapped row.
        final Cursor cursor = (Cursor) mNewsCursorAdapter.getItem(position);
        final String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
        final String expireDate = cursor.getString(cursor.getColumnIndex("expire_date"));

        // 期限が切れているか？
        if (isNewsExpired(expireDate)) {
            // An expired clip opens nothing and is not marked as checked.
            return;
        }

        Log.v("filename", fileName);

        final HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("file_name", fileName);
            }
        };

        // The clip's file name alone identifies the item URI that the ACTION_VIEW intent opens.
        final Uri newsUri = NewsContract.Clip.buildClipItemUri(params);
        final Intent intent = new Intent(Intent.ACTION_VIEW, newsUri);

        // Walks the same cursor from its first row, so the file name and expiry date must be read
        // before this call. Example: rows A (expired), B and C with C tapped give the map {0: B,
        // 1: C}, position "1" and total "2".
        final HashMap<Integer, HashMap<String, String>> newsCursorMap = getHashMapFromCursor(cursor);

        intent.putExtra("categoryKey", tab);
        intent.putExtra("categoryName",
                NewsContract.Category.getCategoryName(tab, activity));
        // Position and total are passed as strings, and both count only rows that are not expired.
        intent.putExtra("position", String.valueOf(getCurrentPosition(newsCursorMap, fileName)));
        intent.putExtra("total", String.valueOf(newsCursorMap.size()));
        intent.putExtra("newsCursorMap", newsCursorMap);

        ((BaseActivity) activity).openActivityOrFragment(intent);

        // Marks the row in the single-choice mode set in onActivityCreated.
        getListView().setItemChecked(position, true);

    }

    /**
     * 期限が切れているか判定する
     *
     * @param expireDateStr 期限切れ日時(ミリ秒、0は期限なし)
     * @return 期限切れの場合true、期限切れでない場合false
     */
    private boolean isNewsExpired(String expireDateStr) {
        // The value is a count of epoch milliseconds held as a string; null and "0" mean no
        // expiry, so both return false. A value one minute before System.currentTimeMillis()
        // returns true.
        if (expireDateStr != null && Long.valueOf(expireDateStr).longValue() != 0) {
            if (Long.valueOf(expireDateStr) < System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param cursor 現在のnews一覧の内容
     * @return hashMapに変換したnews一覧（期限切れを除く）
     */
    private HashMap<Integer, HashMap<String, String>> getHashMapFromCursor(final Cursor cursor) {
        // Keys are consecutive indexes counted only over kept rows, so expired rows leave no gaps
        // in the numbering.
        int count = 0;
        // Leaves the cursor after its last row, so callers must read any values they need from the
        // current row before calling.
        cursor.moveToFirst();
        final HashMap<Integer, HashMap<String, String>> newsCursorMap = new HashMap<Integer, HashMap<String, String>>();
        do {
            final String expireDate = cursor.getString(cursor.getColumnIndex("expire_date"));
            if (isNewsExpired(expireDate)) {
                // In a do-while loop, continue jumps to the moveToNext condition, so an expired
                // row is skipped without ending the loop.
                continue;
            }
            // Each entry holds the file name, thumb and expiry text for one article the detail
            // screen can page through.
            newsCursorMap.put(count, new HashMap<String, String>() {
                {
                    put("file_name", cursor.getString(cursor
                            .getColumnIndex("file_name")));
                    put("thumb", cursor.getString(cursor
                            .getColumnIndex("thumb")));
                    put("expire_date", expireDate);
                }
            });
            count++;
        } while (cursor.moveToNext());
        return newsCursorMap;
    }

    private int getCurrentPosition(final HashMap<Integer, HashMap<String, String>> newsMap,
            final String filename) {
        // HashMap keys come back in no fixed order, but the match is by file name, so the order
        // does not change the answer.
        final Iterator<Integer> it = newsMap.keySet().iterator();
        while (it.hasNext()) {
            final int key = it.next();
            if (newsMap.get(key).get("file_name").equals(filename)) {
                return key;
            }
        }
        // A file name missing from the map, as for an expired row, gives position 0.
        return 0;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the list view, which exists only after onCreateView; touches go to onTouch, which
        // feeds the gesture detector.
        getListView().setOnTouchListener(this);
        getListView().setOnItemClickListener(this);
        // Single choice lets onItemClick keep the opened row checked.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    /** クエリ完了時に一覧を表示し、結果が無い場合はエラーを表示する */
    @Override
    public void onQueryComplete(final int token, final Object cookie, final Cursor cursor) {

        // Taken before any rows are bound, so that all rows from this result share one reference
        // time in getDateDiff.
        nowDate = new Date();
        // Cleared first, so a new load may start even when this result is discarded below.
        mNowLoading = false;

        final View view = getView();
        // The result arrives asynchronously after the view may be gone; the cursor is closed so it
        // is not leaked, and nothing is shown.
        if (view == null || isDetached()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        // moveToFirst returns false for an empty result, which sends it to the else branch.
        if (cursor != null && cursor.moveToFirst() && activity != null) {

            // ヘルプ画面を表示する
            showHelp();

            // 個数指定
            final int newsListLimit = NEWS_LIMIT_COUNT;

            // ページングの場合は結合する
            mNewsCursor = DataUtils
                    .mergeCursor(!tab.equals("top") && mNewsCursor != null ? mNewsCursor : null,
                            cursor,
                            NewsQuery.PROJECTION, "clip_id", newsListLimit);

            // The adapter shows the merge result. Earlier rows are passed as the first argument
            // only when tab is not "top" and a previous cursor exists, with "clip_id" as the key
            // column and NEWS_LIMIT_COUNT as the limit.
            mNewsCursorAdapter.changeCursor(mNewsCursor);
            // The query cursor is closed once merged, because the adapter holds mNewsCursor rather
            // than this cursor.
            cursor.close();

            mNowLoading = false;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no clips, the empty view is hidden and a short toast reports that none were
            // found.
            final View empty = view.findViewById(android.R.id.empty);
            empty.setVisibility(View.INVISIBLE);
            AppUtils.showToastShort(getActivity(), getString(R.string.text_err_clip_notfound));
        }

    }

    /** ヘルプ画面を表示する */
    private void showHelp() {
        // ヘルプの表示回数を取得
        int helpFlag = 0;
        // The counter defaults to 1, so the overlay shows the first time; it is then stored as 2,
        // and the check fails from then on. The 0 assigned above is always overwritten here.
        helpFlag = pref.getInt(prefKeyHelpFlag, 1);
        final ImageView imageView = new ImageView(activity);
        if (helpFlag == 1) {
            imageView.setImageResource(R.drawable.help_clip);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Tapping the overlay only hides it; it stays in the container.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setVisibility(View.GONE);
                }
            });
            ((ViewGroup) activity.findViewById(R.id.root_container_for_help)).addView(imageView);
            helpFlag = helpFlag + 1;
            // commit writes synchronously, so the counter is saved before this method returns.
            pref.edit().putInt(prefKeyHelpFlag, helpFlag).commit();
        }
    }

    /**
     * ニュースの配信時間からの差分時間を表す文字列を返す
     *
     * @param fromDateString ニュースの配信時間
     * @param now そのときの時間
     */
    private String getDateDiff(final String fromDateString, final Date now) {
        // Only text in the "yyyy-MM-dd HH:mm:ss" pattern is understood; text that fails to parse
        // gives an empty string.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date from;
        String diffString = "";
        try {
            from = format.parse(fromDateString);
        } catch (ParseException e) {
            return diffString;
        }
        long diff = now.getTime() - from.getTime();
        // Integer division truncates to whole minutes. Example: a 150-minute difference is not
        // under 60, and 150 / 60 = 2 is under 24, giving "2" plus text_hh_ago; 2000 minutes gives
        // 2000 / 1440 = 1 plus text_dd_ago.
        diff = diff / (1000 * 60); // 分
        if (diff < 60) {
            diffString = String.valueOf(diff) + getString(R.string.text_ii_ago);
        } else if ((diff / 60) < 24) {
            diffString = String.valueOf(diff / 60) + getString(R.string.text_hh_ago);
        } else {
            diffString = String.valueOf(diff / (60 * 24)) + getString(R.string.text_dd_ago);
        }
        return diffString;
    }

    @Override
    public boolean onDown(final MotionEvent e) {

        // Returning false keeps gestureDetector.onTouchEvent false for the down event, so onTouch
        // passes that event on to the list's own onTouchEvent.
        return false;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {

        // スワイプによる操作を検知

        // 左右スワイプ幅を計算
        final int distanceX = NewsDefine.FLING_SIZE;
        // isFlingedRight is true when the finger ends more than FLING_SIZE pixels to the left of
        // where it started; isFlingedLeft is the reverse.
        final boolean isFlingedRight = (e1.getX() - e2.getX() > distanceX);
        final boolean isFlingedLeft = (e2.getX() - e1.getX() > distanceX);

        final int startPosition = getListView().getFirstVisiblePosition();
        // The row is taken from the fling's end point, and the first visible position lets the
        // show and hide methods convert it into a child index.
        final int position = getPositionFromPoint(e2.getX(), e2.getY());

        boolean hasState = false;

        if (position != AdapterView.INVALID_POSITION) {

            // A leftward finger movement shows the delete area and a rightward one hides it; a
            // fling shorter than FLING_SIZE, or one that ends off any row, does neither.
            if (isFlingedRight) {
                showDeleteButton(position, startPosition);
                hasState = true;
            } else if (isFlingedLeft) {
                hideDeleteButton(position, startPosition);
                hasState = true;
            }

        }

        // True marks the fling as handled, so onTouch does not forward that event to the list.
        return hasState;
    }

    private boolean showDeleteButton(final int position, final int startPosition) {
        // 削除ボタンを表示させる
        final View view = getListView().getChildAt(position - startPosition);
        // The child index is the adapter position minus the first visible position; for example,
        // position 12 with 10 first visible is child 2. The position comes from
        // getPositionFromPoint, so the child is on screen.
        final View leftView = view.findViewById(R.id.item);
        final View deleteView = view.findViewById(R.id.delete_area);

        // The delete area becomes visible before the item slides out over it.
        deleteView.setVisibility(View.VISIBLE);
        final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out_quart);
        leftView.startAnimation(anim);

        // Remembered so that the next touch reaching onTouch closes this row.
        flingedItemPosition = position;
        return true;
    }

    private boolean hideDeleteButton(final int position, final int startPosition) {
        // 削除ボタンを消す
        final View view = getListView().getChildAt(position - startPosition);
        // The row may have scrolled off screen and have no child; then nothing changes and
        // flingedItemPosition keeps its value.
        if (view == null) {
            return false;
        }

        final View leftView = view.findViewById(R.id.item);
        final View deleteView = view.findViewById(R.id.delete_area);
        deleteView.setVisibility(View.INVISIBLE);
        final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_quart);
        leftView.startAnimation(anim);

        flingedItemPosition = AdapterView.INVALID_POSITION;
        return true;
    }

    /** アイテムのポジションを取得する */
    private int getPositionFromPoint(final float x, final float y) {

        // Reuses the shared rect instead of allocating one per call.
        final Rect r = rect;
        final ListView list = getListView();
        final int childCount = list.getChildCount();
        // Searches children from last to first; getHitRect gives each child's bounds in the list's
        // coordinates, which match the event coordinates because the touch listener is set on the
        // list itself.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = list.getChildAt(i);
            // ひとつずつ選択された位置と、現在表示されているviewが一致しているかを確認する
            child.getHitRect(r);
            if (r.contains((int) x, (int) y)) {
                // Adding the first visible position turns the child index into an adapter
                // position.
                return list.getFirstVisiblePosition() + i;
            }
        }
        // Returned when the point lies on no child, for example below the last row.
        return AdapterView.INVALID_POSITION;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
            final float distanceY) {
        // Returning false leaves scrolling to the list.
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        // Returning false lets taps reach the list and trigger onItemClick.
        return false;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // A touch that reaches this listener first closes any open delete area, so it is closed
        // before the next gesture is read.
        if (flingedItemPosition != AdapterView.INVALID_POSITION) {
            final int startPosition = getListView().getFirstVisiblePosition();
            hideDeleteButton(flingedItemPosition, startPosition);
            flingedItemPosition = AdapterView.INVALID_POSITION;
        }

        // The list's own onTouchEvent runs only when the detector does not consume the event, so
        // ordinary scrolling and taps still work.
        return gestureDetector.onTouchEvent(event) || getListView().onTouchEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pending list query while the fragment is not in front; onResume starts it
        // again.
        mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
        // Also cancels provider syncs for the list URI built in loadListRows.
        activity.getContentResolver().cancelSync(contentUri);
        // mNowLoading is cleared so that loadListRows, called from onResume, is not blocked by the
        // interrupted query.
        if (mNowLoading) {
            mNowLoading = false;
            mResumeLoading = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a query that onPause cut off; a load that already completed is not
        // repeated.
        if (mResumeLoading) {
            mResumeLoading = false;
            loadListRows();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels again without touching the flags, so an mResumeLoading value set by onPause
        // still stands.
        mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
        activity.getContentResolver().cancelSync(contentUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only mNewsCursor is closed here, and only if it is still open.
        if (mNewsCursor != null && !mNewsCursor.isClosed()) {
            mNewsCursor.close();
        }
        activity.getContentResolver().cancelSync(contentUri);
    }

    /** 削除ボタン押下 */
    private class DeleteButtonListener implements View.OnClickListener {
        /**
         * Index of the row in the adapter's cursor when it was bound; rebuildList drops the row at
         * this index from mNewsCursor.
         */
        private int position;

        public DeleteButtonListener(final int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(final View v) {
            // フリックしたアイテムからHolderオブジェクトを復元
            final ViewGroup view = (ViewGroup) v.getParent().getParent();
            // The button sits two levels below the row's root view, whose tag is the Holder set in
            // newView; a layout that moves the button changes what this lookup reaches.
            final NewsAdapter.Holder holder = (NewsAdapter.Holder) view.getTag();

            // クリップ解除
            invalidateClipFlag(holder.newsData);

            // 画面を再描画
            rebuildList(view);

            // 左右パネルを戻す
            hideButton(v);
        }

        private void invalidateClipFlag(final HashMap<String, String> newsData) {
            // The row map from setNewsData carries article_code and style; the same article_code
            // labels the analytics event.
            new ClipRemoveTask(activity).execute(newsData);

            // GoogleAnalyticsクリップ取消計測
            AnalyticsUtils.trackEvent(activity, "clip", "remove",
                    newsData.get("article_code"), 1);

        }

        /** 画面の再描画 */
        private void rebuildList(final View view) {
            // Takes the row view out of the list immediately, before the adapter redraws from the
            // new cursor.
            getListView().removeViewInLayout(view);
            // 削除対象の行を除いたカーソルを作り直す
            final MatrixCursor newCursor = new MatrixCursor(NewsQuery.PROJECTION);
            // Copies every row of mNewsCursor except the one at position, keeping the values as
            // strings in PROJECTION order. With rows 0, 1 and 2 and position 1, the new cursor
            // holds old rows 0 and 2.
            mNewsCursor.moveToFirst();
            do {
                if (mNewsCursor.getPosition() != position) {

                    final String[] columns = new String[NewsQuery.PROJECTION.length];
                    for (int i = 0; i < columns.length; i++) {
                        columns[i] = mNewsCursor.getString(mNewsCursor
                                .getColumnIndex(NewsQuery.PROJECTION[i]));
                    }
                    newCursor.addRow(columns);
                }
            } while (mNewsCursor.moveToNext());
            // Removing the last clip hides both the empty view and the list container, and shows
            // the same toast as an empty query result.
            if (newCursor.getCount() == 0) {
                final View empty = mRootView.findViewById(android.R.id.empty);
                empty.setVisibility(View.INVISIBLE);
                final View fragment = mRootView.findViewById(R.id.news_list_fragment);
                fragment.setVisibility(View.INVISIBLE);
                AppUtils.showToastShort(getActivity(), getString(R.string.text_err_clip_notfound));
            } else {
                // After the swap, mNewsCursor points at the new rows, so a later delete copies
                // from them; bindView sets fresh delete listeners with the new positions whenever
                // rows are bound again.
                mNewsCursorAdapter.changeCursor(newCursor);
                mNewsCursorAdapter.getCursor().requery();
                mNewsCursor = newCursor;
            }
        }

        private void hideButton(final View v) {
            // Uses the same two-level walk as onClick to reach the row root, which slides back in
            // while its delete area is hidden.
            final View item = (View) v.getParent().getParent();
            final View deleteView = item.findViewById(R.id.delete_area);
            deleteView.setVisibility(View.INVISIBLE);
            final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_quart);
            item.startAnimation(anim);

            // Clears the open-row marker so that the next touch does not try to close this row
            // again.
            flingedItemPosition = AdapterView.INVALID_POSITION;
        }
    }

    /**
     * ListViewを実装するアダプター
     *
     */
    private class NewsAdapter extends CursorAdapter {

        // 画像読み込み
        private ImageLoader imageLoader;

        @SuppressWarnings("deprecation")
        public NewsAdapter(final Context context) {
            // Starts with no cursor; onQueryComplete supplies one through changeCursor.
            super(context, null);
            // Image loader used by bindView; its task and cache limits come from NewsDefine.
            imageLoader = new ImageLoader(NewsDefine.IMAGE_LOADER_TASK_LIMIT, null, null, null,
                    NewsDefine.IMAGE_LOADER_CACHE_LIMIT, null);
        }

        @Override
        public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {

            // Inflated with the parent but attachToRoot set to false, so the row gets the list's
            // layout parameters without being added to it.
            final View v = layoutInflater.inflate(R.layout.list_item_news_clip, parent, false);

            // findViewByIdの値をキャッシュしておくんです（性能を稼ぐテンプレです）
            final Holder holder = new Holder();
            holder.title = (TextView) v.findViewById(R.id.title);
            holder.hoursAgo = (TextView) v.findViewById(R.id.hours_ago);
            holder.source = (TextView) v.findViewById(R.id.source);

            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.source_color = v.findViewById(R.id.source_color);
            holder.button = (Button) v.findViewById(R.id.delete);

            holder.timeoutBg = (ViewGroup) v.findViewById(R.id.bg_timeout);

            // The Holder stored as the tag is what bindView and DeleteButtonListener read back.
            v.setTag(holder);

            return v;
        }

        @Override
        public void bindView(final View view, final Context context, final Cursor cursor) {

            // ニュースの配信時間からの差分時間を表す文字列を返す
            final String diffString = getDateDiff(
                    cursor.getString(cursor.getColumnIndex("publish_start_date")),
                    nowDate);

            final String expireDate = cursor.getString(cursor.getColumnIndex("expire_date"));

            final Holder holder = (Holder) view.getTag();
            holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));

            // 全カテゴリ表示の場合はカテゴリ名を表示する
            if (tab.equals(context.getResources().getString(R.string.category_key_all))) {
                // いずれかのカテゴリ名を表示
                if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_gourmet))) {
                    // Each category key from resources maps to its label and a fixed strip colour;
                    // several keys share a colour, for example beauty and joshitopi_beauty both
                    // use rgb(222, 77, 59).
                    holder.source
                            .setText(context.getResources().getString(R.string.category_gourmet));
                    holder.source_color.setBackgroundColor(Color.rgb(155, 100, 0));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_beauty))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_beauty));
                    holder.source_color.setBackgroundColor(Color.rgb(222, 77, 59));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_fashion))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_fashion));
                    holder.source_color.setBackgroundColor(Color.rgb(235, 107, 148));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_love))) {
                    holder.source.setText(context.getResources().getString(R.string.category_love));
                    holder.source_color.setBackgroundColor(Color.rgb(240, 105, 122));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_lifestyle))) {
                    holder.source.setText(context.getResources().getString(
                            R.string.category_lifestyle));
                    holder.source_color.setBackgroundColor(Color.rgb(224, 150, 0));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_night))) {
                    holder.source.setText(context.getResources().getString(R.string.category_night));
                    holder.source_color.setBackgroundColor(Color.rgb(142, 91, 186));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_odekake))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_odekake));
                    holder.source_color.setBackgroundColor(Color.rgb(158, 182, 71));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_entertainment))) {
                    holder.source.setText(context.getResources().getString(
                            R.string.category_entertainment));
                    holder.source_color.setBackgroundColor(Color.rgb(218, 99, 36));
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_digital))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_digital));
                    holder.source_color.setBackgroundColor(Color.rgb(240, 105, 122));
                    // 恋愛・男の本音
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_joshitopi_love))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_joshitopi_love));
                    holder.source_color.setBackgroundColor(Color.rgb(240, 150, 122));
                    // 美容・健康
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_joshitopi_beauty))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_joshitopi_beauty));
                    holder.source_color.setBackgroundColor(Color.rgb(222, 77, 59));
                    // 暮らし・トレンド
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_joshitopi_lifestyle))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_joshitopi_lifestyle));
                    holder.source_color.setBackgroundColor(Color.rgb(224, 150, 0));
                    // グルメ
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_joshitopi_food))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_joshitopi_food));
                    holder.source_color.setBackgroundColor(Color.rgb(155, 100, 0));
                    // 子育て
                } else if (cursor.getString(cursor.getColumnIndex("package")).equals(
                        context.getResources().getString(R.string.category_key_joshitopi_child))) {
                    holder.source
                            .setText(context.getResources().getString(R.string.category_joshitopi_child));
                    holder.source_color.setBackgroundColor(Color.rgb(158, 182, 71));
                }
                // The colour strip appears only in the all-categories view.
                holder.source_color.setVisibility(View.VISIBLE);
            } else {
                // Outside the all-categories view, the row shows the article's source name and the
                // strip is removed from the layout.
                holder.source
                        .setText(cursor.getString(cursor.getColumnIndex("source_name")));
                holder.source_color.setVisibility(View.GONE);
            }
            // 偶数行にだけ背景を塗る
            if (cursor.getPosition() % 2 == 0) {
                // Even rows get a tint chosen by the activity's theme, with grey for any other
                // theme; odd rows are set to transparent explicitly because rows are recycled and
                // may carry an earlier tint.
                final String theme = ((BaseActivity) context).theme;
                if (theme.equals("pink")) {
                    view.setBackgroundColor(Color.rgb(255, 226, 226));
                } else if (theme.equals("blue")) {
                    view.setBackgroundColor(Color.rgb(206, 236, 241));
                } else if (theme.equals("green")) {
                    view.setBackgroundColor(Color.rgb(221, 236, 201));
                } else {
                    view.setBackgroundColor(Color.rgb(221, 221, 221));
                }

            } else {
                view.setBackgroundColor(Color.argb(0, 0, 0, 0));
            }
            holder.hoursAgo.setText(diffString);

            // Reset to hidden on every bind; below, it is made visible again only for expired rows
            // that have a thumb value.
            holder.timeoutBg.setVisibility(View.INVISIBLE);

            // Stored on the holder for DeleteButtonListener, which passes it to ClipRemoveTask.
            holder.newsData = setNewsData(cursor);

            if (cursor.getString(cursor.getColumnIndex("thumb")) != null) {
                // Takes the first comma-separated entry of the thumb text and strips brackets,
                // quotes and backslashes; for example, ["p\/a.jpg","p\/b.jpg"] becomes p/a.jpg.
                String image_url = cursor.getString(cursor.getColumnIndex("thumb"))
                        .split(",")[0]
                        .replace("[", "")
                        .replace("]", "")
                        .replace("\"", "")
                        .replace("\\", "");

                // 削除ボタン処理
                holder.button.setOnClickListener(new DeleteButtonListener(cursor.getPosition()));

                final boolean isExpired = isNewsExpired(expireDate);

                // 期限切れの場合は背景を変える
                if (isExpired) {
                    holder.timeoutBg.setVisibility(View.VISIBLE);
                }

                // Only an absolute URI, one with a scheme, on a row that is not expired loads an
                // image; otherwise the image's parent container is hidden.
                if (image_url != null && Uri.parse(image_url).isAbsolute() && !isExpired) {
                    ((View) holder.image.getParent()).setVisibility(View.VISIBLE);
                    // The image view's tag carries the URL being loaded into it.
                    holder.image.setTag(image_url);
                    imageLoader.bind(holder.image, image_url, new OnImageLoadCompleteListener());
                } else {
                    ((View) holder.image.getParent()).setVisibility(View.GONE);
                }
            } else {
                // A row without a thumb still gets a delete listener for its position, but never
                // an image.
                holder.button.setOnClickListener(new DeleteButtonListener(cursor.getPosition()));
                ((View) holder.image.getParent()).setVisibility(View.GONE);
            }
        }

        private HashMap<String, String> setNewsData(final Cursor cursor) {
            // Only article_code and style are kept; this map travels on the Holder to the delete
            // path.
            final HashMap<String, String> newsData = new HashMap<String, String>() {
                {
                    put("article_code", cursor.getString(cursor
                            .getColumnIndex("article_code")));
                    put("style",
                            cursor.getString(cursor.getColumnIndex("style")));
                }
            };
            return newsData;
        }

        @Override
        public View newDropDownView(final Context context, final Cursor cursor, final ViewGroup parent) {
            // Delegates unchanged to CursorAdapter.
            return super.newDropDownView(context, cursor, parent);
        }

        /**
         * Per-row view cache created in newView; bindView refreshes its views and newsData each
         * time the row is bound.
         */
        final class Holder {
            public TextView title;
            public TextView hoursAgo;
            public TextView source;

            public ImageView image;
            public View source_color;

            public ViewGroup timeoutBg;

            public HashMap<String, String> newsData;

            public Button button;
        }

        /** 画像ダウンロードの完了を受けるコールバック */
        private class OnImageLoadCompleteListener implements ImageLoader.Callback {
            /**
             * Both callbacks are empty, so a finished or failed image load changes nothing beyond
             * what ImageLoader.bind does itself.
             */
            @Override
            public void onImageLoaded(final ImageView view, final String url) {
            }

            @Override
            public void onImageError(final ImageView view, final String url, final Throwable error) {
            }
        }
    }

}
