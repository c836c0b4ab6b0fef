/*
 * Turns profile model values into display text from Android resources: birthdays through a date
 * pattern, and relationships, genders, prices and types through string resources chosen by
 * relationship type. Prefectures come from a string array indexed by enum ordinal. The pattern and
 * the array are read once, at construction. Both adapters in this package share one instance for
 * their labels.
 */
package jp.co.brimeren.woman.topics.settings.adapter

import android.content.Context
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Type
import org.joda.time.LocalDate

class ProfileFormatter(private val context: Context) {
  /**
   * Passed to Joda-Time's LocalDate.toString as a pattern each time formatBirthday runs.
   */
  private val birthdayFormat = context.getString(R.string.profile_birthday_format)
  private val prefectureTexts = context.resources.getStringArray(R.array.prefectures)

  fun formatBirthday(birthday: LocalDate) = birthday.toString(birthdayFormat)

  fun describeRelationship(relationship: Relationship) =
    when (relationship.type) {
      Type.SELF -> context.getString(R.string.profile_type_self)
      Type.PARTNER -> context.getString(R.string.profile_type_partner)
      // The model index is zero-based, so a child with index 0 is passed to the string as 1, and
      // index 1 as 2.
      Type.CHILDREN -> context.getString(
          R.string.profile_type_child_indexed, relationship.index + 1)
    }

  fun getGenderLabel(gender: Gender, type: Type) =
    context.getString(
        when (gender) {
          Gender.FEMALE -> if (type == Type.CHILDREN) {
            R.string.profile_gender_female_child
          } else {
            R.string.profile_gender_female
          }
          Gender.MALE -> if (type == Type.CHILDREN) {
            R.string.profile_gender_male_child
          } else {
            R.string.profile_gender_male
          }
        })

  /**
   * The array must list prefectures in the same order as the enum. An ordinal past the end of the
   * array falls back to the entry at UNKNOWN's ordinal, so that entry must exist.
   */
  fun getPrefectureText(prefecture: Prefecture) =
      prefectureTexts.getOrElse(prefecture.ordinal,
          { prefectureTexts[Prefecture.UNKNOWN.ordinal] })


  fun getPriceLabel(type: Type) =
    context.getString(
        if (type == Type.CHILDREN) {
          R.string.profile_price_child
        } else {
          R.string.profile_price
        })

  /**
   * Unlike describeRelationship, children get one label with no index.
   */
  fun getTypeLabel(type: Type) =
    when (type) {
      Type.SELF -> context.getString(R.string.profile_type_self)
      Type.PARTNER -> context.getString(R.string.profile_type_partner)
      Type.CHILDREN -> context.getString(R.string.profile_type_child)
    }
}
