package jp.co.brimeren.woman.topics.application.fragment

import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.brimeren.woman.topics.application.screen.ErrorCallback
import jp.co.brimeren.woman.topics.application.screen.ProgressCallback
import jp.co.brimeren.woman.topics.magical.exception.NoProfileConfiguredException

/**
 * A fragment showing one piece of loaded content: the content is hidden while it loads, and the
 * placeholder stands in for it while no profile is configured.
 */
abstract class BaseContentFragment : BaseFragment(), ProgressCallback, ErrorCallback {

    abstract fun setPlaceholderVisible(visible: Boolean)

    open fun hideContent() {}

    open fun showContent() {}

    override fun showProgress() = hideContent()

    override fun hideProgress() = showContent()

    override fun showError(error: Throwable) {
        hideContent()
        setPlaceholderVisible(error is NoProfileConfiguredException)
    }

    override fun hideError() = setPlaceholderVisible(false)

    /** Pull-to-refresh, where the layout's root is a SwipeRefreshLayout. */
    fun updateSwipeRefreshEnabled(enabled: Boolean) {
        (view as? SwipeRefreshLayout)?.isEnabled = enabled
    }

    fun showToast(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
