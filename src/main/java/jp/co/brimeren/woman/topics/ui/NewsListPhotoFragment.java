/*
 * Shows a two-column pull-to-refresh grid of photo news items, loaded one page at a time through
 * an asynchronous content provider query. loadListRows builds a list URI from the tab's category
 * key, the page size and the page number, and starts a query unless one is already pending.
 * onQueryComplete then either replaces the rows after a pull refresh or merges the new page into
 * the rows already held. onScroll asks for the next page once the visible range reaches half the
 * loaded items. The flags mNowLoading, mNowRefresh, mListLast and mResumeLoading are shared by
 * these callbacks and the lifecycle methods, and they decide when a new query may start.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.google.inject.Inject;

import java.util.HashMap;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.DataUtils;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;
import jp.co.brimeren.woman.topics.widget.PullToRefreshBase;
import jp.co.brimeren.woman.topics.widget.PullToRefreshGridView;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectResource;

/**
 * ニュース一覧画像向け(グリッド型レイアウト)のFragment。
 */
public class NewsListPhotoFragment extends RoboFragment implements NotifyingAsyncQueryHandler.AsyncQueryListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	@Inject
	private Activity activity;
	@Inject
	private ContentResolver contentResolver;
	@Inject
	private LayoutInflater layoutInflater;
	@Inject
	private Intent intent;
	private GridView gridView;
	private ViewGroup rootView;
	/**
	 * Set when a query starts and cleared in onQueryComplete, onRefresh and onPause; while it is
	 * true, loadListRows does nothing.
	 */
	private boolean mNowLoading = false;
	/**
	 * Set by pull-to-refresh so that onQueryComplete replaces the rows instead of merging them,
	 * and ends the refresh spinner.
	 */
	private boolean mNowRefresh = false;
	/**
	 * Set when a page returns fewer rows than mListCountPerPage, or when a page after the first
	 * returns none; onScroll stops requesting pages while it is set.
	 */
	private boolean mListLast = false;
	/**
	 * Records that onPause cancelled a pending query, so that onResume starts the query again.
	 */
	private boolean mResumeLoading = false;
	/**
	 * Row count after the last merge; while it is non-zero, a null cursor in onQueryComplete is
	 * ignored and the shown rows stay.
	 */
	private int totalListCount = 0;
	/**
	 * Page number sent as "p", starting at 1; onScroll increments it, and refresh and
	 * reloadFromIntent reset it to 1.
	 */
	private int mListPage = 1;
	private int mListCountPerPage = 12;

	/**
	 * Passed as the limit argument to DataUtils.mergeCursor when a page is appended.
	 */
	private static final int NEWS_LIMIT_COUNT = 200;

	private static final int COLUMN_COUNT = 2;

	/**
	 * The token identifies this fragment's query for startQuery and cancelOperation; the columns
	 * are the ones read by name in onItemClick, getHashMapFromCursor and bindView.
	 */
	private interface NewsQuery {
		int _TOKEN = NewsDefine.ASYNC_TASK_TOKEN_PHOTO;

		String[] PROJECTION = { "_id", "article_code", "html", "title", "thumb",
				"package", "source_name", "publish_end_date", "publish_start_date",
				"sbm_flg", "type", "ad" };
	}

	private NewsAdapter mNewsCursorAdapter;
	private Uri contentUri;
	private NotifyingAsyncQueryHandler mAsyncHandler;
	private MatrixCursor mNewsCursor;
	private PullToRefreshGridView pullToRefreshGridView;
	private String tab = "";
    /**
     * Integer resource sent as the "related" parameter in both list and article URIs.
     */
    @InjectResource(R.integer.get_related_news) private int isGetRelatedArticle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setHasOptionsMenu(true);

		// The handler reports results back to this fragment's onQueryComplete.
		mAsyncHandler = new NotifyingAsyncQueryHandler(contentResolver, this);

		// The views are built here rather than in onCreateView because reloadFromIntent below
		// already starts a query whose result uses pullToRefreshGridView.
		rootView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_news_photo_list, null);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		pullToRefreshGridView = (PullToRefreshGridView)rootView.findViewById(R.id.grid_view);
		gridView = pullToRefreshGridView.getAdapterView();

		mNewsCursorAdapter = new NewsAdapter(activity,rootView);
		gridView.setNumColumns(COLUMN_COUNT);
		gridView.setAdapter(mNewsCursorAdapter);
		gridView.setOnItemClickListener(this);
		// tab comes from the "categoryKey" argument and stays "" when there are no arguments.
		Bundle args = getArguments();
		if(args != null && !args.isEmpty()){
			tab = args.getString("categoryKey");
		}

		//reload news list
        pullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
                // Cancels the pending page and clears mNowLoading so loadListRows is not skipped;
                // page 1 and mListLast false restart paging.
                mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
                mNowLoading = false;
                mNowRefresh = true;
                mListPage = 1;
                mListLast = false;
				loadListRows();
			}
		});

		// The first query starts during onCreate; the tracked page path takes the form "/<activity
		// class name>/<tab>".
		reloadFromIntent(intent);
		String page = "/" + activity.getClass().getName() + "/" + tab;
		AnalyticsUtils.trackPageView(activity, page);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return rootView;
	}

	/**
	 * Cancels any pending query and restarts from page 1; this method does not clear mNowLoading,
	 * so loadListRows still does nothing while that flag is true.
	 */
	public void reloadFromIntent(Intent intent) {
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
		mListPage = 1;
		loadListRows();
	}

	private void loadListRows() {
		if(!mNowLoading){
			final String related = String.valueOf(isGetRelatedArticle);
			// Example: the third page of tab "top" sends package=top, pp=12, p=3 and related as
			// the resource value.
			HashMap<String, String> params = new HashMap<String, String>() {{
				put("package", tab);
				put("pp", String.valueOf(mListCountPerPage));
				put("p", String.valueOf(mListPage));
				put("related",related);
			}};
			contentUri = NewsContract.Photo.buildNewsListUri(params);

			mAsyncHandler.startQuery(NewsQuery._TOKEN, contentUri, NewsQuery.PROJECTION);
			mNowLoading = true;
		}

	}

	/**
	 * Reads the tapped row from the adapter's cursor, builds the article URI from it, and passes
	 * the position, the total row count of mNewsCursor and a copy of every row from
	 * getHashMapFromCursor.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//「ニュース記事」画面へ遷移します
		Cursor cursor = (Cursor) mNewsCursorAdapter.getItem(position);
		final String newsCode = cursor.getString(cursor.getColumnIndex("article_code"));
		final String packageCategory = cursor.getString(cursor.getColumnIndex("package"));
		final String theme = ((BaseActivity)activity).theme;
		final String type = cursor.getString(cursor.getColumnIndex("type"));
		final String ad_type = cursor.getString(cursor.getColumnIndex("ad"));
		HashMap<String, String> params = new HashMap<String, String>(){{
			put("article_code", newsCode);
			put("package", packageCategory);
			put("related", String.valueOf(isGetRelatedArticle));
			put("style", theme);
			put("type",type);
			put("ad",ad_type);
		}};
		Uri newsUri = NewsContract.News.buildNewsArticleUri(params);
		Intent intent = new Intent(Intent.ACTION_VIEW, newsUri);
		intent.putExtra("categoryKey", tab);
		intent.putExtra("categoryName", NewsContract.Category.getCategoryName(tab,activity));
		intent.putExtra("position", String.valueOf(position));
		intent.putExtra("total", String.valueOf(mNewsCursor.getCount()));
		intent.putExtra("newsCursorMap", getHashMapFromCursor(cursor));
		((BaseActivity)activity).openActivityOrFragment(intent);
	}

	/**
	 * Copy CursorValue to HashMap, keyed by cursor position.
	 */
	public HashMap<Integer, HashMap<String, String>> getHashMapFromCursor(Cursor cursor) {
		// Moves the cursor it is given (the adapter's own) to the first row and copies each row
		// under its position, so a three-row cursor yields keys 0, 1 and 2. The cursor is left
		// past its last row.
		cursor.moveToFirst();
		HashMap<Integer, HashMap<String, String>> map = new HashMap<Integer, HashMap<String, String>>();
		final String theme = ((BaseActivity)activity).theme;
		do {
			map.put(cursor.getPosition(), new HashMap<String, String>() {
				{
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
				}
			});
		} while (cursor.moveToNext());
		return map;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		gridView.setOnScrollListener(this);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// Cleared first, so further pages can be requested even when this result is discarded
		// below.
		mNowLoading = false;
		// A refresh that brings no rows, empty or failed, still ends the spinner.
		if (mNowRefresh && ((cursor == null) || (cursor.getCount() == 0))) {
			mNowRefresh = false;
			pullToRefreshGridView.onRefreshComplete();
		}

		final View root = getView();
		// After the first successful load, a failed query keeps the rows already on screen.
		if ((cursor == null) && (totalListCount != 0)) {
			// There are no results, ignore this callback.
			return;
		}

		// The view or activity is gone, so the cursor is closed and nothing is shown.
		if ((root == null) || isDetached() || getActivity() == null) {
			if (cursor != null) {
				cursor.close();
			}
			return;
		}
		// An empty page after page 1 marks the end of the list.
		if ((cursor != null) && (cursor.getCount() == 0) && (mListPage > 1)) {
			mListLast = true;
			cursor.close();
			return;
		}
		// A null or empty first page ends here: the empty view is hidden and a network error toast
		// is shown.
		if ((cursor == null) || (!cursor.moveToFirst()) || (activity == null)) {
			if (cursor != null) {
				cursor.close();
			}
			root.findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
			AppUtils.showToastShort(getActivity(), getString(R.string.text_err_network_title));
			return;
		}

		// Example: 7 rows with a page size of 12 means no further page is requested.
		if(cursor.getCount() < mListCountPerPage){
			mListLast = true;
		}

		if(mNowRefresh){
			mNowRefresh = false;

            // mNewsCursor is rebuilt from the fresh rows (up to the page size), so that the next
            // merged page starts from the refreshed data.
            mNewsCursor = DataUtils.getMatrixCursorFromCursor(cursor, NewsQuery.PROJECTION, mListCountPerPage);
            pullToRefreshGridView.onRefreshComplete();
            mNewsCursorAdapter.changeCursor(cursor);
            mNewsCursorAdapter.getCursor().requery();

		}else{
			root.findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
			// Show the view of results
			MatrixCursor currentCursor = !tab.equals("top") && mNewsCursor != null ? mNewsCursor : null;
			mNewsCursor = DataUtils.mergeCursor(currentCursor, cursor, NewsQuery.PROJECTION, "article_code", NEWS_LIMIT_COUNT);
			mNewsCursorAdapter.changeCursor(mNewsCursor);
			mNewsCursorAdapter.getCursor().requery();
			totalListCount = mNewsCursorAdapter.getCursor().getCount();
			pullToRefreshGridView.onRefreshComplete();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 24 items loaded, halfItemCount is 12; once firstVisibleItem +
		// visibleItemCount reaches 12 (such as 8 + 4), the page number is increased and the next
		// page is requested, unless a load is pending, the list has ended, or it is empty.
		int	halfItemCount = totalItemCount / 2;
		if(firstVisibleItem + visibleItemCount >= halfItemCount && totalItemCount > 0 && !mListLast && !mNowLoading){
			mListPage++;
			loadListRows();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) { }

	@Override
	public void onStop() {
		super.onStop();
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
		// Cancels the pending query and any sync for the last URI that loadListRows built.
		activity.getContentResolver().cancelSync(contentUri);
	}

	@Override
	public void onPause() {
		super.onPause();
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
		activity.getContentResolver().cancelSync(contentUri);
		// A query cancelled here is remembered and restarted in onResume.
		if (mNowLoading) {
			mNowLoading = false;
			mResumeLoading = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mResumeLoading) {
			mResumeLoading = false;
			loadListRows();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the merged cursor built in onQueryComplete.
		if(mNewsCursor != null && !mNewsCursor.isClosed()){
			mNewsCursor.close();
		}
		activity.getContentResolver().cancelSync(contentUri);
	}

	/**
	 * Renders each row as a photo cell with a title band. It starts with no cursor and gets rows
	 * through changeCursor in onQueryComplete.
	 */
	private class NewsAdapter extends CursorAdapter {
		private ImageLoader imageLoader;

		public NewsAdapter(Context context, View view){
			super(context, null);
			// The task and cache limits come from NewsDefine.
			imageLoader = new ImageLoader(NewsDefine.IMAGE_LOADER_TASK_LIMIT,
					null, null, null,
					NewsDefine.IMAGE_LOADER_CACHE_LIMIT, null);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater inflater = activity.getLayoutInflater();
			// The ViewHolder stored as the view's tag lets bindView reach the child views without
			// searching for them again.
			View view = inflater.inflate(R.layout.list_item_news_photo, parent, false);

			// Creates a ViewHolder and store references to the child views
			ViewHolder holder = new ViewHolder();

			holder.image = (ImageView) view.findViewById(R.id.list_item_photo);
			holder.title = (TextView) view.findViewById(R.id.source_title);
			holder.title_back = (LinearLayout) view.findViewById(R.id.photo_title_background);
			view.setTag(holder);

			return view;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			ViewHolder holder = (ViewHolder) view.getTag();
			String image_url = cursor.getString(cursor.getColumnIndex("thumb"));
			if (image_url != null) {
				// thumb can hold a JSON-style list; only the first entry is kept, and brackets,
				// quotes and backslashes are stripped. Example: ["a\/1.jpg","a\/2.jpg"] becomes
				// a/1.jpg.
				image_url = image_url.split(",")[0].replace("[", "").replace("]", "").replace("\"", "").replace("\\", "");
			}
			// A missing or relative URL, such as a/1.jpg, shows the noimage placeholder instead.
			if(image_url != null && !Uri.parse(image_url).isRelative()){
				holder.image.setTag(image_url);
				imageLoader.bind(holder.image, image_url, new OnImageLoadCompleteListener());
			}else{
				holder.image.setImageResource(R.drawable.noimage);
			}
			{
				// Bind the data efficiently with the holder.
				holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
				// The title band is tinted by the host activity's theme at alpha 180 of 255; any
				// other theme gets dark grey.
				String theme = ((BaseActivity)context).theme;
				if(theme.equals("pink")){
					holder.title_back.setBackgroundColor(Color.argb(180, 0xFF, 0x00, 0x99));
				}else if(theme.equals("blue")){
					holder.title_back.setBackgroundColor(Color.argb(180, 0, 0x99, 0xFF));
				}else if(theme.equals("green")){
					holder.title_back.setBackgroundColor(Color.argb(180, 0x33, 0xCC, 0));
				}else{
					holder.title_back.setBackgroundColor(Color.argb(180, 0x33, 0x33, 0x33));
				}
			}
		}

		@Override
		public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
			return super.newDropDownView(context, cursor, parent);
		}

		private class OnImageLoadCompleteListener implements ImageLoader.Callback {
			@Override
			public void onImageError(ImageView imageview, String tag, Throwable exception) {

			}

			@Override
			public void onImageLoaded(ImageView imageview, String tag) {

			}
		}

		/**
		 * Child views of one grid cell, kept as the cell's tag.
		 */
		final class ViewHolder {
			public ImageView image;
			public TextView title;
			public LinearLayout title_back;
		}
	}




}
