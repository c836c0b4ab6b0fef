/*
 * Mutable profile record where name defaults to empty, prefecture to UNKNOWN, and createdAt to the
 * wall-clock time at construction.
 */
package jp.co.brimeren.woman.topics.profile.model

import java.sql.Timestamp

import org.joda.time.LocalDate

data class Profile(
        var relationship: Relationship,
        var birthday: LocalDate,
        var gender: Gender,
        var name: String = "",
        var prefecture: Prefecture = Prefecture.UNKNOWN,
        var createdAt: Timestamp = Timestamp(System.currentTimeMillis())
)
