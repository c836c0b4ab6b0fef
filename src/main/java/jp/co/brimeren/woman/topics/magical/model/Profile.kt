package jp.co.brimeren.woman.topics.magical.model

import java.sql.Timestamp

import org.joda.time.LocalDate

/**
 * createdAt defaults to the clock time at construction, and copy() keeps the original value.
 */
data class Profile(
    var relationship: Relationship,
    var birthday: LocalDate,
    var gender: Gender,
    var name: String = "",
    var prefecture: Prefecture = Prefecture.UNKNOWN,
    var createdAt: Timestamp = Timestamp(System.currentTimeMillis())
)
