package jp.co.brimeren.woman.topics.settings.preference

import app.profile.ProfileRepository
import jp.co.brimeren.woman.topics.magical.model.Type

class TopicsPreferences(private val profiles: ProfileRepository) {
    /** Whether a profile of this type is stored; waits for the database. */
    fun isProfileRegistered(type: Type): Boolean =
            profiles.getAll().any { it.relationship.type.name == type.name }.blockingGet()
}
