/*
 * Enum of screen titles implementing TrackableScreenView, with toString returning the title;
 * PROFILE_SELF holds two %s placeholders and PROFILE_REVIEW one, and none are filled here.
 */
package k.a.a.a.a.w.analytics

import jp.co.brimeren.woman.topics.analytics.model.TrackableScreenView

enum class ScreenView(private val title: String) : TrackableScreenView {
    MYPAGE("マイページ"),
    SETTINGS_TIMELINE("興味のあるジャンル設定"),
    SETTINGS_PREFECTURES("都道府県設定"),
    PURCHASES("購入履歴"),
    PURCHASES_FIX_ESSENCE("購入履歴_エラー後のプロフィール設定"),
    PROFILE_SELF("%s_%sのプロフィール設定"),
    PROFILE_REVIEW("%s_プロフィール確認画面");

    override fun toString() = title
}
