/*
 * Keeps an in-memory copy of all stored profiles, keyed by relationship, and lets callers stage
 * edits that are written back through ProfileRepository on commit. updateProfile changes the map
 * and records the key in the updated set. commit saves those entries, deletes the keys in the
 * deleted set and renumbers the children, then reload rebuilds the map from the database and
 * empties both sets. Every repository call is blocked on, so the constructor, commit and reload
 * wait for database work on the calling thread.
 */
package app.profile

import jp.co.brimeren.woman.topics.application.DefaultProfiles
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Type
import org.joda.time.LocalDate

class ProfileCache(private val profileManager: ProfileRepository) {
    /**
     * Keys changed since the last reload; commit saves only these entries of
     * profilesByRelationship.
     */
    private val updated: MutableSet<Relationship> = mutableSetOf()
    /**
     * Keys to delete on commit; updateProfile takes a key out again, and reload empties the set.
     */
    private val deleted: MutableSet<Relationship> = mutableSetOf()

    /**
     * Working copy holding the database contents as of the last reload plus edits made through
     * updateProfile; reload replaces it as a whole.
     */
    private var profilesByRelationship: MutableMap<Relationship, Profile> = mutableMapOf()

    init {
        // Fills the map at construction, so creating a cache blocks on a database read.
        reload()
    }

    private fun deleteProfile(relationship: Relationship) {
        when (relationship.type) {
            Type.SELF -> profileManager.deleteSelf()
            Type.PARTNER -> profileManager.deletePartner()
            Type.CHILDREN -> profileManager.deleteChildAt(relationship.index)
        }
            .blockingAwait()
    }

    private fun saveProfile(profile: Profile) {
        // Destructuring takes the first five Profile components in declaration order; the partner
        // save uses only birthday and gender, and the self save ignores the name.
        val (relationship, birthday, gender, name, prefecture) = profile
        when (relationship.type) {
            Type.SELF -> profileManager.saveSelf(birthday, gender, prefecture)
            Type.PARTNER -> profileManager.savePartner(birthday, gender)
            Type.CHILDREN -> profileManager.saveChild(relationship.index, name, birthday, gender)
        }.blockingGet()
    }

    private fun getUpdatedProfiles(): Map<Relationship, Profile> {
        return profilesByRelationship.filterKeys {
            updated.contains(it)
        }
    }

    private fun getAllProfiles(): Map<Relationship, Profile> {
        // Collects every stored profile into a map keyed by relationship; if two profiles share a
        // relationship, the later one replaces the earlier.
        return profileManager.getAll().toMap { it.relationship }.blockingGet()
    }

    private fun getDefaultProfile(relationship: Relationship): Profile? {
        return when (relationship) {
            Relationship.SELF -> DefaultProfiles.defaultSelfProfile
            Relationship.PARTNER -> DefaultProfiles.defaultPartnerProfile
            else -> DefaultProfiles.defaultChildProfile
        }
    }

    // Stores the children again under consecutive indices, ordered by their current index.
    private fun reindexChildren() {
        // Reads from the database rather than the cache, so it sees the saves and deletes that
        // commit has just made. For example, children at indices 0, 2 and 5 are rewritten at 0, 1
        // and 2.
        val profiles = getAllProfiles().values
            .filter { it.relationship.type == Type.CHILDREN }
            .sortedWith(RelationshipIndexComparator())
        profiles.forEachIndexed { index, _ ->
            val (relationship, birthday, gender, name) = profiles[index]

            // Deleting first frees the old index before the child is saved at its position in the
            // sorted list.
            profileManager
                .deleteChildAt(relationship.index)
                .blockingAwait()

            profileManager
                .saveChild(index, name, birthday, gender)
                .blockingGet()
        }
    }

    fun commit() {
        // Order matters: saves and deletes run before renumbering so it reads the final set of
        // children, and reload comes last to drop the staged edits and pick up the new indices.
        getUpdatedProfiles().forEach { (_, p) -> saveProfile(p) }
        deleted.forEach { deleteProfile(it) }
        reindexChildren()
        reload()
    }

    fun getProfile(relationship: Relationship): Profile? {
        return profilesByRelationship[relationship]
    }

    /**
     * Reads the database fresh and lays staged updates over it, so a staged value wins for the
     * same key; keys in deleted are left out.
     */
    fun getMergedProfiles(): Map<Relationship, Profile> {
        return (getAllProfiles() + getUpdatedProfiles()).filterKeys { !deleted.contains(it) }
    }

    fun getProfileOrDefault(relationship: Relationship): Profile? {
        // Falls back to the built-in default for the relationship when no profile is loaded for
        // it.
        return getProfile(relationship) ?: getDefaultProfile(relationship)
    }

    fun hasProfile(relationship: Relationship): Boolean {
        return profilesByRelationship.containsKey(relationship)
    }

    fun reload() {
        updated.clear()
        deleted.clear()
        profilesByRelationship = getAllProfiles().toMutableMap()
    }

    fun updateProfile(
        relationship: Relationship,
        name: String,
        birthday: LocalDate,
        gender: Gender,
        prefecture: Prefecture
    ) {
        // Replaces any loaded profile for the key with a new one; nothing is written until commit.
        profilesByRelationship[relationship] = Profile(
            relationship = relationship,
            birthday = birthday,
            gender = gender,
            name = name,
            prefecture = prefecture)

        updated.add(relationship)
        // A later update cancels an earlier staged delete of the same key.
        deleted.remove(relationship)
    }

    private class RelationshipIndexComparator : Comparator<Profile> {
        override fun compare(o1: Profile?, o2: Profile?): Int {
            // compareValues sorts a null index, from a null profile or relationship, before any
            // number.
            return compareValues(o1?.relationship?.index, o2?.relationship?.index)
        }
    }
}
