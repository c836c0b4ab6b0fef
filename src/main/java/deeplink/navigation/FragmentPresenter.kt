package deeplink.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens web links from the screens in the external browser. Without a context nothing opens.
 */
class FragmentPresenter {

    fun open(context: Context?, url: String) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openUrl(context: Context?, url: String) = open(context, url)

    fun show(context: Context?, url: String) = open(context, url)

}
