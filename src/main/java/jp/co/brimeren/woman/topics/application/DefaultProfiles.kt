/*
 * Each property is a getter, so every read builds a new Profile. Self starts on 1985-01-01 as
 * female, partner on the same date as male, and the first child on 2015-01-01 as female.
 */
package jp.co.brimeren.woman.topics.application

import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import org.joda.time.LocalDate

/**
 * What a profile form shows before anything is stored for its member.
 */
object DefaultProfiles {
    val defaultSelfProfile
        get() = Profile(Relationship.SELF, LocalDate(1985, 1, 1), Gender.FEMALE)

    val defaultPartnerProfile
        get() = Profile(Relationship.PARTNER, LocalDate(1985, 1, 1), Gender.MALE)

    val defaultChildProfile
        get() = Profile(Relationship.CHILD_1, LocalDate(2015, 1, 1), Gender.FEMALE)
}
