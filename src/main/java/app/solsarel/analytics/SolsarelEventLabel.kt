/*
 * Label texts for solsarel analytics events. toString returns the stored text unformatted, so the
 * %d in WALK_THROUGH_SKIP and the %s in several entries stay in the string until something fills
 * them.
 */
package app.solsarel.analytics

enum class SolsarelEventLabel(private val text: String) {

  WALK_THROUGH_SKIP("%d枚目スキップ"),

  WALK_THROUGH_COMPLETE("ウォークスルー完読"),

  TRY_NOW("おやこ診断始める"),

  IMAGE("%sのイラスト"),

  FAMILY("ファミリー診断"),

  YESTERDAY("前の日"),

  TOMORROW("次の日"),

  RECOMMENDED_KONDATE("おすすめ献立"),

  ARTICLE("%s"),

  FACEBOOK("Facebook（%s）"),

  TWITTER("Twitter（%s）"),

  LINE("LINE（%s）"),

  MAIL("メール（%s）"),

  SAMPLE_BUTTON("サンプルボタン (%s)"),

  PURCHASE_BUTTON("購入ボタン (%s)"),

  CANCEL("キャンセル"),

  NEXT("次へ"),

  PREFECTURE("都道府県の%sのプロフィール設定完了"),

  PREFECTURE_COMPLETE("都道府県プロフィール設定完了"),

  PREFECTURE_POPUP("都道府県の設定");


  override fun toString(): String {
    return text
  }

}
