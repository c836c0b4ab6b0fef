/*
 * Immutable value tying a SKU to a profile Type, birthday and Gender; as a data class, equality
 * compares all four fields.
 */
package jp.co.brimeren.woman.topics.purchase.model

import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Type

import org.joda.time.LocalDate

data class EssenceRecord(
        val sku: String,
        val type: Type,
        val birthday: LocalDate,
        val gender: Gender
)
