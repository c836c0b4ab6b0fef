/*
 * Serves the app's news data by routing content URIs to one of three sources: a remote JSON API
 * for news, ranking, photo and detail queries, the local "clips" table and private files for
 * clipped articles, and a SQLite "caches" table that can also be read directly. For API queries,
 * query builds request parameters and calls getNews, which first asks getNewsFromCache, then falls
 * back to getNewsFromHttp and turns the JSON body into a cursor through DataUtils.
 * getNewsFromCache reads back through query with a cache URI, while putCache writes through insert
 * and deleteOldCache trims the table afterwards. onCreate must run first because it sets the
 * database helper, preferences and the static API key that every API request uses.
 */
package jp.co.brimeren.woman.topics.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ui.NewsDetailFragment;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.DataUtils;
import jp.co.brimeren.woman.topics.util.Log;
import jp.co.brimeren.woman.topics.util.RequestParams;
import jp.co.brimeren.woman.topics.util.SelectionBuilder;
import jp.co.brimeren.woman.topics.util.SimpleHttpClient;
import jp.co.brimeren.woman.topics.util.Util_Installation;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

import roboguice.content.RoboContentProvider;
import roboguice.inject.InjectResource;

public class NewsProvider extends RoboContentProvider {

	private static final String TAG = "NewsProvider";

	/**
	 * Created in onCreate; every table read and write in this provider goes through this helper.
	 */
	private NewsDatabase mOpenHelper;
	private Context mContext;

	/**
	 * Codes returned by sUriMatcher: the 1xx codes address the caches table, and the 2xx codes
	 * address news, clip and preference URIs.
	 */
	private static final int CACHES = 100;
	private static final int CACHES_ID = 101;

	private static final int NEWS = 200;
	private static final int NEWS_ID = 201;
	private static final int NEWS_LIST = 202;
	private static final int PHOTO_LIST = 203;
	private static final int RANKING_LIST = 204;

	private static final int CLIP_LIST = 205;
	private static final int CLIP_FILENAME = 206;
	private static final int CLIP_ID = 207;

	private static final int PREFERENCE = 208;

	/** JSONのデータが入っているキーを指定する */
	private static final String RESULT_KEY_LIST = "list";
	/**
	 * Passed as resultKey for single-article responses (detail and clip item), where list queries
	 * pass RESULT_KEY_LIST.
	 */
	private static final String RESULT_KEY_ARTICLE = null;

	private static final int BASIC_AUTH_PORT = 80;
	private static String BASIC_AUTH_USERNAME = "api_sp";
	private static String BASIC_AUTH_PASSWORD = "YOUR_BASIC_AUTH_PASSWORD";

	/**
	 * Static and set in onCreate; sent as "key" on detail, list, ranking and photo requests and on
	 * the article caches, but not on clip requests.
	 */
	private static String API_KEY;

	/**
	 * Both injected resource strings are used to read the maximum number of cache rows from
	 * preferences. The stored value is parsed with Integer.valueOf, so a non-numeric preference
	 * throws NumberFormatException in getNews and deleteOldCache.
	 */
	@InjectResource(R.string.pref_cache_key)
	private String cachePrefKey;
	@InjectResource(R.string.pref_cache_default_value)
	private String cachePrefDefault;

	private SharedPreferences pref;

	private static UriMatcher buildUriMatcher() {
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String authority = "jp.co.brimeren.woman.topics";

		matcher.addURI(authority, "caches", CACHES);
		matcher.addURI(authority, "caches/*", CACHES_ID);

		matcher.addURI(authority, "detail", NEWS_ID);

		matcher.addURI(authority, "news", NEWS_LIST);
		matcher.addURI(authority, "image", PHOTO_LIST);
		matcher.addURI(authority, "ranking", RANKING_LIST);

		matcher.addURI(authority, "clip", CLIP_LIST);
		matcher.addURI(authority, "clip/filename", CLIP_FILENAME);
		matcher.addURI(authority, "clip/item", CLIP_ID);

		matcher.addURI(authority, "preference", PREFERENCE);

		return matcher;
	}

	/**
	 * Built once when the class is loaded and shared by all calls.
	 */
	private static final UriMatcher sUriMatcher = buildUriMatcher();

	@Override
	public boolean onCreate() {

		// RoboContentProvider's onCreate performs the RoboGuice injection that fills cachePrefKey
		// and cachePrefDefault, so it must run before any preference lookup.
		super.onCreate();

		mContext = getContext();
		pref = PreferenceManager.getDefaultSharedPreferences(mContext);

		// Written to a static field, so the value is shared by every instance of this class.
		API_KEY = mContext.getResources().getString(R.string.api_key);

		mOpenHelper = new NewsDatabase(mContext);
		return true;
	}

	@Override
	public String getType(Uri uri) {

		Log.v("uri", String.valueOf(uri));

		// Directory types are returned for list URIs and item types for single-row URIs. Unmatched
		// URIs throw instead of returning null.
		final int match = sUriMatcher.match(uri);
		switch (match) {
		case NEWS:
		case NEWS_LIST:
			return "vnd.android.cursor.dir/vnd.woman.topics.news";
		case NEWS_ID:
			return "vnd.android.cursor.item/vnd.woman.topics.news";
		case CACHES:
			return "vnd.android.cursor.dir/vnd.woman.topics.cache";
		case CACHES_ID:
			return "vnd.android.cursor.item/vnd.woman.topics.cache";
		case PHOTO_LIST:
			return "vnd.android.cursor.dir/vnd.woman.topics.image";
		case RANKING_LIST:
			return "vnd.android.cursor.dir/vnd.woman.topics.ranking";
		case CLIP_LIST:
			return "vnd.android.cursor.dir/vnd.woman.topics.clip";
		case CLIP_FILENAME:
		case CLIP_ID:
			return "vnd.android.cursor.item/vnd.woman.topics.clip";
		case PREFERENCE:
			return "vnd.android.cursor.dir/vnd.woman.topics.preference";
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		// Only the default branch uses this handle directly. The network branches reach the
		// database through getNews and its helpers.
		final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		final int match = sUriMatcher.match(uri);

		Cursor retCursor;

		switch (match) {
		// A detail request is keyed by article_code, with the device id from Util_Installation
		// sent as uid. It is cached for one hour, which is 3,600,000 ms.
		case NEWS_ID: {
			final RequestParams requestParams = new RequestParams();
			requestParams.put("key", API_KEY);
			requestParams.put("package", uri.getQueryParameter("package"));
			requestParams.put("article_code", uri.getQueryParameter("article_code"));
			requestParams.put("uid", Util_Installation.id(mContext));
			requestParams.put("type", uri.getQueryParameter("type"));
			requestParams.put("ad", uri.getQueryParameter("ad"));
			requestParams.put("adSupport", uri.getQueryParameter("adSupport"));
			requestParams.put("domain", "w");
			requestParams.put("version", "1.2.3");

			retCursor = getNews(uri, NewsContract.News.API_NEWS_ID, requestParams, projection, selectionArgs, DateUtils.HOUR_IN_MILLIS, RESULT_KEY_ARTICLE);

			break;
		}
		case NEWS_LIST: {

			final RequestParams requestParams = new RequestParams();
			requestParams.put("key", API_KEY);

			final String packageStr = uri.getQueryParameter("package");
			final String category_all = mContext.getResources().getString(R.string.category_key_all);

			// packageStr must be present, because calling equals on a missing parameter throws
			// NullPointerException. When it equals the "all" category key, no package parameter is
			// sent, so the request is not filtered by category.
			if (!packageStr.equals(category_all))
				requestParams.put("package", uri.getQueryParameter("package"));

			final String page = uri.getQueryParameter("p");
			final String pageSize = uri.getQueryParameter("pp");
			// Turns the 1-based page "p" into "start" by subtracting one: p=1 gives "0" and p=3
			// gives "2". A missing or non-numeric p throws NumberFormatException.
			final String start = String.valueOf(Integer.valueOf(page) - 1);

			requestParams.put("start", start);
			requestParams.put("size", pageSize);
			requestParams.put("domain", "w");
			requestParams.put("version", "1.2.3");

			// List results are cached for one minute, which is 60,000 ms.
			retCursor = getNews(uri, NewsContract.News.API_NEWS_LIST, requestParams, projection, selectionArgs, DateUtils.MINUTE_IN_MILLIS, RESULT_KEY_LIST);
			break;
		}
		// Builds the same parameters as NEWS_LIST; only the base URL differs, as it comes from
		// NewsContract.Ranking.
		case RANKING_LIST: {

			final RequestParams requestParams = new RequestParams();
			requestParams.put("key", API_KEY);

			final String packageStr = uri.getQueryParameter("package");
			final String category_all = mContext.getResources().getString(R.string.category_key_all);

			if (!packageStr.equals(category_all))
				requestParams.put("package", uri.getQueryParameter("package"));

			final String page = uri.getQueryParameter("p");
			final String pageSize = uri.getQueryParameter("pp");
			final String start = String.valueOf(Integer.valueOf(page) - 1);

			requestParams.put("start", start);
			requestParams.put("size", pageSize);
			requestParams.put("domain", "w");
			requestParams.put("version", "1.2.3");

			retCursor = getNews(uri, NewsContract.Ranking.API_NEWS_LIST, requestParams, projection, selectionArgs, DateUtils.MINUTE_IN_MILLIS, RESULT_KEY_LIST);

			break;
		}
		case PHOTO_LIST: {

			final RequestParams requestParams = new RequestParams();
			requestParams.put("key", API_KEY);

			final String packageStr = uri.getQueryParameter("package");
			final String category_all = mContext.getResources().getString(R.string.category_key_all);

			if (!packageStr.equals(category_all))
				requestParams.put("package", uri.getQueryParameter("package"));

			final String page = uri.getQueryParameter("p");
			final String pageSize = uri.getQueryParameter("pp");
			final String start = String.valueOf(Integer.valueOf(page) - 1);

			requestParams.put("start", start);
			requestParams.put("size", pageSize);
			requestParams.put("domain", "w");
			requestParams.put("version", "1.2.3");
			// Differs from the news list only by this extra flag and the Photo base URL.
			requestParams.put("must_thumb", "1");
			retCursor = getNews(uri, NewsContract.Photo.API_NEWS_LIST, requestParams, projection, selectionArgs, DateUtils.MINUTE_IN_MILLIS, RESULT_KEY_LIST);
			break;
		}

		// Makes no network call. The parameters only carry the URI's style and package values to
		// the local clips-table lookup.
		case CLIP_LIST: {
			final RequestParams requestParams = new RequestParams();

			requestParams.put("domain", "w");
			requestParams.put("version", "1.2.3");
			requestParams.put("style", uri.getQueryParameter("style"));
			requestParams.put("package", uri.getQueryParameter("package"));

			retCursor = getClippedNewsList(uri, requestParams, projection);
			break;
		}
		case CLIP_FILENAME: {

			final RequestParams requestParams = new RequestParams();
			requestParams.put("domain", "w");
			requestParams.put("version", "1.2.3");
			requestParams.put("clip_id", uri.getQueryParameter("clip_id"));

			retCursor = getClippedNewsFilename(uri, requestParams, projection);
			break;

		}
		// Reads a clip's saved JSON from a private file named by file_name rather than from the
		// database.
		case CLIP_ID: {

			final RequestParams requestParams = new RequestParams();

			requestParams.put("domain", "w");
			requestParams.put("version", "1.2.3");
			requestParams.put("file_name", uri.getQueryParameter("file_name"));

			retCursor = getClippedNewsItem(uri, requestParams, projection, RESULT_KEY_ARTICLE);

			break;
		}

		default: {

			// Reached for the cache URIs, including the lookup done by getNewsFromCache. Any other
			// code reaching this point throws in buildExpandedSelection.
			final SelectionBuilder builder = buildExpandedSelection(uri, match);
			retCursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
			break;
		}

		}
		return retCursor;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		// Stays null for CLIP_LIST, so callers that insert a clip get no row URI back.
		Uri insertUri = null;
		// values must not be null, because toString is called on it before any matching.
		Log.v(TAG, "insert(uri=" + uri + ", values=" + values.toString() + ")");

		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		final int match = sUriMatcher.match(uri);

		switch (match) {
		case CACHES:
		case CACHES_ID:
			// insertOrThrow throws SQLException if the row breaks a table constraint. The
			// transaction then ends without being marked successful, and the change notification
			// is skipped.
			db.beginTransaction();
			try {
				db.insertOrThrow("caches", null, values);
				db.setTransactionSuccessful();
				getContext().getContentResolver().notifyChange(uri, null);
			} finally {
				db.endTransaction();
			}
			// The returned URI is built from the cache_id in values, not from the new row id.
			insertUri = NewsContract.Caches.buildCacheUri(values.getAsString("cache_id"));
			break;
		case CLIP_LIST:
			db.beginTransaction();
			try {
				db.insertOrThrow("clips", null, values);
				db.setTransactionSuccessful();
				getContext().getContentResolver().notifyChange(uri, null);
			} finally {
				db.endTransaction();
			}
			break;
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return insertUri;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		Log.v(TAG, "update(uri=" + uri + ", values=" + values.toString() + ")");

		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		final SelectionBuilder builder = buildSimpleSelection(uri);
		// buildSimpleSelection limits updates to the cache and clip URIs. Listeners are notified
		// even when no row changed.
		int retVal = builder.where(selection, selectionArgs).update(db, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return retVal;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		Log.v(TAG, "delete(uri=" + uri + ")");

		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		final SelectionBuilder builder = buildSimpleSelection(uri);
		int retVal;

		db.beginTransaction();
		try {
			// The notification is sent before the transaction commits.
			retVal = builder.where(selection, selectionArgs).delete(db);
			getContext().getContentResolver().notifyChange(uri, null);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return retVal;

	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {

		// Runs every operation inside one outer transaction. Each operation calls back into
		// insert, update or delete, whose own transactions nest inside it. An exception from any
		// of them ends the outer transaction without marking it successful, so the whole batch
		// rolls back.
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				// Passing the results collected so far lets a later operation use back-references
				// to earlier results.
				results[i] = operations.get(i).apply(this, results, i);
			}
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Picks only the table for update, delete and the clip reads; callers add their own where
	 * clauses. CACHES_ID alone adds a cache_id filter taken from the URI.
	 */
	private SelectionBuilder buildSimpleSelection(Uri uri) {

		final SelectionBuilder builder = new SelectionBuilder();
		final int match = sUriMatcher.match(uri);

		switch (match) {
		case CACHES:
			return builder.table("caches");
		case CLIP_LIST: {
			return builder.table("clips");
		}
		case CLIP_FILENAME:
			return builder.table("clips");
		case CLIP_ID: {
			return builder.table("clips");
		}
		case CACHES_ID: {
			final String cacheId = NewsContract.Caches.getCacheId(uri);
			return builder.table("caches").where("cache_id=?", cacheId);
		}

		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

	}

	/**
	 * Serves only the read path in query, and so supports just the two cache codes.
	 */
	private SelectionBuilder buildExpandedSelection(Uri uri, int match) {

		final SelectionBuilder builder = new SelectionBuilder();
		switch (match) {

		case CACHES: {
			return builder.table("caches");
		}
		case CACHES_ID: {
			final String cacheId = NewsContract.Caches.getCacheId(uri);
			return builder.table("caches").where("cache_id=?", cacheId);
		}
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

	}

	/**
	 * Every URI ends in UnsupportedOperationException, because the switch has only a default
	 * branch.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

		final int match = sUriMatcher.match(uri);
		switch (match) {
		default:
			break;
		}
		throw new UnsupportedOperationException("Unknown uri: " + uri);

	}

	/**
	 * Checks the cache first and falls back to HTTP, which stores the new body. After parsing, it
	 * may cache each listed article and then trims the cache. It returns null when both the cache
	 * and the request fail.
	 */
	private Cursor getNews(Uri uri, String baseUrl, RequestParams requestParams, String[] projection, String[] selectionArgs, long cacheLife, String resultKey) {

		Cursor cursor;
		int cacheSize = Integer.valueOf(pref.getString(cachePrefKey, cachePrefDefault));

		// Reading needs only one of cacheLife and cacheSize to be positive, while writing below
		// needs both. With cacheSize 0 and cacheLife 60,000, existing entries are still read but
		// nothing new is stored.
		if ((cacheLife > 0) || (cacheSize > 0)) {
			String responseBody = getNewsFromCache(uri, baseUrl, requestParams, cacheLife);

			if (responseBody != null) {

				cursor = DataUtils.buildCursorFromJSON(responseBody, projection, resultKey);

				return cursor;
			}
		}
		String responseBody = getNewsFromHttp(uri, baseUrl, requestParams, cacheLife, cacheSize);
		if (responseBody == null) {
			return null;
		}

		cursor = DataUtils.buildCursorFromJSON(responseBody, projection, resultKey);

		if ((cacheLife > 0) && (cacheSize > 0)) {

			// Article caching runs only when the request carried an "article" parameter equal to
			// the get_article_data integer resource.
			final String includeArticleFlag = String.valueOf(getContext().getResources().getInteger(R.integer.get_article_data));
			if (requestParams.get("article") != null && requestParams.get("article").equals(includeArticleFlag)) {
				putArticleCaches(cursor, requestParams);
			}
			// Trimming runs after every network result that was eligible for caching.
			deleteOldCache();
		}

		return cursor;

	}

	/**
	 * Always filters by style. It also filters by package unless the category is missing or "all".
	 * The result is null when no clip matches.
	 */
	private Cursor getClippedNewsList(Uri uri, RequestParams requestParams, String[] projection) {

		String style;
		String[] selectionArgs;
		String selection;

		style = requestParams.get("style");

		final String category = requestParams.get("package");

		if (category == null || category.equals("all")) {
			selection = "style=?";
			selectionArgs = new String[] { requestParams.get("style") };
		} else {
			selection = "style=? AND package=?";
			selectionArgs = new String[] { style, category };
		}

		final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		final SelectionBuilder builder = buildSimpleSelection(uri);
		// Sorting by _id descending puts the most recently inserted clips first.
		final String order = "_id DESC";

		Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, order);

		// On success, the cursor is returned already positioned on its first row.
		if (!cursor.moveToFirst()) {
			cursor.close();
			cursor = null;
		}

		return cursor;

	}

	private Cursor getClippedNewsFilename(Uri uri, RequestParams requestParams, String[] projection) {

		// Returns the matching clip rows positioned on the first one, or null if the clip_id has
		// none.
		final String selection = "clip_id=? ";
		final String[] selectionArgs = new String[] { requestParams.get("clip_id") };

		final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		final SelectionBuilder builder = buildSimpleSelection(uri);

		Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, null);

		if (!cursor.moveToFirst()) {
			cursor.close();
			cursor = null;
		}

		return cursor;

	}

	private Cursor getClippedNewsItem(Uri uri, RequestParams requestParams, String[] projection, String resultKey) {

		Cursor cursor = null;

		final String filename = requestParams.get("file_name");

		String result;
		try {
			// openFileInput opens the name inside the app's private file storage. A missing file
			// returns null instead of throwing.
			FileInputStream fileinput = mContext.openFileInput(filename);
			try {
				// The buffer size comes from available() at open time, and the bytes are decoded
				// with the platform default charset.
				byte[] bytes = new byte[fileinput.available()];
				fileinput.read(bytes);
				result = new String(bytes);
			} finally {
				fileinput.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return cursor;
		} catch (IOException e) {
			e.printStackTrace();
			return cursor;
		}

		// The fixed detail projection is used in place of the caller's projection argument.
		final String[] PROJECTION = NewsDetailFragment.NewsQuery.PROJECTION;

		Log.v("result", String.valueOf(result));
		cursor = DataUtils.buildCursorFromJSON(result, PROJECTION, resultKey);

		return cursor;
	}

	/** キャッシュの未期限判定後、キャッシュ内容を返す */
	private String getNewsFromCache(Uri uri, String baseUrl, RequestParams requestParams, long cacheLife) {

		String responseBody = null;

		// The id comes from the base URL and the parameters, so the same request gives the same id
		// that putCache stored under.
		final String cacheId = NewsContract.Caches.generateCacheId(baseUrl, requestParams);

		Log.v(TAG, "try to load from cache => " + cacheId);

		final long now = System.currentTimeMillis();
		final Uri cacheUri = NewsContract.Caches.buildCacheUri(cacheId);
		// Goes through query with a CACHES_ID URI, which reaches the default branch and selects
		// rows where cache_id equals this id.
		final Cursor cursor = query(cacheUri, null, null, null, null);

		if (cursor.moveToFirst()) {
			responseBody = cursor.getString(cursor.getColumnIndex("cache_data"));
			final long updateTime = cursor.getLong(cursor.getColumnIndex("created_at"));

			// cache still valid, or offline?
			if (now - cacheLife <= updateTime || !AppUtils.isConnected(mContext)) {
				Log.d(TAG, "Load from cache => " + responseBody);
				cursor.close();
				return responseBody;
			}

		}

		cursor.close();

		return null;
	}

	/** HTTPでBodyを取得して返す */
	private String getNewsFromHttp(Uri uri, String baseUrl, RequestParams requestParams, long cacheLife, int cacheSize) {

		String responseBody = null;
		final SimpleHttpClient httpClient = new SimpleHttpClient();
		httpClient.addHeader("X_EXNEWS_VERSION", AppUtils.getVersionName(getContext()));
		httpClient.addHeader("User-Agent", "Excite Woman topics for Android " + AppUtils.getVersionName(getContext()));

		try {
			final HttpResponse response = httpClient.get(baseUrl, requestParams);
			final StatusLine status = response.getStatusLine();

			// Any status below 300 is treated as success. On a status of 300 or higher, or on an
			// IOException, responseBody stays null, and that null is neither cached nor parsed.
			if (status.getStatusCode() < 300) {
				HttpEntity entity = null;
				final HttpEntity temp = response.getEntity();
				if (temp != null) {
					// Buffering reads the whole response content into memory before it is
					// converted to a string.
					entity = new BufferedHttpEntity(temp);
				}
				responseBody = EntityUtils.toString(entity);

			}
		} catch (IOException e) {
			Log.e("responseBody", e.toString());
		}

		// Stores the body only when both the cache lifetime and the size limit are positive.
		if ((cacheLife > 0) && (cacheSize > 0) && responseBody != null) {

			putCache(baseUrl, requestParams, responseBody);
		}

		return responseBody;
	}

	/** キャッシュに保存 */
	private Uri putCache(String baseUrl, RequestParams requestParams, String responseBody) {
		Uri lastInsertUri = null;
		Log.v(TAG, "put cache => " + NewsContract.Caches.generateCacheId(baseUrl, requestParams));
		final ContentValues cv = new ContentValues();
		cv.put("cache_id", NewsContract.Caches.generateCacheId(baseUrl, requestParams));
		cv.put("cache_data", responseBody);
		cv.put("created_at", System.currentTimeMillis());
		lastInsertUri = insert(NewsContract.Caches.CONTENT_URI, cv);
		return lastInsertUri;
	}

	/** リストの各記事のhtmlを記事詳細のキャッシュとして保存 非該当の場合はスルー */
	private void putArticleCaches(Cursor cursor, RequestParams requestParams) {

		String baseUrl;
		RequestParams newRequestParam;
		String responseBody;

		if (cursor == null || !cursor.moveToFirst())
			return;

		baseUrl = NewsContract.News.API_NEWS_ID;

		// param
		final String style = requestParams.get("style");
		final String lazy = requestParams.get("lazy");
		final String raw = requestParams.get("raw");
		final String related = requestParams.get("related");

		do {
			responseBody = cursor.getString(cursor.getColumnIndex("html"));

			newRequestParam = new RequestParams();
			newRequestParam.put("key", API_KEY);
			newRequestParam.put("article_code", cursor.getString(cursor.getColumnIndex("article_code")));

			newRequestParam.put("type", cursor.getString(cursor.getColumnIndex("type")));
			newRequestParam.put("ad", cursor.getString(cursor.getColumnIndex("ad")));
			newRequestParam.put("package", cursor.getString(cursor.getColumnIndex("package")));

			newRequestParam.put("related", related);
			newRequestParam.put("style", style);
			newRequestParam.put("lazy", lazy);
			newRequestParam.put("raw", raw);

			newRequestParam.put("domain", "w");
			newRequestParam.put("version", "1.2.3");

			putCache(baseUrl, newRequestParam, responseBody);

		} while (cursor.moveToNext());

		// Moves the cursor back to its first row, because the same cursor is returned to the
		// caller of getNews.
		cursor.moveToFirst();

		return;
	}

	/** 規定数以上のデータを削除する */
	private void deleteOldCache() {

		// Read again from preferences at trim time rather than passed in from getNews.
		final int cacheSize = Integer.valueOf(pref.getString(cachePrefKey, cachePrefDefault));

		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		// In SQLite, LIMIT -1 OFFSET n selects every row after the first n, so this keeps the
		// first cacheSize rows ordered by created_at descending and deletes the rest. With cacheSize
		// 50 and 70 rows, 20 are removed. The newest entries are kept.
		final String sql = "DELETE FROM caches " + "WHERE _id IN ( SELECT _id FROM caches ORDER BY created_at DESC LIMIT -1 OFFSET ?" + ");";
		final Object[] bindArgs = { cacheSize };

		db.beginTransaction();
		try {
			db.execSQL(sql, bindArgs);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

}
