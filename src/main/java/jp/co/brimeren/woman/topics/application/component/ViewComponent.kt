/*
 * Declares injection entry points for two custom view types, one overload per view class.
 */
package jp.co.brimeren.woman.topics.application.component

import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView
import jp.co.brimeren.woman.topics.list.customview.TimelineSeriesView

interface ViewComponent {
  fun inject(timelineSeriesView: TimelineSeriesView)

  fun inject(dfpArticleAdView: DfpArticleAdView)
}
