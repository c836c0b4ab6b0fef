/*
 * Category texts that SolsarelTrackableEvent uses as its category values. toString gives the
 * stored text, and only ESSENCE holds a placeholder (%s), which this enum never fills.
 */
package app.solsarel.analytics

enum class SolsarelSection(private val label: String) {

  WALK_THROUGH("ウォークスルー_おやこ診断"),

  PROFILE_SETUP("おやこ診断_プロフィール設定"),

  UNSET("おやこ診断_未設定画面"),

  TOP("おやこ診断_家族の関係性"),

  TOP_RECOMMENDATIONS("おやこ診断_家族の関係性_おすすめ記事"),

  DETAIL("おやこ診断_毎日の運勢"),

  DETAIL_RECOMMENDATIONS("おやこ診断_毎日の運勢_おすすめ記事"),

  FAMILY("おやこ診断_ファミリー診断"),

  FAMILY_RECOMMENDATIONS("おやこ診断_ファミリー診断_おすすめ記事"),

  ESSENCE("おやこ診断_%sの本質診断"),

  ESSENCE_SAMPLE("おやこ診断_本質診断_サンプル"),

  ESSENCE_CONFIRM("おやこ診断_本質診断_購入確認");


  override fun toString(): String {
    return label
  }

}
