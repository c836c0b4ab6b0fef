/*
 * A LinearLayout that inflates its ad layout, builds a WebView in code inside the adbaseview
 * container, and fills it with HTML read from a raw resource. Construction runs webviewSetup,
 * which configures the WebView, attaches a client and then calls refreshAd to load the page. Links
 * tapped in the page are handed to other apps through ACTION_VIEW instead of opening in place.
 */
package jp.co.brimeren.woman.topics.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import jp.co.brimeren.woman.topics.R;

public class AdView extends LinearLayout {

	private WebView mAdWebView = null;

	private LinearLayout mRootLayout = null;

	private static final String baseUrl = "http://www.publisher.example/";
	private static final String mimeType = "text/html";
	private static final String encoding = "UTF-8";

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ad, this, true);
		// The inflated layout must contain a LinearLayout with id adbaseview, because setup adds
		// the WebView to it.
		mRootLayout = (LinearLayout) findViewById(R.id.adbaseview);
		webviewSetup(context);
	}

	public void visibleWebView(boolean isVisible) {
		// INVISIBLE keeps the WebView's space in the layout, unlike GONE.
		final int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
		mAdWebView.setVisibility(visibility);
	}

	/**
	 * setup
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public void webviewSetup(final Context context) {

		mAdWebView = new WebView(context);
		mAdWebView.clearHistory();

		// getDir creates the app-private directory if needed, and its path becomes the WebView
		// database path below.
		File cacheDir = context.getDir("localstorage", 0); // 任意のキャッシュ用ディレクトリを作業
		String cachePath = cacheDir.getPath();

		// WebViewの存在しないスクロールバーを抑制
		mAdWebView.setHorizontalScrollBarEnabled(false);
		mAdWebView.setVerticalScrollBarEnabled(false);

		// webviewでjavascriptを有効化させる
		mAdWebView.getSettings().setJavaScriptEnabled(true);

		// Flash再生を有効化(onとposibleを選択する）
		mAdWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mAdWebView.getSettings().setAllowFileAccess(false);

		mAdWebView.getSettings().setSupportZoom(false);
		mAdWebView.getSettings().setNeedInitialFocus(false);

		// DOM Storage機能を有効化
		mAdWebView.getSettings().setDomStorageEnabled(true);
		mAdWebView.getSettings().setDatabasePath(cachePath); // キャッシュ用ディレクトリを設定

		mAdWebView.setFocusable(false);
		mAdWebView.setFocusableInTouchMode(true);
		mRootLayout.addView(mAdWebView);
		visibleWebView(true);
		mAdWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each new page load makes the WebView visible again, even after a caller has
				// hidden it.
				visibleWebView(true);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				final Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}

				mAdWebView.clearHistory();
				// Returning true stops the WebView from navigating, so the ad page stays loaded
				// while the URL opens elsewhere. When no app can open the URL, the exception is
				// printed and the tap does nothing.
				return true;
			}
		});
		refreshAd(context);
	}

	public void refreshAd(Context context) {
		InputStreamReader isr;
		// Lines are joined with no separator, so line breaks in the resource are dropped. After a
		// read error, whatever was read so far is still loaded, and that may be nothing.
		String datas = "";
		try {
			isr = new InputStreamReader(this.getResources()
					.openRawResource(R.raw.ad));
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null) {
				datas += line;
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The fixed base URL lets relative links and resources in the HTML resolve against it.
		mAdWebView.loadDataWithBaseURL(baseUrl, datas, mimeType, encoding, null);

	}

}
