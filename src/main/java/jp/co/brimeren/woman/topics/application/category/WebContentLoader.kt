/*
 * Shows an HTML string in a WebView and reports through Rx streams when the page finishes, fails
 * or tries to navigate. loadHtml installs the private client, whose callbacks feed two
 * PublishSubjects that are exposed only as hidden streams. Link clicks never navigate; their URLs
 * go to urlObservable instead.
 */
package jp.co.brimeren.woman.topics.application.category

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class WebContentLoader {
  fun loadHtml(webView: WebView, html: String) {
    webView.webViewClient = webViewClient
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true

    if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
    // Relative links and resources in the HTML resolve against this base URL, and no history URL
    // is given.
    webView.loadDataWithBaseURL("https://api.example/", html, "text/html", "utf8", null)
  }

  private val pageFinishedSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
  /**
   * The emitted true value is dropped, so this stream only completes or errors. Once it has
   * terminated, later page finishes on the same loader are not reported.
   */
  val pageFinishedCompletable: Completable = pageFinishedSubject.hide().ignoreElements()!!

  private val urlSubject: PublishSubject<String> = PublishSubject.create<String>()
  val urlObservable: Observable<String> = urlSubject.hide()!!

  private val webViewClient: WebViewClient = object : WebViewClient() {
    // Links are handed to subscribers instead of being loaded in the view.
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
      urlSubject.onNext(request.url.toString())
      // Returning true tells the WebView not to load the URL itself.
      return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      urlSubject.onNext(url)
      return true
    }

    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      pageFinishedSubject.onNext(true)
      pageFinishedSubject.onComplete()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
      super.onReceivedError(view, request, error)
      // Only report the failure while someone still waits for the page to finish.
      if (request.isForMainFrame && pageFinishedSubject.hasObservers() && !pageFinishedSubject.hasComplete()) {
        // hasComplete keeps an error from reaching a subject that has already completed, and
        // errors from subresources are ignored.
        pageFinishedSubject.onError(LoadException(error))
      }
    }
  }

  class LoadException(error: WebResourceError) : Throwable("content load failed.")
}
