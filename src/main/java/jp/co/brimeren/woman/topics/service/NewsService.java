/*
 * Runs a home-screen news widget from a started service: each start intent is routed by its action
 * to refresh the widget, step through the cached article list, or open the list or the current
 * article. A refresh reads the category and interval from shared preferences and points the widget
 * buttons back at this service through pending intents. It then schedules a timer that posts an
 * async content query to the calling thread every cycle. When a query returns, its rows are copied
 * into an in-memory cursor, and later button presses walk that cursor by position, redrawing
 * title, source and relative age.
 */
package jp.co.brimeren.woman.topics.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.google.inject.Inject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.provider.NewsWidgetProvider;
import jp.co.brimeren.woman.topics.util.DataUtils;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;

import roboguice.service.RoboService;

public class NewsService extends RoboService implements
		NotifyingAsyncQueryHandler.AsyncQueryListener {
	
	/**
	 * Actions carried by the widget buttons' pending intents; onStart matches on these same
	 * strings, so they must stay in step.
	 */
	private static final String PREV_BUTTON_CLICK = "jp.co.brimeren.woman.topics.service.NewsService.PREV_BUTTON_CLICK";
	private static final String NEXT_BUTTON_CLICK = "jp.co.brimeren.woman.topics.service.NewsService.NEXT_BUTTON_CLICK";
	private static final String HOME_BUTTON_CLICK = "jp.co.brimeren.woman.topics.service.NewsService.HOME_BUTTON_CLICK";
	private static final String TITLE_CLICK = "jp.co.brimeren.woman.topics.service.NewsService.TITLE_CLICK";
	
	/**
	 * Parses publish_start_date; a value in any other pattern leaves the age text empty.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Created in startNewsService and used by onQueryComplete and updateNewsFromPosition, so a
	 * refresh must happen before either draws.
	 */
	private RemoteViews view;
	private ComponentName widget;
	private AppWidgetManager manager;
	private Timer timer;
	
	private String category;
	private HashMap<Integer, Integer> categoryColors = NewsDefine.WIDGET_TEXT_COLOR;
	/**
	 * Timer period in milliseconds, passed straight to Timer.schedule.
	 */
	private int cycle;
	
	@Inject private Resources resource;
	
	/**
	 * Integer resource value sent as "related" with every opened article.
	 */
	private int isGetRelatedArticle;
	
	private NotifyingAsyncQueryHandler mAsyncHandler;
	private SharedPreferences pref;
	
	/**
	 * Page size and page number sent as pp and p; the page size also caps how many rows are copied
	 * into mNewsCursor.
	 */
	private int mListCountPerPage = 20;
	private int startPage = 1;
	/**
	 * Row index in mNewsCursor of the article shown now.
	 */
	private int position = 0;
	
	/**
	 * Copy of the last query result; while it is null, onStart refreshes instead of navigating.
	 */
	private MatrixCursor mNewsCursor;
	
	/**
	 * Set by a refresh and cleared by a disable intent; update requests are dropped while it is
	 * false.
	 */
	private boolean isRunning = false;
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A restarted service may get no intent, leaving nothing to route.
		if (intent == null) {
			return;
		}
		
		boolean isEnabled = intent.getBooleanExtra("isWidgetEnabled", true);
		
		// Disabling stops polling and marks the service idle, so later update requests do nothing
		// until a new launch.
		if (!isEnabled) {
			if (timer != null) timer.cancel();
			this.isRunning = false;
			return;
		}

		String action = intent.getAction();

		boolean isNeedUpdate = intent.getBooleanExtra("isWidgetNeedsUpdate", false);
		
		// An update request alone never starts polling; it only restarts a widget that is already
		// running.
		if (isNeedUpdate && !this.isRunning) {
			return;
		}
		
		// No action, no cached list yet, or an update request all rebuild the widget and restart
		// polling, so the buttons can only navigate after a first result.
		if (action == null ||
			mNewsCursor == null ||
			isNeedUpdate
			) {
			startNewsService();
			
		} else if (action.equals(PREV_BUTTON_CLICK)
			&& position > 0
			&& !mNewsCursor.isFirst()) {
			updateNewsFromPosition(position - 1);
			
		} else if (action.equals(NEXT_BUTTON_CLICK)
			&& position < mNewsCursor.getCount() - 1
			&& !mNewsCursor.isLast()) {
			updateNewsFromPosition(position + 1);

		} else if (action.equals(HOME_BUTTON_CLICK)) {
			openHome();
			
		} else if (action.equals(TITLE_CLICK)) {
			openArticle();
			
		}
	}
	
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}
	
	
	@Override
	public void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// Null or empty results, or results arriving before the views exist, leave the widget
		// unchanged.
		if (cursor == null) {
			return;
		}
		
		if (view == null) {
			return;
		}

		if (!cursor.moveToFirst()) {
			return;
		}
		
		// Keeps at most mListCountPerPage rows so the list outlives the query cursor; every new
		// result resets the display to the first row.
		mNewsCursor = DataUtils.getMatrixCursorFromCursor(cursor, NewsQuery.PROJECTION, mListCountPerPage);
		mNewsCursor.moveToFirst();
		position = mNewsCursor.getPosition();

		String title = mNewsCursor.getString(mNewsCursor.getColumnIndex("title"));
		String sourceName = mNewsCursor.getString(mNewsCursor.getColumnIndex("source_name"));
		
		String diffString = "";
		// A missing or malformed date leaves the time line blank instead of failing the update.
		try {
			String newsDateString = mNewsCursor.getString(mNewsCursor.getColumnIndex("publish_start_date"));
			Date newsDate = format.parse(newsDateString);
			diffString = getDateDiff(newsDate);
			
		} catch (Exception e) {
		}

		view.setTextViewText(R.id.title, title);
		view.setTextViewText(R.id.source_name, sourceName);
		view.setTextViewText(R.id.time, diffString);
		
		// Pushes the whole RemoteViews to every instance of the widget provider.
		manager.updateAppWidget(widget, view);
	}

	
	private void startNewsService() {
		this.isRunning = true;
		
		// Cancelling the old timer first keeps a single polling loop; the new schedule fires at
		// once (delay 0), then every cycle.
		if (timer != null) timer.cancel();
		timer = new Timer(false);
		
		view = new RemoteViews(getPackageName(), R.layout.widget_news);
		
		manager = AppWidgetManager.getInstance(this);
		widget = new ComponentName(this, NewsWidgetProvider.class);
		
		isGetRelatedArticle = resource.getInteger(R.integer.get_related_news);
		
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		setCategory();
		setCycle();
		setButtonListener(PREV_BUTTON_CLICK, R.id.prev_button);
		setButtonListener(NEXT_BUTTON_CLICK, R.id.next_button);
		setButtonListener(HOME_BUTTON_CLICK, R.id.home_button);
		setButtonListener(TITLE_CLICK, R.id.container);
		
		// The Handler is bound to the thread calling this method, so each query is started there
		// and not on the timer's own thread.
		final Handler handler = new Handler();

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						startAsyncQueryHandler();
					}
				});
			}
					
			}, 0, this.cycle);
		
	}
	

	/**
	 * Redraws the same three fields as onQueryComplete for the given row; callers in onStart check
	 * the bounds first.
	 */
	private void updateNewsFromPosition(int position){
		
		mNewsCursor.moveToPosition(position);
		this.position = mNewsCursor.getPosition();

		String title = mNewsCursor.getString(mNewsCursor.getColumnIndex("title"));
		String sourceName = mNewsCursor.getString(mNewsCursor.getColumnIndex("source_name"));
		
		String diffString = "";
		try {
			String newsDateString = mNewsCursor.getString(mNewsCursor.getColumnIndex("publish_start_date"));
			Date newsDate = format.parse(newsDateString);
			diffString = getDateDiff(newsDate);
			
		} catch (Exception e) {
		}

		view.setTextViewText(R.id.title, title);
		view.setTextViewText(R.id.source_name, sourceName);
		view.setTextViewText(R.id.time, diffString);
		
		manager.updateAppWidget(widget, view);
		
	}

	
	private void openHome() {
		
		Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.News.LIST_URI);
		// A service has no task of its own, so the activity needs FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
	}
	
	/**
	 * Only reached when mNewsCursor is non-null, since onStart refreshes instead while it is null.
	 */
	private void openArticle() {
		this.mNewsCursor.moveToPosition(position);
		
		final String newsCode = mNewsCursor.getString(mNewsCursor.getColumnIndex("article_code"));
		final String packageCategory = mNewsCursor.getString(mNewsCursor.getColumnIndex("package"));
		final String related = String.valueOf(isGetRelatedArticle);
		final String theme = getThemeString();
		final String type = mNewsCursor.getString(mNewsCursor.getColumnIndex("type"));
		final String ad_type = mNewsCursor.getString(mNewsCursor.getColumnIndex("ad"));
		
		HashMap<String, String> params = new HashMap<String, String>() {
			
			{
				put("article_code", newsCode);
				put("package", packageCategory);
				put("related", related);
				put("style", theme);
				put("type", type);
				put("ad", ad_type);
			}
		};
		
		Uri newsUri = NewsContract.News.buildNewsArticleUri(params);
		Intent intent = new Intent(Intent.ACTION_VIEW, newsUri);
		// Position and total go as strings, and the whole list goes along too, so the receiving
		// screen can page through the same articles.
		intent.putExtra("categoryKey", this.category);
		intent.putExtra("categoryName", NewsContract.Category.getCategoryName(this.category, this));
		intent.putExtra("position", String.valueOf(this.position));
		intent.putExtra("total", String.valueOf(mNewsCursor.getCount()));
		intent.putExtra("newsCursorMap", getHashMapFromCursor(mNewsCursor));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(intent);
	}
	
	/**
	 * Reads the first row before testing, so the cursor must hold at least one row; it is left
	 * past the last row. Each row becomes a column-to-string map keyed by its index, with
	 * "related" taken from the resource rather than the row.
	 */
	public HashMap<Integer, HashMap<String, String>> getHashMapFromCursor(Cursor cursor) {
		
		cursor.moveToFirst();
		
		final Cursor c = cursor;

		HashMap<Integer, HashMap<String, String>>  map = new HashMap<Integer, HashMap<String, String>>();
		
		do {
			map.put(cursor.getPosition(), new HashMap<String, String>() {
				
				{
					put("article_code", c.getString(c.getColumnIndex("article_code")));
					put("title", c.getString(c.getColumnIndex("title")));
					put("source_name", c.getString(c.getColumnIndex("source_name")));
					put("publish_start_date", c.getString(c.getColumnIndex("publish_start_date")));
					put("package", c.getString(c.getColumnIndex("package")));
					put("thumb", c.getString(c.getColumnIndex("thumb")));
					put("publish_end_date", c.getString(c.getColumnIndex("publish_end_date")));
					put("style", c.getString(c.getColumnIndex("style")));
					put("related", String.valueOf(isGetRelatedArticle));
					put("type", c.getString(c.getColumnIndex("type")));
					put("ad", c.getString(c.getColumnIndex("ad")));
				}
			});
			
		} while (cursor.moveToNext());
		
		return map;
	}
	
	/**
	 * Theme preference, sent as "style" with the article request.
	 */
	private String getThemeString(){
		final String prefKeyTheme = resource.getString(R.string.pref_theme_key);
		final String defaultTheme = resource.getString(R.string.pref_theme_default_value);
		final String theme = pref.getString(prefKeyTheme, defaultTheme);
		
		return theme;
	}
	
	private void setCategory() {
		
		final String prefKey = resource.getString(R.string.pref_widget_category_key);
		final String defaultValue = resource.getString(R.string.pref_widget_category_default_value);
		category = pref.getString(prefKey, defaultValue);
		
	}

	/**
	 * The preference holds milliseconds as a string; Integer.valueOf throws NumberFormatException
	 * on a non-numeric value.
	 */
	private void setCycle() {
		
		final String prefKey = resource.getString(R.string.pref_widget_cycle_key);
		final String defaultValue = resource.getString(R.string.cycle_30min);
		String stringCycle = pref.getString(prefKey, defaultValue);
		
		cycle = Integer.valueOf(stringCycle);

	}
	
	/**
	 * The four intents differ only by action, which keeps their pending intents apart and is what
	 * onStart switches on.
	 */
	private void setButtonListener(String intentName, int viewId) {
		Intent intent = new Intent();
        intent.setAction(intentName);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        view.setOnClickPendingIntent(viewId, pendingIntent);
	}
	
	/**
	 * A fresh handler is made on each tick. Any queued query with this token is cancelled before
	 * page startPage of the chosen category is requested.
	 */
	private void startAsyncQueryHandler() {
		
		mAsyncHandler = new NotifyingAsyncQueryHandler(getApplicationContext().getContentResolver(), this);
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
		
		final int currentPageMax = mListCountPerPage;
		final int nextPageNumber = startPage;
		final String categroy = this.category;
		
		HashMap<String, String> params = new HashMap<String, String>() {
			
			{
				put("package", categroy);
				put("pp", String.valueOf(currentPageMax));
				put("p", String.valueOf(nextPageNumber));

			}
		};
		
		Uri contentUri = NewsContract.News.buildNewsListUri(params);
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
		mAsyncHandler.startQuery(NewsQuery._TOKEN, contentUri, NewsQuery.PROJECTION);
	}

	
	/**
	 * Builds a map from category string to color and looks up the current category; a category
	 * with no entry gives null, which cannot unbox to int.
	 */
	public int getCategoryColor() {
		
		Map<String, Integer> result = new HashMap<String, Integer>();

		for (Iterator<Integer> iterator = categoryColors.keySet().iterator(); iterator.hasNext();) {
			final Integer current = iterator.next();
			String category = resource.getString(current);
			int color = resource.getColor(categoryColors.get(current));
			
			result.put(category, color);
		}
		
		return result.get(this.category);
	}

	
	// 日付を「～分前」、「～時間前」などの表示に変換する
	private String getDateDiff(Date date) {
		Date now = new Date();
		
		// Whole minutes elapsed: 90 gives "1" plus the hours text (90/60), and 1500 gives "1" plus
		// the days text (1500/1440); zero or future times give an empty string.
		long diff = (now.getTime() - date.getTime()) / (60 * 1000);
		
		String diffString = "";
		
		if (diff < 60 && diff > 0) {
        	diffString = String.valueOf(diff)
   				+ getString(R.string.text_ii_ago);
        	
		} else if (diff / 60 < 24 && diff / 60 > 0) {
			diffString = String.valueOf(diff / 60)
				+ getString(R.string.text_hh_ago);
			
		} else if (diff / (24 * 60) > 0) {
        	diffString = String.valueOf(diff / (24 * 60))
				+ getString(R.string.text_dd_ago);

		}
		
		return diffString;
	}

	/**
	 * Token and columns for the widget query; the column names match those read back by name
	 * above.
	 */
	private interface NewsQuery {
		int _TOKEN = NewsDefine.ASYNC_TASK_TOKEN_NEWS_WIDGET;
		String[] PROJECTION = {
	            "_id",
	            "article_code",
	            "title",
	            "thumb",
	            "package",
	            "source_name",
	            "publish_end_date",
	            "publish_start_date",
	            "style",
	            "type",
	            "ad",
        };

	}
}
