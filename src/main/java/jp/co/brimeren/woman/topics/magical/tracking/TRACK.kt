/*
 * Lists self-detail analytics events. Two of them carry a %s label that is filled in later.
 */
package jp.co.brimeren.woman.topics.magical.tracking

import jp.co.brimeren.woman.topics.analytics.model.TrackableEvent
import jp.co.brimeren.woman.topics.profile.model.Relationship

/** Events of the magical detail; DETAIL_SELF_SHARE's label takes the media name. */
enum class TRACK(override val category: Any, override val action: Any, override val label: Any) : TrackableEvent {
    DETAIL_SELF_VISIT_CHILDREN("magical_detail_self", "visit", "children"),
    DETAIL_SELF_SHARE("magical_detail_self", "share", "%s"),
    DETAIL_SELF_PROFILE_INPUT("magical_detail_self", "profile_input", "%s");

    companion object {
        /**
         * Fills the %s of the profile-input label with relationship.toString(), so the label
         * becomes that relationship's printed form.
         */
        @JvmStatic fun ofProfileInput(relationship: Relationship): TrackableEvent =
                DETAIL_SELF_PROFILE_INPUT.withArguments().formatLabel(relationship.toString())
    }
}
