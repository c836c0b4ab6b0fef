package deeplink.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a store page (a market:// link) in the store app.
 */
class StoreLauncher {

    fun launch(context: Context?, storeUri: String) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)))
    }

}
