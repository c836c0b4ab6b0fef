package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.inject.Inject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.task.AsyncTask;
import jp.co.brimeren.woman.topics.task.ClipDownloadTask;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;

public class NewsDetailClipFragment extends RoboFragment implements NotifyingAsyncQueryHandler.AsyncQueryListener, View.OnTouchListener, AsyncTask.AsyncTaskCompleteListener {
	
	@InjectResource(R.integer.is_use_raw_data) private Integer isUseRawData;
	/**
	 * These are the list entries handed over by the caller. startAsyncDownloadTask reads
	 * expire_date and thumb from the entry for position.
	 */
	@InjectExtra("newsCursorMap") private HashMap<String, HashMap<String, String>> cursorMap;
	private NotifyingAsyncQueryHandler mHandler;
	/**
	 * This is a zero-based index. onCreate stores the "position" argument minus one, so an
	 * argument of 3 becomes 2.
	 */
	private int position;
	/**
	 * The storage pattern is used to parse publish dates and to format expiry milliseconds in
	 * getDateStringFromTimeMillisString.
	 */
	private SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * The display pattern for the update line puts year, month, day, hour and minute, each
	 * followed by its Japanese unit character.
	 */
	private SimpleDateFormat toFormat = new SimpleDateFormat("yyyy年MM月dd日 HH時mm分");
	@InjectResource(R.string.text_copyright) private String copyRight;
	@InjectResource(R.string.text_copyright_mark) private String copyRightMark;
	@InjectResource(R.string.text_copyright_year_since) private String copyRightSince;
	@InjectResource(R.string.source_name_prefix)  private String sourcePrefix;
	@InjectResource(R.string.update_time_prefix)  private String updateTimePrefix;
	@Inject private LayoutInflater layoutInfrater;
	@Inject private Gson gson;
	@Inject private Activity activity;
	private ViewGroup mRootView;
	private Uri mNewsUri;
	private MovementMethod movementMethod = LinkMovementMethod.getInstance();
	private Cursor mNewsCursor;
	/**
	 * These hold the coordinates of the last map link matched in setArticleText, and each match
	 * overwrites them.
	 */
	private String get_lat, get_lon;
	/**
	 * The token identifies the article query. It is used to start the query, to run it again after
	 * a download and to cancel it in onDestroy.
	 */
	public interface NewsQuery {
        int _TOKEN = NewsDefine.ASYNC_TASK_TOKEN_CLIP_DETAIL;
        String[] PROJECTION = {
            "_id",
			"file_name",
			"package",
			"article_code"
        };
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = BaseActivity.fragmentArgumentsToIntent(getArguments());
        mNewsUri = intent.getData();
        if (mNewsUri != null) {
        	position = getArguments().getInt("position") - 1;
        	// The tracked page path joins the activity's string form and the article_code query
        	// parameter of the article URI.
        	String page = "/" + activity + "/" + mNewsUri.getQueryParameter("article_code");
			AnalyticsUtils.trackPageView(activity, page);
        }
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_news_detail, null);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onTouch returns false, so the scroll view still handles every touch itself.
        mRootView.findViewById(R.id.scroll_view).setOnTouchListener(this);
        return mRootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mNewsUri != null) {
        	// The handler reports back to onQueryComplete. It is kept so that onAsyncTaskComplete
        	// can run the query again and onDestroy can cancel it. No query starts when the
        	// arguments carried no URI.
        	mHandler = new NotifyingAsyncQueryHandler(getActivity().getContentResolver(), this);
            mHandler.startQuery(NewsQuery._TOKEN, mNewsUri, NewsQuery.PROJECTION);
        }
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // A null or empty result means the article could not be read, so the cursor is closed and
        // a network error toast is shown.
        if (cursor != null && cursor.moveToFirst()) {
            if (!isDetached() && getActivity() != null) {
            	boolean isRawData = false;
            	try {
            		// file_name is URL-decoded and parsed as a URI, and its raw query parameter
            		// picks the path. For example, with is_use_raw_data set to 1, a file name
            		// ending in ?raw=1 renders at once, while any other value, or no raw
            		// parameter, starts a download.
            		String fileName = URLDecoder.decode(mNewsUri.getQueryParameter("file_name"), "UTF-8");
            		String raw = Uri.parse(fileName).getQueryParameter("raw");
            		if (raw != null && raw.equals(String.valueOf(isUseRawData))) {
            			isRawData = true;
            		}
            	} catch(UnsupportedEncodingException e) {
            	}
            	// The new cursor replaces the kept one. The old cursor is closed unless the
            	// handler delivered the same object again. The new one stays open until the next
            	// replacement or onDestroy.
            	if (mNewsCursor != null && mNewsCursor != cursor) {
            		mNewsCursor.close();
            	}
            	mNewsCursor = cursor;
                if (!isRawData) {
                	startAsyncDownloadTask(cursor);
                } else {
                	setTitleText(cursor);
                    setUpdateDateText(cursor);
                    setSourceText(cursor);
                    setArticleImage(cursor);
                    setArticleText(cursor);
                    setRelatedNews(cursor);
                    setCopyright(cursor);
                    // The scroll view becomes visible only after every part has been filled.
                    mRootView.findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
                }
            } else {
            	// A result that arrives after the fragment is detached or has lost its activity is
            	// not kept, so it is closed here.
            	cursor.close();
            }
        } else {
        	if (cursor != null) {
        		cursor.close();
        	}
        	AppUtils.showToastShort(getActivity(), getString(R.string.text_err_network_title));
        }
    }
    
    private void setTitleText(Cursor cursor) {
    	String title = cursor.getString(cursor.getColumnIndex("title"));
    	TextView textViewTitle = (TextView) mRootView.findViewById(R.id.title);
        textViewTitle.setText(title);
    }
    
    private void setUpdateDateText(Cursor cursor) {
    	// Both strings are read from publish_start_date, and getNewsUpdateDateString decides which
    	// formatted text wins.
    	String newsdate = cursor.getString(cursor.getColumnIndex("publish_start_date"));
    	String updateTime = cursor.getString(cursor.getColumnIndex("publish_start_date"));
    	String dateString = getNewsUpdateDateString(newsdate, updateTime);
    	TextView textViewUpdateTime = (TextView) mRootView.findViewById(R.id.update);
        textViewUpdateTime.setText(dateString);
    }
    
    private void setSourceText(Cursor cursor) {
    	String source = cursor.getString(cursor.getColumnIndex("source_name"));
    	TextView textViewSource =  (TextView) mRootView.findViewById(R.id.source);
    	TextView textViewSourceFooter =  (TextView) mRootView.findViewById(R.id.source_footer);
    	// The same prefixed source name is shown at the top and in the footer. A null source_name
    	// yields the prefix followed by "null".
    	textViewSource.setText(sourcePrefix + source);
    	textViewSourceFooter.setText(sourcePrefix + source);
    }
    
    private void displayImageFromImageListJson(String jsonString, int position) {
    	// イメージを表示させる処理
        String url = "";
        CharSequence caption = "";
        ImageLoader imageLoader = new ImageLoader();
    	ImageView imageView = (ImageView) mRootView.findViewById(R.id.image01);
        LinearLayout linearLayout = (LinearLayout) mRootView.findViewById(R.id.image_frame);
        // The frame starts hidden, and only OnImageLoadCompleteListener shows it again. A failed
        // or skipped load therefore leaves no empty image area.
        linearLayout.setVisibility(View.GONE);
        // The column holds a JSON array of objects with image or thumb strings, and only the entry
        // whose index equals position is used.
        List<Map<String,String>> result = gson.fromJson(jsonString, new TypeToken<List<Map<String,String>>>(){}.getType());
        if (result != null && result.size() != 0) {
        	for (int i = 0; i < result.size(); i++) {
        		if (position == i) {
        			url = result.get(i).get("image");
                    // Without an image key, the thumb string is used. Its first comma-separated
                    // piece, stripped of brackets, quotes and backslashes, becomes the URL, so
                    // ["a.jpg","b.jpg"] gives a.jpg.
                    if (url == null) {
                    	String[] strAry = result.get(i).get("thumb").split(",");
                    	url = strAry[0].replace("[", "").replace("]", "").replace("\"", "").replace("\\", "");
                    	caption =  result.get(i).get("thumb");
                    } else {
                    	// With an image key, the caption is that string rendered as HTML, and the
                    	// URL is its first comma-separated piece, cleaned the same way.
                    	caption = Html.fromHtml(result.get(i).get("image"));
                    	String[] strAry = result.get(i).get("image").split(",");
                    	url = strAry[0].replace("[", "").replace("]", "").replace("\"", "").replace("\\", "");
                    }
                    break;
        		}
        	}
        	// Binding runs whenever the list is non-empty. When position is past the last index,
        	// the URL stays an empty string and the caption stays empty.
        	imageLoader.bind(imageView, url, new OnImageLoadCompleteListener(caption));
        }
    }
    
    private List<Map<String, String>> getNewsListFromJsonString(String jsonString) {
    	List<Map<String,String>> list = gson.fromJson(jsonString, new TypeToken<List<Map<String,String>>>(){}.getType());
    	return list;
    }
    
    /**
     * The result joins the mark, the since text, the device's current year, a space and the name.
     * With mark M, since text S and current year Y, it reads M S Y, then a space, then the name.
     */
    private String getCopyrightString() {
    	Calendar calendar = Calendar.getInstance();
    	String copyRightTo = String.valueOf(calendar.get(Calendar.YEAR));
    	return copyRightMark + copyRightSince + copyRightTo + " " + copyRight;
    }
    
    private void setCopyright(Cursor cursor) {
    	TextView textViewCopyright = (TextView) mRootView.findViewById(R.id.copyright);
    	textViewCopyright.setText(getCopyrightString());
    }
    
    private void setArticleImage(Cursor cursor) {
    	String imageJsonString = cursor.getString(cursor.getColumnIndex("image"));
        // When the image column is null, the image frame keeps its layout state. Otherwise the
        // first entry of the JSON list is shown.
        if (imageJsonString != null) {
        	displayImageFromImageListJson(imageJsonString, 0);
        }
    }
    
    private void setArticleText(Cursor cursor) {
    	WebView webView = (WebView) mRootView.findViewById(R.id.article);
    	webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    	// カスタムWebViewClient処理
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) { 
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view,url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Once the fragment is detached or has no activity, returning false lets the
				// WebView load the URL itself instead of starting an activity.
				if (isDetached() || getActivity() == null) {
					return false;
				}
				// ページ遷移
				if (url.startsWith("http://") || url.startsWith("https://")) {
					// Web links leave the WebView. An ACTION_VIEW intent with NEW_TASK and
					// NO_HISTORY hands them to another app, and returning true keeps the WebView
					// from loading them.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
                    | Intent.FLAG_ACTIVITY_NO_HISTORY );
					startActivity(intent);
					return true;					
				} else if (url.startsWith("page://")) {
					Uri uri = Uri.parse(url);
					final String newsCode = uri.getQueryParameter("article_code");
					final String packageCategory = uri.getQueryParameter("package");
					final String related = uri.getQueryParameter("related");
					final String style = ((BaseActivity) getActivity()).theme;
					final String type = uri.getQueryParameter("type");
					final String ad_type = uri.getQueryParameter("ad");
					HashMap<String, String> params = new HashMap<String,String>() {
						{
							put("article_code", newsCode);
							put("package", packageCategory);
							put("related", related);
							put("style", style);
							put("type", type);
							put("ad", ad_type);
						}
					};
					Uri newsUri = NewsContract.News.buildNewsArticleUri(params);
					Intent intent = new Intent(Intent.ACTION_VIEW, newsUri);
					intent.putExtra("categoryKey", packageCategory);
					intent.putExtra("categoryName", NewsContract.Category.getCategoryName(packageCategory, getActivity()));
					intent.putExtra("position", String.valueOf(0));
					intent.putExtra("total", String.valueOf(1));
					intent.putExtra("newsCursorMap", new HashMap<String, HashMap<String, String>>()); // 空白のハッシュマップ
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
                    | Intent.FLAG_ACTIVITY_NO_HISTORY );
					startActivity(intent);
					return true;
				} else {
					// Any other scheme, including the "#" href of rewritten map links, is left to
					// the WebView.
					return false;
				}
			}
		});
		// カスタムWebViewClient処理 end
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
    	String data = cursor.getString(cursor.getColumnIndex("html"));
    	
		String target = data;
		String regex = "<a href=\"map://index\\?lat=(.*?)&lon=(.*?)\">";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(target);
		// The matcher keeps scanning the original HTML, so reusing target inside the loop does not
		// disturb matching.
		while (matcher.find()) {
			get_lat = matcher.group(1);
			get_lon = matcher.group(2);
			// target becomes the exact text to replace, running from the map URL to the closing >.
			// The href then reads "#" and is followed by the onclick attribute.
			target = "map://index?lat=" + get_lat + "&lon=" + get_lon + "\">";
			String emaped_target = "#\" onclick=\"window.alert('" + get_lat + "," + get_lon + "');\">";
			data = data.replace(target, emaped_target);
		}
		
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String prefKeyTheme = getResources().getString(R.string.pref_theme_key);
		String defaultPrefTheme = getResources().getString(R.string.pref_theme_default_value);
		String theme = pref.getString(prefKeyTheme, defaultPrefTheme);
		// The base URL points into the assets css folder of the theme stored in preferences, so
		// relative paths in the HTML resolve under that folder.
		webView.loadDataWithBaseURL("file:///android_asset/css/" + theme + "/", data,
					"text/html", "UTF-8", null);
		// Confirming the alert and returning true means the WebView shows no dialog of its own.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Every alert opens the coordinates carried in its message at zoom 16. For example,
				// "geo:0,0?q=35.6,139.7&z=16".
				String uri = "geo:0,0?q=" + message + "&z=16";
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
				result.confirm();
				return true;
			}
		});
    }
    
    private void setRelatedNews(Cursor cursor) {
    	// related holds a JSON array of objects with title and url. Each object becomes a row
    	// whose tag carries the url that OnRelatedNewsListItemClicked reads.
    	String newsListJsonString = cursor.getString(cursor.getColumnIndex("related"));
    	if (newsListJsonString != null) {
    		List<Map<String, String>> newsList = getNewsListFromJsonString(newsListJsonString);
    		if(newsList != null) {
    			LinearLayout list = (LinearLayout) mRootView.findViewById(R.id.related_news_list);
            	for (int i = 0; i < newsList.size(); i++) {
            		String title = newsList.get(i).get("title");
            		String url = newsList.get(i).get("url");
            		View row = layoutInfrater.inflate(R.layout.list_item_related_news, null);
            		TextView textViewTitle = (TextView) row.findViewById(R.id.title);
            		textViewTitle.setText(title);
            		row.setTag(url);
            		row.setClickable(true);
            		row.setOnClickListener(new OnRelatedNewsListItemClicked());
            		list.addView(row);
            	}
    		}
    	}
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// The listener is cleared before the cancel, so a result still in flight is not delivered
    	// to this destroyed fragment. The kept cursor is closed last.
    	if (mHandler != null) {
    		mHandler.clearQueryListener();
    		mHandler.cancelOperation(NewsQuery._TOKEN);
    	}
    	if (mNewsCursor != null) {
    		mNewsCursor.close();
    	}
    }
    
    /**
     * newsDateString is parsed with the storage pattern, and the result becomes the prefix plus
     * the display form. updateTimeString is then parsed with the display pattern and replaces the
     * result only if it parses. On a ParseException, the last result set is returned, so an
     * unparseable first date gives an empty string.
     */
    private String getNewsUpdateDateString(String newsDateString, String updateTimeString) {
    	String result = "";
    	try {
    		Date newsDate = fromFormat.parse(newsDateString);
    		result = updateTimePrefix + toFormat.format(newsDate);
    		Date updateDate = toFormat.parse(updateTimeString);
    		result = updateTimePrefix + toFormat.format(updateDate);
    	} catch (ParseException e) {    		
    	}
    	return result;
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	private class OnRelatedNewsListItemClicked implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag holds the url stored by setRelatedNews.
			Uri uri = Uri.parse((String) v.getTag());
			// The "http" and "https" schemes go to the browser. Any other scheme is read as an
			// article link.
			if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			} else {
				// Other links are read as article links. article_code, package and related, plus
				// the current theme, build the article URI. The same map is passed as entry 0 of
				// newsCursorMap, at position 0 of total 1.
				final String newsCode = uri.getQueryParameter("article_code");
				final String packageCategory = uri.getQueryParameter("package");
				final String related = uri.getQueryParameter("related");
				final String style = ((BaseActivity) getActivity()).theme;
				HashMap<String, String> params = new HashMap<String,String>() {
					{
						put("article_code", newsCode);
						put("package", packageCategory);
						put("related", related);
						put("style", style);
					}
				};
				Uri newsUri = NewsContract.News.buildNewsArticleUri(params);
				Intent intent = new Intent(Intent.ACTION_VIEW, newsUri);
				HashMap<Integer, HashMap<String, String>> cursorMap = new HashMap<Integer, HashMap<String, String>>() {
					{
						put(0, params);
					}
				};
				intent.putExtra("categoryKey", packageCategory);
				intent.putExtra("categoryName", NewsContract.Category.getCategoryName(packageCategory, getActivity()));
				intent.putExtra("position", String.valueOf(0));
				intent.putExtra("total", String.valueOf(1));
				intent.putExtra("newsCursorMap", cursorMap);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
                | Intent.FLAG_ACTIVITY_NO_HISTORY );
				activity.startActivity(intent);
			}
		}
	}
	
	public void startAsyncDownloadTask(Cursor cursor) {
		//-- Set News Data
		String expireDateString = cursorMap.get(position).get("expire_date");
		final String thumbnailUri = cursorMap.get(position).get("thumb");
		final String style = ((BaseActivity) getActivity()).theme;
		
		String expireDate = getDateStringFromTimeMillisString(expireDateString); 
		final HashMap<String,String> newsData = new HashMap<String,String>() {{
			put("article_code", cursor.getString(cursor.getColumnIndex("article_code")));
			put("title", cursor.getString(cursor.getColumnIndex("title")));
			put("source_name", cursor.getString(cursor.getColumnIndex("source_name")));
			put("publish_start_date", cursor.getString(cursor.getColumnIndex("publish_start_date")));
			put("package", cursor.getString(cursor.getColumnIndex("package")));
			put("thumb", thumbnailUri);
			put("publish_end_date", expireDate);
			put("style", style);
			put("type", cursor.getString(cursor.getColumnIndex("type")));
			put("ad", cursor.getString(cursor.getColumnIndex("ad")));
		}};
		NewsApplication app = (NewsApplication) activity.getApplication();
		// This fragment becomes the application's completion listener before the task starts, so
		// onAsyncTaskComplete is called when the task finishes.
		app.setAsyncTaskCompleteListener(this);
		ClipDownloadTask.startDownloadAsyncTask(app, newsData, position);
	}
	
	private String getDateStringFromTimeMillisString(String timeMillisString) {
		String result = null;
		// Null or "0" yields null. Any other value is read as epoch milliseconds and formatted
		// with the storage pattern in the device time zone. A non-numeric string makes
		// Long.valueOf throw NumberFormatException.
		if (timeMillisString != null && !timeMillisString.equals("0")) {
			Date date = new Date(Long.valueOf(timeMillisString));
			result = fromFormat.format(date); 
		}
		return result;
	}
	
	private class OnImageLoadCompleteListener implements ImageLoader.Callback {
		
		private CharSequence caption;
		
		public OnImageLoadCompleteListener(CharSequence text) {
			caption = text;
		}

		@Override
		public void onImageLoaded(ImageView view, String imageUri) {
			((View)view.getParent()).setVisibility(View.VISIBLE);
			TextView textViewCaption = (TextView) mRootView.findViewById(R.id.image_caption);
			textViewCaption.setMovementMethod(movementMethod);
			textViewCaption.setText(caption);
        	textViewCaption.setVisibility(View.VISIBLE);
		}

		@Override
		public void onImageError(ImageView view, String imageUri, Throwable error) {
		}
		
	}

	@Override
	public void onAsyncTaskComplete(AsyncTask.AsyncTaskResult result) {
		// Completion is ignored once the kept cursor is missing or closed, or the fragment has no
		// activity.
		if (mNewsCursor == null || mNewsCursor.isClosed() || getActivity() == null) return;
		((NewsApplication) activity.getApplication()).setTask(null);
		String newsCode = mNewsCursor.getString(mNewsCursor.getColumnIndex("article_code"));
		String style = ((BaseActivity) getActivity()).theme;
		// The clip row is found by an id derived from the article code and the current theme, and
		// only its file_name is read.
		String clipId = NewsContract.Clip.getClipId(newsCode, style);
		HashMap<String, String> clipItemParams = new HashMap<String, String>() {
			{
				put("clip_id", clipId);
			}
		};
		Uri newClipUri = NewsContract.Clip.buildClipFilenameUri(clipItemParams);
    	String[] projection = new String[] {
			"_id",
			"file_name",
		};
		Cursor clipItemCursor = activity.getContentResolver().query(newClipUri, projection, null, null, null);
		if (clipItemCursor != null) {
			// When no clip row matches, the method ends here without querying again.
			if (!clipItemCursor.moveToFirst()) {
				clipItemCursor.close();
				return;
			}
			String fileName = clipItemCursor.getString(clipItemCursor.getColumnIndex("file_name"));
			clipItemCursor.close();
			
			String scheme = mNewsUri.getScheme();
			String authority = mNewsUri.getAuthority();
			String path = mNewsUri.getPath();
			
			// mNewsUri is rebuilt from its scheme, authority and path with only the new file_name
			// parameter, which drops the old query. The article query then runs again with it and
			// re-enters onQueryComplete.
			mNewsUri = Uri.parse(scheme + "://" + authority + "/" + path).buildUpon()
				.appendQueryParameter("file_name", fileName)
				.build();
			mHandler.startQuery(NewsQuery._TOKEN, mNewsUri, NewsQuery.PROJECTION);
		}
	}
}
