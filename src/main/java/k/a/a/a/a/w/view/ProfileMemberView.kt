/*
 * Exposes the isFixing flag plus a type and name that may be null.
 */
package k.a.a.a.a.w.view

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost
import jp.co.brimeren.woman.topics.profile.model.Type

interface ProfileMemberView : DisposableHost {
    val isFixing: Boolean

    val type: Type?

    val name: String?
}
