package jp.co.brimeren.woman.topics.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.util.AppUtils;

import roboguice.fragment.RoboFragment;

/**
 * Simple WebView wrapper for displaying either a remote {@link Uri} or a block
 * of local HTML content, with a loading spinner shown while loading.
 */
public class WebviewFragment extends RoboFragment {

	/** loading spinner */
	private View mLoadingSpinner;

	/** top layout */
	private ViewGroup mRootView;

	/** webview */
	private WebView mWebView;

	/** web id to get content from */
	private Uri mWebId;

	/** request url*/
	private String mRequestUrl;

	/** TAG */
	protected static final String TAG = WebviewFragment.class
			.getSimpleName();

	/** local html content */
	private String mLocalHtml = "";
	/**
	 * When set, this is used as a String.format pattern whose arguments are, in order, the MIME
	 * type, the encoding, the body tag and the HTML.
	 */
	private String mLocalTemplate;
	/**
	 * The defaults for these three fields stay in place when setLoadHtml receives empty values.
	 */
	private String mLocalBodyTag = "<body>";
	private String mLocalMimeType = "text/html";
	private String mLocalEncode = "UTF-8";

	/**
	 * Create an instance of {@link WebviewFragment} that will display the given
	 * local HTML content.
	 */
	public static WebviewFragment newInstance(String html) {
		// A null template selects the path that loads the HTML unchanged.
		return newInstance(null, html, "", "", "");
	}
	
	/**
	 * Create an instance of {@link WebviewFragment} that will display the given
	 * local HTML content.
	 */
	public static WebviewFragment newInstance(String template, String html) {
		return newInstance(template, html, "", "", "");
	}
	
	/**
	 * Create an instance of {@link WebviewFragment} that will display the given
	 * local HTML content.
	 */
	public static WebviewFragment newInstance(String template, String html, String bodyTag) {
		return newInstance(template, html, bodyTag, "", "");
	}

	/**
	 * Create an instance of {@link WebviewFragment} that will display the given
	 * local HTML content.
	 */
	public static WebviewFragment newInstance(String template, String html, String bodyTag, String mimeType, String encode) {
		final WebviewFragment f = new WebviewFragment();
		f.setLoadHtml(template, html, bodyTag, mimeType, encode);
		return f;
	}

	/**
	 * Create an instance of {@link WebviewFragment} that will display the given
	 * remote {@link Uri}.
	 */
	public static WebviewFragment newInstance(Uri uri) {
		final WebviewFragment f = new WebviewFragment();
		f.setLoadUri(uri);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored values replace those set by a factory method before the fragment was recreated.
		if (savedInstanceState != null) {
			mRequestUrl = savedInstanceState.getString("requestUrl");
			mLocalTemplate = savedInstanceState.getString("localTemplate");
			mLocalHtml = savedInstanceState.getString("localHtml");
			mLocalBodyTag = savedInstanceState.getString("localBodyTag");
			mLocalMimeType = savedInstanceState.getString("localMimeType");
			mLocalEncode = savedInstanceState.getString("localEncode");
		}

		// A data URI in the arguments overrides any restored or factory-set request URL.
		final Intent intent = BaseActivity.fragmentArgumentsToIntent(getArguments());
		mWebId = intent.getData();
		if(mWebId != null){
			mRequestUrl =  NewsContract.Web.getWebId(mWebId); 			
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("requestUrl", mRequestUrl);
		outState.putString("localTemplate", mLocalTemplate);
		outState.putString("localHtml", mLocalHtml);
		outState.putString("localBodyTag", mLocalBodyTag);
		outState.putString("localMimeType", mLocalMimeType);
		outState.putString("localEncode", mLocalEncode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_webview, null);
		mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mLoadingSpinner = mRootView.findViewById(R.id.loading);
		mWebView = (WebView) mRootView.findViewById(R.id.webview);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		}

		mWebView.setWebViewClient(mWebViewClient);
		// The runnable reads the fields when it runs, so it loads whatever they hold at that time.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				// The branches are tried in order: the request URL, then plain HTML when there is
				// no template, then templated HTML only if the HTML is non-empty.
				if (!TextUtils.isEmpty(mRequestUrl)) {				
					// Show cached content while offline
					if (AppUtils.isConnected(getActivity())) {
						mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
						mWebView.loadUrl(mRequestUrl);
					} else {
						mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
						mWebView.loadUrl(mRequestUrl);
					}
				} else if (TextUtils.isEmpty(mLocalTemplate)) {
					String html = mLocalHtml;
					mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					mWebView.loadDataWithBaseURL(null, html, mLocalMimeType, mLocalEncode, null);
				} else {
					if (!TextUtils.isEmpty(mLocalHtml)) {
						
						// With the defaults, the four arguments are "text/html", "UTF-8", "<body>"
						// and the HTML.
						String html = String.format(mLocalTemplate, mLocalMimeType, mLocalEncode, mLocalBodyTag, mLocalHtml);
  						mWebView.loadDataWithBaseURL(null, html, mLocalMimeType, mLocalEncode, null);
					}
				}
			}
		});
		

		return mRootView;
	}

	/**
	 * Unlike goBack, this does not check mWebView for null, so onCreateView must have run first.
	 */
	public void refresh() {
		mWebView.reload();
	}

	/**
	 * Returns true when a back step was taken inside the WebView, so the caller can skip its own
	 * back handling.
	 */
	public boolean goBack() {
		if ((mWebView != null) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	public WebView getWebView() {
		return mWebView;
	}

	private void setLoadUri(Uri uri) {
		mRequestUrl = uri.toString();
	}

	/**
	 * A null or empty body tag, MIME type or encoding leaves the current value; the template and
	 * the HTML are always overwritten.
	 */
	public void setLoadHtml(String template, String html, String bodyTag, String mimeType, String encode) {
		mLocalTemplate = template;
		mLocalHtml = html;
		if(!TextUtils.isEmpty(bodyTag)){
			mLocalBodyTag = bodyTag;
		}
		if(!TextUtils.isEmpty(mimeType)){
			mLocalMimeType = mimeType;
		}
		if(!TextUtils.isEmpty(encode)){
			mLocalEncode = encode;
		}
	}

	/**
	 * Shows the spinner while loading, opens http(s) links externally and
	 * turns `page://` links into news article screens.
	 */
	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);

			// The WebView stays hidden until onPageFinished makes it visible again.
			mLoadingSpinner.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			mLoadingSpinner.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the URL itself.
			if (isDetached() || (getActivity() == null)) {
				// Detached from activity, we can't call startActivity.
				return false;
			}

			final boolean isWebLink = url.startsWith("http://") || url.startsWith("https://");
			final boolean isPageLink = url.startsWith("page://");
			if (isWebLink) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return true;
			}else if(isPageLink){
				// The article parameters come from the link's query string, except style, which
				// comes from the host activity's theme.
				Uri uri = Uri.parse(url);
				final String newsCode = uri.getQueryParameter("article_code");
				final String packageCategory = uri.getQueryParameter("package");
				final String related = uri.getQueryParameter("related");
				final String theme = ((BaseActivity)getActivity()).theme;
				final String type = uri.getQueryParameter("type");
				final String ad_type = uri.getQueryParameter("ad");
				HashMap<String, String> params = new HashMap<String, String>(){{
					put("article_code", newsCode);
					put("package", packageCategory);
					put("related", related);
					put("style", theme);
					put("type",type);
					put("ad",ad_type);
				}};
				Uri mNewsUri = NewsContract.News.buildNewsArticleUri(params);
				final Intent intent = new Intent(Intent.ACTION_VIEW, mNewsUri);
				intent.putExtra("categoryKey", packageCategory);
				intent.putExtra("categoryName", NewsContract.Category.getCategoryName(packageCategory,getActivity()));
				// Only one article is known from a link, so it is passed as position 0 of a total
				// of 1, with an empty row map.
				intent.putExtra("position",String.valueOf(0));
				intent.putExtra("total",String.valueOf(1));

				intent.putExtra("newsCursorMap", new HashMap<Object,Object>());
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return true;
			}
			// Any other scheme is loaded inside the WebView.
			return false;
		}
	};

	/**
	 * Each entry of params becomes a string extra on an explicit intent for the named class.
	 */
	public void startActivityWithParams(String toClass, HashMap<String,String> params){
		try {
			Intent intent = new Intent();
			// toClass is resolved in this fragment's package, so "Foo" becomes
			// jp.co.brimeren.woman.topics.ui.Foo. Any exception is printed and swallowed.
			intent.setClassName(getActivity().getPackageName(), this.getClass().getPackage().getName() + "." + toClass);

			Set<String> ks = params.keySet();
			Iterator<String> ki = ks.iterator();
			while(ki.hasNext()){
				String key = ki.next();
				intent.putExtra(key,params.get(key));
			}
			startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
