package ad.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import jp.co.brimeren.woman.topics.ad.view.BaseAdContainerView
import jp.co.brimeren.woman.topics.application.util.setShown
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WebViewOverlapHelper
{
	
	
	
	/**
	 * Get the count of ids between 1 and 10 that exist in the page.
	 * @param paragraphIdPrefix The id prefix of paragraph you set before
	 * @param webView Your WebView
	 * @return Count of paragraphs
	 */
	suspend fun getCount(webView: WebView, paragraphIdPrefix: String): Int
	{
		// The ids checked are prefix_1 through prefix_10. For example, prefix "p" gives "p_1" to
		// "p_10".
		val scripts = (1..10).map {
			String.format("document.getElementById('%s').getBoundingClientRect().top + window.scrollY", "${paragraphIdPrefix}_$it")
		}
		
		// Scripts run one at a time, each waiting for its callback. An id whose script yields no
		// value is not counted.
		return scripts.filter { evaluateScript(webView, it) != null }.size
	}
	
	
	/**
	 * EvaluateJavaScript and get result asynchronously
	 *
	 * @param webView The WebView to evaluate
	 * @param script The script string to evaluate
	 * @return The String result of script
	 */
	private suspend fun evaluateScript(webView: WebView, script: String): String? = suspendCoroutine { cont -> webView.evaluateJavascript(script, ScriptResultCallback(cont)) }

	private class ScriptResultCallback(private val continuation: Continuation<String?>) : ValueCallback<String>
	{
		override fun onReceiveValue(value: String?)
		{
			// A JavaScript null can arrive as the string "null", so both forms count as no result.
			continuation.resume(if (value == null || value == "null") null else value)
		}
	}
	
	/**
	 * Fetch the Y coordinate position of paragraphs, calculate the limits, and overlap the ads
	 *
	 * @param paragraphIdPrefix The id prefix of paragraph you set before
	 * @param webView The View of your WebView
	 * @param overlapViews Ad container view to overlap
	 */
	suspend fun overlap(webView: WebView, overlapViews: List<BaseAdContainerView>, paragraphIdPrefix: String)
	{
		// Guards the overlapViews[0] lookup below.
		if (overlapViews.isEmpty()) return
		
		// The coordinates come back in CSS pixels. For example, a top of 300 at density 2.0 puts
		// the view at y 600.
		val density = overlapViews[0].resources.displayMetrics.density
		
		// Evaluate each paragraph's script and keep the Y coordinates that parse
		val scripts = (1..10).map {
			String.format("document.getElementById('%s').getBoundingClientRect().top + window.scrollY", "${paragraphIdPrefix}_$it")
		}
		val result = ArrayList<Float>()
		scripts.forEach { s ->
			evaluateScript(webView, s)?.toFloatOrNull()?.let {
				result.add(it)
			}
		}
		
		val shownList = ArrayList<BaseAdContainerView>()
		// Failed lookups are skipped, so view i gets the i-th paragraph found, not necessarily
		// prefix_(i+1).
		result.forEachIndexed { i, limit ->
			val adView = overlapViews.getOrNull(i) ?: return@forEachIndexed
			adView.y = limit * density
			adView.setShown(true)
			shownList.add(adView)
		}
	}
	
	/**
	 * Get the Y coordinate of your overlapElement by js, designate your webView in this method and initialize the overlapElement and density
	 * This method applies to ad format RECTANGLE
	 *
	 * @param webView Your WebView
	 * @param overlapView Your Rectangle ad layout
	 * @param targetElementId The target we need to align our ad view with
	 */
	fun alignOverlap(webView: WebView, overlapView: BaseAdContainerView, targetElementId: String)
	{
		// querySelector takes a CSS selector, so a plain id needs a leading "#".
		val js = String.format("document.querySelector('%s').getBoundingClientRect().top + window.scrollY", targetElementId)
		
		val density = overlapView.resources.displayMetrics.density
		// This returns at once. The view moves only when the callback runs later.
		webView.evaluateJavascript(js, OverlapPositionCallback(overlapView, density))
	}
	
	private class OverlapPositionCallback(private val overlapView: BaseAdContainerView, private val density: Float) : ValueCallback<String>
	{
		override fun onReceiveValue(value: String)
		{
			try
			{
				overlapView.y = value.toFloat() * density
				overlapView.setShown(true)
			}
			catch (e: NumberFormatException)
			{
				// In case `null` is returned, hide the ad.
				timber.log.Timber.w("invalid Y coordinate for rectangle ad: %s", value)
				overlapView.setShown(false)
			}
		}
	}
}
