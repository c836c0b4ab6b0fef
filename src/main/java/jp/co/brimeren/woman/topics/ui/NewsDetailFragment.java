package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectResource;

public class NewsDetailFragment extends RoboFragment
        implements NotifyingAsyncQueryHandler.AsyncQueryListener, View.OnTouchListener {

    /**
     * Token and column list for the article query. The setters below read columns back by name
     * with getColumnIndex, so the order here does not matter to them.
     */
    public interface NewsQuery {
        public static final int _TOKEN = NewsDefine.ASYNC_TASK_TOKEN_DETAIL;

        public static final String[] PROJECTION =
                new String[] {
                        "_id",
                        "article_code",
                        "html",
                        "image",
                        "publish_start_date",
                        "publish_start_date",
                        "source_name",
                        "source_sbm_flg",
                        "title",
                        "url",
                        "package",
                        "related",
                        "type",
                        "ad",

                };

    }

    /**
     * Created only when a content URI is present, with this fragment as the listener that receives
     * onQueryComplete.
     */
    private NotifyingAsyncQueryHandler mAsyncHandler;
    private ViewGroup mRootView;
    /**
     * loadingDialog and loadingDialogRunnable are set only when the content URI is non-null. That
     * is also the only case in which a query is started and onQueryComplete can post the runnable.
     */
    private ProgressDialog loadingDialog;
    private Activity activity;
    private Uri contentUri;
    private Runnable loadingDialogRunnable;

    @InjectResource(R.string.text_copyright_year_since)
    private String copyRightSince;

    @InjectResource(R.string.text_copyright_mark)
    private String copyRightMark;

    @InjectResource(R.string.text_copyright)
    private String copyRight;

    @InjectResource(R.string.update_time_prefix)
    private String updateTimePrefix;

    @InjectResource(R.string.source_name_prefix)
    private String sourcePrefix;

    @InjectResource(R.string.loading_string)
    private String loadingMessage;

    @Inject
    private LayoutInflater layoutInfrater;

    @Inject
    private Gson gson;

    @Inject
    private Handler loadingDialogHandler;

    /**
     * All three stay null until an article row has been displayed. Then socialFlag becomes "1" and
     * the other two take the row's title and url.
     */
    public String socialFlag = null;
    public String newsTitle = null;
    public String newsUri = null;

    /**
     * news date format
     */
    private SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * fromFormat parses the stored date and toFormat renders it for display. Both use the default
     * locale and belong to this instance only.
     */
    private SimpleDateFormat toFormat = new SimpleDateFormat("yyyy年MM月dd日 HH時mm分");

    /**
     * for captions link
     */
    private MovementMethod movementMethod = LinkMovementMethod.getInstance();

    /**
     * Hold the coordinates of the last map link matched in setArticleText; each match overwrites
     * them.
     */
    private String get_lat;
    private String get_lon;

    /* Fragment */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached so later callbacks can reach the activity. onQueryComplete still checks
        // getActivity() in case the fragment has been detached since.
        activity = getActivity();

        // The article URI travels as intent data packed into the fragment arguments. Without it
        // nothing is queried and no dialog is shown.
        Intent intent = BaseActivity.fragmentArgumentsToIntent(getArguments());
        contentUri = intent.getData();
        if (contentUri != null) {

            // 通信時のローダーダイアログ設定
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage(loadingMessage);
            loadingDialog.show();
            loadingDialogRunnable = new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                }
            };
            // Analytics
            String page = "/"+activity.getClass().getName()+"/"+contentUri.getQueryParameter("article_code");
            AnalyticsUtils.trackPageView(activity, page);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflating with a null parent gives the root no layout parameters from a container, so
        // fill-parent parameters are set by hand on the next line.
        mRootView = (ViewGroup)inflater.inflate(R.layout.fragment_news_detail, null);
        mRootView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT) );
        View scrollView = mRootView.findViewById(R.id.scroll_view);
        scrollView.setOnTouchListener(this);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The query starts here rather than in onCreate, so the views from onCreateView already
        // exist when the result is delivered.
        if (contentUri != null) {
            // AsyncQueryHandlerの設定
            mAsyncHandler = new NotifyingAsyncQueryHandler(activity.getContentResolver(), this);
            // 非同期でクエリを実行
            mAsyncHandler.startQuery(NewsQuery._TOKEN, contentUri, NewsQuery.PROJECTION);
        }
    }

    /**
     * The dismissal is posted first and in every case, so the dialog closes whether or not a row
     * came back and whether or not the fragment is still attached.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {

        // ローダーダイアログを閉じます
        loadingDialogHandler.post(loadingDialogRunnable);

        // Views are touched only while the fragment is still attached. The cursor is closed
        // further down in every case.
        if (!isDetached() && activity != null && getActivity() != null) {

            if (cursor != null && cursor.moveToFirst()) {

                // Runs before the views are filled, so the help overlay appears on the first
                // successful load.
                showHelp();

                // タイトル
                setTitleText(cursor);

                // 更新時間
                setUpdateDateText(cursor);

                // ソース名
                setSourceText(cursor);

                // 画像
                setArticleImage(cursor);

                // 記事
                setArticleText(cursor);

                // 関連記事
                setRelatedNews(cursor);

                // 著作権情報
                setCopyright(cursor);

                socialFlag = "1";
                newsTitle  = cursor.getString(cursor.getColumnIndex("title"));
                newsUri = cursor.getString(cursor.getColumnIndex("url"));

                View scrollView = mRootView.findViewById(R.id.scroll_view);
                // The scroll view becomes visible only after a row has been bound. An empty or
                // null result leaves it as inflated and shows a toast instead.
                scrollView.setVisibility(View.VISIBLE);

            } else {
                AppUtils.showToastShort(activity, getString(R.string.text_err_network_title));
            }
        }
        // Closed here whichever branch ran, including when the fragment was detached.
        if (cursor != null) {
            cursor.close();
        }
    }

    private void setTitleText(Cursor cursor) {
        String title = cursor.getString(cursor.getColumnIndex("title"));
        TextView textViewTitle = (TextView)mRootView.findViewById(R.id.title);
        textViewTitle.setText(title);
    }

    private void setUpdateDateText(Cursor cursor) {
        String newsdate = cursor.getString(cursor.getColumnIndex("publish_start_date"));
        // Both strings come from the same column, so when the first is non-null the second is too.
        // getNewsUpdateDateString relies on this.
        String updateTime = cursor.getString(cursor.getColumnIndex("publish_start_date"));

        // Index ニュース上段の日付
        String dateString = getNewsUpdateDateString(newsdate, updateTime);
        TextView textViewUpdateTime = (TextView)mRootView.findViewById(R.id.update);
        textViewUpdateTime.setText(dateString);

    }

    private void setSourceText(Cursor cursor) {
        String source = cursor.getString(cursor.getColumnIndex("source_name"));
        TextView textViewSource = (TextView)mRootView.findViewById(R.id.source);
        TextView textViewSourceFooter = (TextView)mRootView.findViewById(R.id.source_footer);
        // The same prefixed source name appears both at the top and in the footer.
        textViewSource.setText(sourcePrefix + source);
        textViewSourceFooter.setText(sourcePrefix + source);
    }

    private void setCopyright(Cursor cursor) {
        TextView textViewCopyright =(TextView)mRootView.findViewById(R.id.copyright);
        textViewCopyright.setText(getCopyrightString());
    }

    private void setArticleImage(Cursor cursor) {
        String imageJsonString =
                cursor.getString(cursor.getColumnIndex("image"));

        // Only the first entry of the image list, at index 0, is ever shown.
        displayImageFromImageListJson(imageJsonString, 0);
    }

    private void setRelatedNews(Cursor cursor) {
        String newsListJsonString =
                cursor.getString(cursor.getColumnIndex("related"));

        // For a null JSON string Gson returns null, and then no rows are added.
        List<Map<String, String>> newsList = getNewsListFromJsonString(newsListJsonString);

        if (newsList != null) {

            LinearLayout list =
                    (LinearLayout)mRootView.findViewById(R.id.related_news_list);

            for (int i = 0; i < newsList.size(); i++) {
                String title = newsList.get(i).get("title");
                String url = newsList.get(i).get("url");

                View row = layoutInfrater.inflate(R.layout.list_item_related_news, null);
                TextView textView = (TextView)row.findViewById(R.id.title);
                textView.setText(title);
                // The row's tag holds the link URL, which OnRelatedNewsListItemClicked reads back
                // to decide where a tap goes.
                row.setTag(url);
                row.setClickable(true);
                row.setOnClickListener(new OnRelatedNewsListItemClicked());

                list.addView(row);
            }
        }
    }

    private void setArticleText(Cursor cursor) {
        WebView webView = (WebView)mRootView.findViewById(R.id.article);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // テーマ種別を取得
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        String prefKeyTheme = getResources().getString(R.string.pref_theme_key);
        String defaultPrefTheme = getResources().getString(R.string.pref_theme_default_value);
        // The theme name stored in preferences picks the asset folder used for style.css further
        // down.
        String theme = pref.getString(prefKeyTheme, defaultPrefTheme);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view,
                                      String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean overriden = false;

                // Once the fragment is detached, returning false lets the WebView load the URL
                // itself instead of starting an activity from a detached fragment.
                if (isDetached() || getActivity() == null) {
                    return overriden;
                }

                // Encord URL Check
                if(url.startsWith("http://") || url.startsWith("https://")) {
                    //OpenURL
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // http and https links open in an external viewer. NO_HISTORY keeps that
                    // screen off the back stack, and NEW_TASK starts it in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overriden = true;
                } else if (url.startsWith("page://")) {
                    Uri uri = Uri.parse(url);
                    String newsCode = uri.getQueryParameter("article_code");
                    String packageCategory = uri.getQueryParameter("package");
                    String related = uri.getQueryParameter("related");
                    String style = ((BaseActivity) getActivity()).theme;
                    String type = uri.getQueryParameter("type");
                    String ad_type = uri.getQueryParameter("ad");

                    HashMap<String, String> params = new HashMap<String, String>() {{
                        put("article_code", newsCode);
                        put("package", packageCategory);
                        put("related", related);
                        put("style", style);
                        put("type", type);
                        put("ad", ad_type);
                        // Unlike the related-list path, this path also passes an adSupport value
                        // of "2".
                        put("adSupport", "2");
                    }};

                    Uri newsUri = NewsContract.News.buildNewsArticleUri(params);
                    Intent intent = new Intent(Intent.ACTION_VIEW, newsUri);
                    intent.putExtra("categoryKey", packageCategory);
                    intent.putExtra("categoryName",
                            NewsContract.Category.getCategoryName(packageCategory, getActivity()));
                    intent.putExtra("position", String.valueOf(0));
                    intent.putExtra("total", String.valueOf(1));
                    intent.putExtra("newsCursorMap", new HashMap<String, HashMap<String, String>>());
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overriden = true;
                }
                return overriden;
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript has to stay on, because the rewritten map links work only through the
        // window.alert call they run on click.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setAllowFileAccess(false);

        // アセットファイルをCSSテーマに変更する
        String data = cursor.getString(cursor.getColumnIndex("html"));

        // 地図マルチ対応
        String regex = "<a href=\"map://index\\?lat=(.*?)&lon=(.*?)\">";
        // The two non-greedy groups capture the text between lat= and &lon=, and between lon= and
        // the closing quote and bracket.
        String target = data;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(target);

        while(matcher.find())
        {
            get_lat = matcher.group(1);
            get_lon = matcher.group(2);
            data = data.replace("map://index?lat="+get_lat+"&lon="+get_lon+"\">",
                    "#\" onclick=\"window.alert('"+get_lat+","+get_lon+"');\">");
        }
        // Every map link is rewritten in the loop above. Its href becomes "#" and its click raises
        // a JavaScript alert carrying its coordinates, which the WebChromeClient below turns into
        // a map intent.

        data = data.replace("style.css", "file:///android_asset/css/" + theme + "/style.css");
        // Like the style.css line above, this swaps every occurrence. style.css goes to the
        // theme's folder under android_asset/css, while ydn.css always comes from the root of that
        // folder.
        data = data.replace("ydn.css",   "file:///android_asset/css/" + "ydn.css");

        String baseURL = "http://jp.co.brimeren.woman.topics";
        // The HTML comes from the cursor, not the network. The base URL only serves as the
        // document's origin for resolving relative references.
        webView.loadDataWithBaseURL(baseURL, data, "text/html", "UTF-8", null);

        // 地図リンクのアラートで地図アプリを開く
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                // Every JavaScript alert from this page opens the map at the lat and lon carried
                // in its message. Confirming the result closes the alert without
                // showing a dialog.
                String uri ="geo:0,0?q="+message+"&z=16"; // 緯度,経度
                // Example: the alert message "1.5,2.5" yields geo:0,0?q=1.5,2.5&z=16, which is a
                // query at those coordinates at zoom level 16.
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
                startActivity(intent);
                result.confirm();
                return true;
            };
        });
    }

    private void showHelp()
    {
        // ヘルプ表示フラグを取得
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        String prefKeyHelpFlag = getResources().getString(R.string.pref_help_flag_detail_key);
        // A missing preference counts as 1, so the help image shows on the first visit. After
        // showing it, the value is stored as 2, so later visits skip it.
        int helpFlag = pref.getInt(prefKeyHelpFlag, 1);

        ImageView imageView = new ImageView(activity);

        if (helpFlag == 1) {
            imageView.setImageResource(R.drawable.help_detail);
            imageView.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT) );
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A tap only hides the overlay; the view stays in its container.
                    view.setVisibility(View.GONE);
                }
            });
            // The overlay goes into a container of the hosting activity, not into this fragment's
            // view. That activity's layout must provide this id.
            ViewGroup root = (ViewGroup)activity.findViewById(R.id.root_container_for_help);
            root.addView(imageView);
            helpFlag++;
            pref.edit().putInt(prefKeyHelpFlag, helpFlag).commit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a sync on the article URI is cancelled here. The query itself is cancelled in
        // onDestroy.
        activity.getContentResolver().cancelSync(contentUri);
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.getContentResolver().cancelSync(contentUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The article query is left running while the screen is paused or stopped, so a short
        // leave still gets the article and closes the loading dialog. It is cancelled only here.
        // mAsyncHandler is null when there was no content URI, because no query was started.
        if (mAsyncHandler != null) {
            mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
        }
        if (activity != null) {
            activity.getContentResolver().cancelSync(contentUri);
        }
    }

    /**
     * Once the image has loaded, this shows the image frame, and also the caption when the caption
     * is non-empty. On error nothing changes, so the frame stays hidden.
     */
    private class OnImageLoadCompleteListener implements ImageLoader.Callback {

        private CharSequence caption;

        public OnImageLoadCompleteListener(CharSequence caption) {
            this.caption = caption;
        }

        @Override
        public void onImageLoaded(ImageView imageView, String url) {

            if (caption != null && !caption.toString().equals("")) {
                TextView textViewCaption =
                        (TextView)mRootView.findViewById(R.id.image_caption);
                // The link movement method makes links inside the HTML caption tappable.
                textViewCaption.setMovementMethod(movementMethod);
                textViewCaption.setText(caption);
                textViewCaption.setVisibility(View.VISIBLE);
            }

            // Relies on the image view's direct parent being the frame that
            // displayImageFromImageListJson hides.
            View imageFrame = (View)imageView.getParent();
            imageFrame.setVisibility(View.VISIBLE);
        }

        @Override
        public void onImageError(ImageView imageView, String url, Throwable error) {
        }
    }

    private void displayImageFromImageListJson(String jsonString, int index) {

        // A new loader, with its own image cache, is created on every call.
        ImageLoader imageLoader = new ImageLoader(NewsDefine.IMAGE_LOADER_TASK_LIMIT, null, null,  null,
                NewsDefine.IMAGE_LOADER_CACHE_LIMIT, null);

        ImageView imageView = (ImageView)mRootView.findViewById(R.id.image01);

        LinearLayout normalSizeLayout = (LinearLayout)mRootView.findViewById(R.id.image_frame);
        // Hidden first. Only OnImageLoadCompleteListener shows it again, after a successful load.
        normalSizeLayout.setVisibility(View.GONE);

        List<Map<String, String>> parsedList = gson.fromJson(jsonString,
                new TypeToken<List<Map<String, String>>>(){}.getType());

        // A null or empty list leaves the frame hidden and loads nothing.
        if (parsedList != null && parsedList.size() != 0) {

            String imageUrl =  parsedList.get(index).get("image");
            // The caption is the HTML rendering of the entry's raw image value. When the image
            // value is empty, it is the rendering of the thumb value instead.
            CharSequence caption = Html.fromHtml(
                    imageUrl != null ? imageUrl : "");

            // Noimage Check
            if (imageUrl != null && !imageUrl.equals("")) {
                // The value may be a bracketed, quoted, comma-separated list. The first item is
                // taken and brackets, quotes and backslashes are removed. Example:
                // ["a.jpg","b.jpg"] becomes a.jpg.
                imageUrl =  parsedList.get(index).get("image").split(",")[0].replace("[","").replace("]","").replace("\"","").replace("\\","");
            } else {
                // When image is null or empty, the thumb value is used with the same cleanup. This
                // branch expects a non-null thumb entry.
                imageUrl = parsedList.get(index).get("thumb").split(",")[0].replace("[","").replace("]","").replace("\"","").replace("\\","");
                caption = Html.fromHtml(
                        parsedList.get(index).get("thumb"));
            }

            // An empty cleaned URL binds nothing, so the frame stays hidden.
            if (imageUrl != null && !imageUrl.equals("")) {
                imageLoader.bind(imageView, imageUrl, new OnImageLoadCompleteListener(caption));
            }
        }
    }

    private List<Map<String, String>> getNewsListFromJsonString(String jsonString) {

        List<Map<String, String>> parsedList = gson.fromJson(jsonString,
                new TypeToken<List<Map<String, String>>>(){}.getType());

        return parsedList;
    }

    private String getCopyrightString() {
        String copyRightTo = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        return copyRightMark + copyRightSince + copyRightTo + " " + copyRight;
    }

    private String getNewsUpdateDateString(String newsDateString, String updateTimeString) {

        String dateString = "";

        // A null date string yields an empty string.
        if (newsDateString != null) {
            try {
                Date newsDate = fromFormat.parse(newsDateString);
                // Example: a stored value shaped yyyy-MM-dd HH:mm:ss becomes the prefix followed
                // by yyyy年MM月dd日 HH時mm分, with the seconds dropped.
                dateString = updateTimePrefix + toFormat.format(newsDate);

                // The second parse uses the display format. If the raw string does not match it,
                // ParseException skips the overwrite and the value from the line above is kept. If
                // the first parse fails, the empty string is returned.
                Date updateDate = toFormat.parse(updateTimeString);
                dateString = updateTimePrefix + toFormat.format(updateDate);

            } catch (ParseException e) {
                // ignore
            }
        }

        return dateString;
    }

    /* Class */

    private class OnRelatedNewsListItemClicked implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The tag set in setRelatedNews is parsed back into a URI, and it must carry a scheme
            // for the check below.
            Uri uri = Uri.parse((String)view.getTag());
            // The "http" and "https" schemes go to the browser. Every other tag
            // is treated as an internal article link and read for its query parameters.
            if(uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                String newsCode = uri.getQueryParameter("article_code");
                String packageCategory = uri.getQueryParameter("package");
                String related = uri.getQueryParameter("related");
                String style = ((BaseActivity) getActivity()).theme;
                String type = uri.getQueryParameter("type");
                String ad_type = uri.getQueryParameter("ad");

                HashMap<String, String> params = new HashMap<String, String>() {{
                    put("article_code", newsCode);
                    put("package", packageCategory);
                    put("related", related);
                    put("style", style);
                    put("type", type);
                    put("ad", ad_type);
                }};

                Uri newsUri = NewsContract.News.buildNewsArticleUri(params);
                Intent intent = new Intent(Intent.ACTION_VIEW, newsUri);
                // The target screen gets this article's own parameters at key 0 as its one-item
                // cursor map, which matches position 0 and total 1.
                HashMap<Integer, HashMap<String, String>> cursorMap = new HashMap<Integer, HashMap<String, String>>() {{
                    put(0, params);
                }};
                intent.putExtra("categoryKey", packageCategory);
                intent.putExtra("categoryName", NewsContract.Category.getCategoryName(packageCategory, getActivity()));
                intent.putExtra("position", String.valueOf(0));
                intent.putExtra("total", String.valueOf(1));
                intent.putExtra("newsCursorMap", cursorMap);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false never consumes the touch, so the scroll view keeps its own scrolling.
        return false;
    }
}
