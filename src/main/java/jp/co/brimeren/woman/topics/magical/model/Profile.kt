/*
 * Mutable profile of one person; Gender, Relationship and Prefecture come from the profile model
 * package, not this one.
 */
package jp.co.brimeren.woman.topics.magical.model

import java.sql.Timestamp

import org.joda.time.LocalDate
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Prefecture

/**
 * An omitted createdAt reads the clock each time a Profile is constructed.
 */
data class Profile(
    var relationship: Relationship,
    var birthday: LocalDate,
    var gender: Gender,
    var name: String = "",
    var prefecture: Prefecture = Prefecture.UNKNOWN,
    var createdAt: Timestamp = Timestamp(System.currentTimeMillis())
)
