/*
 * Turns profiles into flat query maps with bracketed keys. One profile gives five entries under a
 * caller-chosen prefix. A list gives each profile the prefix property[i] by position, so the
 * second profile's birthday key is property[1][birthday].
 */
package app.module.support

import jp.co.brimeren.woman.topics.application.ApiConstants
import jp.co.brimeren.woman.topics.profile.model.Profile

class ProfileQueryMapBuilder {
    fun buildProfileMap(profile: Profile, key: String): Map<String, String> {
        // Destructuring follows Profile's component order: relationship, birthday, gender, name.
        val (relationship, birthday, gender, name) = profile
        return mapOf(
                "$key[birthday]" to birthday.toString(ApiConstants.DATE_FORMAT_DEFAULT),
                "$key[gender]" to gender.toString(),
                "$key[name]" to name,
                "$key[type]" to relationship.type.toString(),
                "$key[index]" to relationship.index.toString()
        )
    }

    fun buildProfilesMap(profiles: Collection<Profile>): Map<String, String> {
        return profiles.foldIndexed(mutableMapOf<String, String>()) { i, acc, e ->
            (acc + buildProfileMap(e, "property[$i]")).toMutableMap()
        }
    }
}
