/*
 * Passes profile queries through to ProfileRepository, asking it again on each property read.
 */
package jp.co.brimeren.woman.topics.magical.profile

import app.profile.ProfileRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import jp.co.brimeren.woman.topics.profile.model.Profile

/** The stored profiles the magical screens read. */
class MagicalProfileManager(private val repository: ProfileRepository) {
    val self: Maybe<Profile>
        get() = repository.getSelf()

    /** The children's profiles. */
    val children: Observable<Profile>
        get() = repository.getChildren()

    /**
     * isEmpty emits true when there are no children, so the map flips it. No children gives false;
     * one or more gives true.
     */
    fun isChildrenSet(): Single<Boolean> = repository.getChildren().isEmpty.map { !it }
}
