/*
 * Binds each tracked solsarel interaction to a category from SolsarelSection, an Action and a
 * label from SolsarelEventLabel, exposed as TrackableEvent properties. The properties are typed
 * Any, so consumers receive the enum values themselves, whose toString gives the text. Any %d or
 * %s placeholders are left unformatted here.
 */
package app.solsarel.analytics

import jp.co.brimeren.woman.topics.analytics.model.Action
import jp.co.brimeren.woman.topics.analytics.model.TrackableEvent

enum class SolsarelTrackableEvent(
  override val category: Any,
  override val action: Any,
  override val label: Any
) : TrackableEvent {

  /**
   * Its label carries %d. It shares its section with WALK_THROUGH_COMPLETE and differs by using
   * Action.SKIP.
   */
  WALK_THROUGH_SKIP_AT(
    SolsarelSection.WALK_THROUGH,
    Action.SKIP,
    SolsarelEventLabel.WALK_THROUGH_SKIP
  ),


  WALK_THROUGH_COMPLETE(
    SolsarelSection.WALK_THROUGH,
    Action.VISIT,
    SolsarelEventLabel.WALK_THROUGH_COMPLETE
  ),


  UNSET_TRY_NOW(
    SolsarelSection.UNSET,
    Action.START,
    SolsarelEventLabel.TRY_NOW
  ),


  /**
   * The IMAGE label carries a %s placeholder.
   */
  TOP_VISIT_BY_TAP_ON_IMAGE(
    SolsarelSection.TOP,
    Action.VISIT,
    SolsarelEventLabel.IMAGE
  ),

  TOP_VISIT_YESTERDAY(
    SolsarelSection.TOP,
    Action.VISIT,
    SolsarelEventLabel.YESTERDAY
  ),

  TOP_VISIT_TOMORROW(
    SolsarelSection.TOP,
    Action.VISIT,
    SolsarelEventLabel.TOMORROW
  ),


  /**
   * Filed under the TOP section itself, unlike TOP_VISIT_ARTICLE, which uses TOP_RECOMMENDATIONS.
   */
  TOP_VISIT_KONDATE(
    SolsarelSection.TOP,
    Action.VISIT,
    SolsarelEventLabel.RECOMMENDED_KONDATE
  ),

  /**
   * The ARTICLE label is only "%s", so the whole label is whatever fills it. DETAIL_VISIT_ARTICLE
   * and FAMILY_VISIT_ARTICLE reuse it and differ only by section.
   */
  TOP_VISIT_ARTICLE(
    SolsarelSection.TOP_RECOMMENDATIONS,
    Action.VISIT,
    SolsarelEventLabel.ARTICLE
  ),


  /**
   * The DETAIL and FAMILY share entries use the same four labels, each with a %s; only the section
   * tells them apart.
   */
  DETAIL_SHARE_ON_FACEBOOK(
    SolsarelSection.DETAIL,
    Action.SHARE,
    SolsarelEventLabel.FACEBOOK
  ),

  DETAIL_SHARE_ON_TWITTER(
    SolsarelSection.DETAIL,
    Action.SHARE,
    SolsarelEventLabel.TWITTER
  ),

  DETAIL_SHARE_ON_LINE(
    SolsarelSection.DETAIL,
    Action.SHARE,
    SolsarelEventLabel.LINE
  ),

  DETAIL_SHARE_ON_MAIL(
    SolsarelSection.DETAIL,
    Action.SHARE,
    SolsarelEventLabel.MAIL
  ),

  DETAIL_VISIT_ARTICLE(
    SolsarelSection.DETAIL_RECOMMENDATIONS,
    Action.VISIT,
    SolsarelEventLabel.ARTICLE
  ),


  FAMILY_SHARE_ON_FACEBOOK(
    SolsarelSection.FAMILY,
    Action.SHARE,
    SolsarelEventLabel.FACEBOOK
  ),

  FAMILY_SHARE_ON_TWITTER(
    SolsarelSection.FAMILY,
    Action.SHARE,
    SolsarelEventLabel.TWITTER
  ),

  FAMILY_SHARE_ON_LINE(
    SolsarelSection.FAMILY,
    Action.SHARE,
    SolsarelEventLabel.LINE
  ),

  FAMILY_SHARE_ON_MAIL(
    SolsarelSection.FAMILY,
    Action.SHARE,
    SolsarelEventLabel.MAIL
  ),

  FAMILY_VISIT_ARTICLE(
    SolsarelSection.FAMILY_RECOMMENDATIONS,
    Action.VISIT,
    SolsarelEventLabel.ARTICLE
  ),


  /**
   * The ESSENCE section text also holds a %s, so both category and label carry a placeholder here.
   */
  ESSENCE_VISIT_SAMPLE(
    SolsarelSection.ESSENCE,
    Action.VISIT,
    SolsarelEventLabel.SAMPLE_BUTTON
  ),

  ESSENCE_VISIT_PURCHASE(
    SolsarelSection.ESSENCE,
    Action.VISIT,
    SolsarelEventLabel.PURCHASE_BUTTON
  ),


  /**
   * It uses the same label and action as ESSENCE_VISIT_PURCHASE and differs only in section.
   */
  ESSENCE_SAMPLE_VISIT_PURCHASE(
    SolsarelSection.ESSENCE_SAMPLE,
    Action.VISIT,
    SolsarelEventLabel.PURCHASE_BUTTON
  ),


  /**
   * The only entry that uses Action.LEAVE.
   */
  ESSENCE_PURCHASE_CONFIRM_CANCEL(
    SolsarelSection.ESSENCE_CONFIRM,
    Action.LEAVE,
    SolsarelEventLabel.CANCEL
  ),

  ESSENCE_PURCHASE_CONFIRM_NEXT(
    SolsarelSection.ESSENCE_CONFIRM,
    Action.VISIT,
    SolsarelEventLabel.NEXT
  ),

  /**
   * Shares CONFIGURE with PREFECTURE_SOLSAREL_NEXT; only this label has a %s to fill.
   */
  PREFECTURE_SOLSAREL(
    SolsarelSection.PROFILE_SETUP,
    Action.CONFIGURE,
    SolsarelEventLabel.PREFECTURE
  ),

  PREFECTURE_SOLSAREL_NEXT(
    SolsarelSection.PROFILE_SETUP,
    Action.CONFIGURE,
    SolsarelEventLabel.PREFECTURE_COMPLETE
  ),


  /**
   * It sits in the TOP section with Action.VISIT, not in PROFILE_SETUP like the other prefecture
   * entries.
   */
  PREFECTURE_POPUP(
    SolsarelSection.TOP,
    Action.VISIT,
    SolsarelEventLabel.PREFECTURE_POPUP
  );
}
