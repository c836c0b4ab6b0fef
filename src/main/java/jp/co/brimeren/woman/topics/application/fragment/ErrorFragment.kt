/*
 * Base fragment that carries out the screen's progress, error and web-page callbacks by toggling
 * views found in the host activity. showError picks one of three messages by exception type, and
 * each message path writes the text and makes the error container visible. The onLoad hooks map
 * older load states onto these calls. Each view lookup is skipped silently when the fragment has
 * no activity or the view is missing.
 */
package jp.co.brimeren.woman.topics.application.fragment

import android.view.View
import android.widget.TextView
import deeplink.navigation.WebPageOpener
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.api.exception.MaintenanceException
import jp.co.brimeren.woman.topics.api.exception.NotConnectedException
import jp.co.brimeren.woman.topics.application.screen.ContentScreen
import jp.co.brimeren.woman.topics.application.util.setShown

abstract class ErrorFragment : BaseFragment(), ContentScreen {
  @Inject
  lateinit var mWebPageOpener: WebPageOpener


  override fun showError(error: Throwable) {
    activity?.findViewById<View?>(R.id.api_error)?.run {
      setShown(true)
    }
    // Only these two exceptions get specific messages. Any other error goes to showApiError, which
    // shows the generic API error message.
    when (error) {
      is NotConnectedException -> showNoNetworkError()
      is MaintenanceException -> showMaintenanceError()
      else -> showApiError()
    }
  }

  open fun showMaintenanceError() {
    showErrorMessage(R.string.api_maintenance_message)
  }

  open fun showNoNetworkError() {
    showErrorMessage(R.string.api_no_network_message)
  }

  /**
   * Sets the message text and forces the error container to VISIBLE, so it appears even when
   * showError was not the caller.
   */
  private fun showErrorMessage(messageId: Int) {
    activity?.findViewById<TextView>(R.id.api_error_message)?.setText(messageId)
    (activity?.findViewById<View?>(R.id.api_error))?.visibility = View.VISIBLE
  }

  override fun openWebPage(url: String) {
    mWebPageOpener.open(activity, url)
  }

  override fun showProgress() {
    activity?.findViewById<View?>(R.id.progress_bar)?.run {
      setShown(true)
    }
  }

  override fun hideProgress() {
    activity?.findViewById<View?>(R.id.progress_bar)?.run {
      setShown(false)
    }
  }

  override fun hideError() {
    activity?.findViewById<View?>(R.id.api_error)?.run {
      setShown(false)
    }
  }

  override fun showApiError() {
    showErrorMessage(R.string.api_error_message)
  }

  /**
   * Load states as the older screens name them: the progress while loading, the error message
   * when it failed.
   */
  open fun onLoadStarted() = showProgress()

  open fun onLoadSucceeded() = hideProgress()

  open fun onLoadEmpty() = hideProgress()

  open fun onLoadCancelled() = hideProgress()

  /**
   * Unlike empty or cancelled loads, a failure also shows the generic API error message after
   * hiding progress.
   */
  open fun onLoadFailed() {
    hideProgress()
    showApiError()
  }
}
