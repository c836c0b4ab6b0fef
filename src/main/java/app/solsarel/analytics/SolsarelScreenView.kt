/*
 * Screen names reported as TrackableScreenView. toString gives the stored name as is, leaving the
 * %d in WALK_THROUGH and the %s in DETAIL, ESSENCE_SAMPLE and ESSENCE_PURCHASE_CONFIRM unfilled.
 */
package app.solsarel.analytics

import jp.co.brimeren.woman.topics.analytics.model.TrackableScreenView

enum class SolsarelScreenView(private val screenName: String) : TrackableScreenView {

  SOLSAREL("おやこ診断"),

  WALK_THROUGH("おやこ診断_ウォークスルー%d"),

  UNSET("おやこ診断_未設定画面"),

  TOP("おやこ診断_トップ"),

  DETAIL("おやこ診断_%sの運勢詳細"),

  ESSENCE("おやこ診断_本質診断"),

  PURCHASED_ESSENCE("購入履歴_本質診断"),

  ESSENCE_SAMPLE("おやこ診断_%sの課金サンプルページ"),

  ESSENCE_PURCHASE_CONFIRM("おやこ診断_%sの購入内容の確認"),

  FAMILY("おやこ診断_ファミリー診断"),

  FAMILY_ERROR("おやこ診断_ファミリー診断エラー");


  override fun toString(): String {
    return screenName
  }

}
