package jp.co.brimeren.woman.topics.share.helper

import android.app.Activity
import android.content.Intent
import jp.co.brimeren.woman.topics.share.model.ShareMedia

/** Sends "body url" as text, to the media's app when it has one, through the chooser. */
class ShareHelper {
    @JvmOverloads fun share(activity: Activity, body: String, url: String, media: ShareMedia = ShareMedia.ANY) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$body $url")
        media.packageName?.let { intent.setPackage(it) }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
