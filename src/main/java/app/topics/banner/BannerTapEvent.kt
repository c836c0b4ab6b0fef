/*
 * Describes a banner tap as a trackable event, each constant supplying the category, action and
 * label.
 */
package app.topics.banner

import jp.co.brimeren.woman.topics.analytics.model.Action
import jp.co.brimeren.woman.topics.analytics.model.TrackableEvent

/**
 * バナーのタップを定義します．
 */
enum class BannerTapEvent(
        override val category: Any,
        override val action: Any,
        override val label: Any ) : TrackableEvent {
    /**
     * A timeline banner tap, counted under the visit action.
     */
    BANNER_TAP_SOLSAREL(BannerLocation.TIMELINE_BANNER, Action.VISIT, BannerLabel.BANNER_SOLSAREL)
}
