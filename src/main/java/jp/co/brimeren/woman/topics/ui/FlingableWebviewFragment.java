package jp.co.brimeren.woman.topics.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.widget.FlingableWebView;

public class FlingableWebviewFragment extends Fragment {

	@SuppressWarnings("unused")
	protected static final String TAG = FlingableWebviewFragment.class
			.getSimpleName();

	private FlingableWebView mWebView;

	private View mLoadingSpinner;
	private ViewGroup mRootView;

	private String mRequestUrl;
	private String mLocalTemplate;
	private String mLocalHtml = "";
	/**
	 * The default body tag is the third argument given to the template's format string; the html
	 * field starts empty, so an untemplated load shows a blank page.
	 */
	private String mLocalBodyTag = "<body>";
	private String mLocalMimeType = "text/html";
	private String mLocalEncode = "UTF-8";
	/**
	 * This is the data URI from the fragment arguments; when it is present, its web id replaces
	 * mRequestUrl on every creation.
	 */
	private Uri mWebId;

	public static FlingableWebviewFragment newInstance(String html) {
		// The empty strings passed on leave the default mime type, encoding and body tag
		// unchanged, and the null template means the HTML is loaded exactly as given.
		return newInstance(null, html, "", "", "");
	}

	public static FlingableWebviewFragment newInstance(String template,
			String html) {
		return newInstance(template, html, "", "", "");
	}

	public static FlingableWebviewFragment newInstance(String template,
			String html, String bodyTag) {
		return newInstance(template, html, bodyTag, "", "");
	}

	/**
	 * The values go straight into fields rather than into the arguments, so after recreation they
	 * come back only through onSaveInstanceState.
	 */
	public static FlingableWebviewFragment newInstance(String template,
			String html, String bodyTag, String mimeType, String encode) {
		FlingableWebviewFragment fragment = new FlingableWebviewFragment();
		fragment.setLoadHtml(template, html, bodyTag, mimeType, encode);
		return fragment;
	}

	/**
	 * A non-empty request URL is checked first in onCreateView, so it wins over any local HTML.
	 */
	public static FlingableWebviewFragment newInstance(Uri uri) {
		FlingableWebviewFragment fragment = new FlingableWebviewFragment();
		fragment.setLoadUri(uri);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mRequestUrl = savedInstanceState.getString("requestUrl");
			mLocalTemplate = savedInstanceState.getString("localTemplate");
			mLocalHtml = savedInstanceState.getString("localHtml");
			mLocalBodyTag = savedInstanceState.getString("localBodyTag");
			mLocalMimeType = savedInstanceState.getString("localMimeType");
			mLocalEncode = savedInstanceState.getString("localEncode");
		}
		// The arguments are turned into an Intent only to read its data URI; because this runs
		// after the restore, an id in the arguments overrides a restored requestUrl.
		Intent intent = BaseActivity.fragmentArgumentsToIntent(getArguments());
		mWebId = intent.getData();

		if(mWebId != null)
			mRequestUrl = NewsContract.Web.getWebId(mWebId);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the fill-parent layout params are set by
		// hand.
		mRootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_flingable_webview, null);
		mRootView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mLoadingSpinner = mRootView.findViewById(R.id.loading);
		// The web view is created here and added as the last child of the root, next to the
		// spinner found in the layout.
		mWebView = new FlingableWebView(this.getActivity());
		mWebView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(true);
		mRootView.addView(mWebView);

		// The client is set before the posted load runs, so the spinner handling and link routing
		// apply from the first page.
		mWebView.setWebViewClient(mWebViewClient);

		/**
		 * Configure settings and load content on the view's message queue.
		 */
		mWebView.post(new Runnable() {

			@Override
			public void run() {
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
						true);
				/**
				 * Load from web, or from locally stored html string.
				 */
				if (!TextUtils.isEmpty(mRequestUrl)) {
					// When offline, LOAD_CACHE_ONLY lets an earlier cached copy of the URL render
					// instead of trying the network.
					if(AppUtils.isConnected(getActivity())) {
						mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
						mWebView.loadUrl(mRequestUrl);
					}else{
						mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
						mWebView.loadUrl(mRequestUrl);
					}

				} else {
					// With no template, the HTML is loaded unchanged with a null base URL.
					if (TextUtils.isEmpty(mLocalTemplate)) {
						String html = mLocalHtml;
						mWebView.loadDataWithBaseURL(null, html,
								mLocalMimeType, mLocalEncode, null);

					} else {
						// With a template but no HTML, nothing is loaded, so the spinner is never
						// shown and the view stays empty.
						if (!TextUtils.isEmpty(mLocalHtml)) {
							// The template is a format string that receives, in order, the mime
							// type, encoding, body tag and HTML; for example, a template of
							// "%s;%s|%s%s" with the defaults gives "text/html;UTF-8|<body>"
							// followed by the HTML.
							String html = String.format(mLocalTemplate,
									mLocalMimeType, mLocalEncode, mLocalBodyTag,
									mLocalHtml);
							// A fixed base URL gives relative references inside the template
							// something to resolve against.
							mWebView.loadDataWithBaseURL("http://topics.example/", html, mLocalMimeType,
									mLocalEncode, null);
						}
					}
				}
			}
		});

		return mRootView;
	}

	/**
	 * Only call this after onCreateView has created the web view.
	 */
	public void refresh() {
		mWebView.reload();
	}

	/**
	 * @return true if the WebView went back in its history
	 */
	public boolean goBack() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	public WebView getWebView() {
		return mWebView;
	}

	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// INVISIBLE keeps the web view's layout space while the spinner shows; onPageFinished
			// reverses both changes.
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

			// With no activity to start anything from, returning false lets the WebView load the
			// URL itself.
			if (isDetached() || getActivity() == null)
				return false;

			// Every http or https link opens in an external viewer in a new task; NO_HISTORY keeps
			// that activity off the back stack once the user leaves it.
			if(url.startsWith("http://") || url.startsWith("https://"))
			{
				Intent intent = new Intent(
					                Intent.ACTION_VIEW, Uri.parse(url));

					            intent.setFlags(
					    				Intent.FLAG_ACTIVITY_NO_HISTORY |
					    				Intent.FLAG_ACTIVITY_NEW_TASK);
					            startActivity(intent);
	            return true;
			}

			/**
			 * not a http url but a url format we expected?
			 */
			if (!url.startsWith("page://")) {
				return false;
			} else {

				Uri uri = Uri.parse(url);
				final String newsCode = uri.getQueryParameter("article_code");
				final String packageCategory = uri.getQueryParameter("package");
				final String related = uri.getQueryParameter("related");
				// The style comes from the host's theme field, so the host activity must be a
				// BaseActivity or this cast throws.
				final String style = ((BaseActivity) getActivity()).theme;

				final String type = uri.getQueryParameter("type");
				final String ad_type = uri.getQueryParameter("ad");

				// The values are put in by a double-brace initializer, which is an anonymous
				// HashMap subclass and is why the values above are final.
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
				// These extras describe a one-item list at position 0 with an empty cursor map, so
				// the article screen opens on this single article.
				intent.putExtra("categoryKey", packageCategory);
				intent.putExtra("categoryName", NewsContract.Category.getCategoryName(packageCategory, getActivity()));
				intent.putExtra("position", String.valueOf(0));
				intent.putExtra("total", String.valueOf(1));
				intent.putExtra("newsCursorMap",new HashMap<String, Cursor>());

				intent.setFlags(
	    				Intent.FLAG_ACTIVITY_NO_HISTORY |
	    				Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(intent);
				return true;
			}
		}
	};

	// set url when request url
	private void setLoadUri(Uri uri) {
		// Only the request URL is set; the local fields keep their defaults.
		mRequestUrl = uri.toString();
	}

	// set html when load from raw data
	private void setLoadHtml(String template, String html, String bodyTag,
			String mimeType, String encode) {
		// The template and HTML are taken as given, even null, while a blank body tag, mime type
		// or encoding keeps the field's default.
		mLocalTemplate = template;
		mLocalHtml = html;

		if (!TextUtils.isEmpty(bodyTag))
			mLocalBodyTag = bodyTag;

		if (!TextUtils.isEmpty(mimeType))
			mLocalMimeType = mimeType;

		if (!TextUtils.isEmpty(encode))
			mLocalEncode = encode;
	}

	public void startActivityWithParams(String pageName, HashMap<String, String> params) {
		try{
			Intent intent = new Intent();
		    // The class is looked up in this fragment's package. For example, "Foo" becomes
		    // "jp.co.brimeren.woman.topics.ui.Foo".
		    intent.setClassName(getActivity().getPackageName(), getClass().getPackage().getName()+"."+pageName);
		    // Every entry of params becomes a String extra on the intent, under the same key.
		    Set<String> keys = params.keySet();
		    for (Iterator<String> i = keys.iterator(); i.hasNext();) {
		    	String key = i.next();
		    	String param = params.get(key);
		    	intent.putExtra(key, param);
		    }
		    startActivity(intent);
		}catch(Exception e){
			// Any failure, for example a missing activity class, is printed here and not passed
			// on, so the caller cannot tell whether anything started.
			e.printStackTrace();
		}
	}
}
