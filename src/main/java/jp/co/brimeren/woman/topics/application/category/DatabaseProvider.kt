/*
 * Opens the app's Orma database under a fixed name, configured so that any read or write attempted
 * on the main thread fails fatally.
 */
package jp.co.brimeren.woman.topics.application.category

import android.content.Context
import com.github.gfx.android.orma.AccessThreadConstraint
import jp.co.brimeren.woman.topics.clip.model.OrmaDatabase

class DatabaseProvider(context: Context) {
    val database: OrmaDatabase =
        OrmaDatabase.builder(context).name("jp.co.brimeren.woman.topics.db")
            .writeOnMainThread(AccessThreadConstraint.FATAL)
            .readOnMainThread(AccessThreadConstraint.FATAL).build()
}
