/*
 * Shows a ProfileSingleFragment bottom sheet for a relationship and a source screen name, and
 * returns the sheet's outcome as an RxJava Single of ResultType. showProfileDialog forwards to
 * openProfileDialog, which builds the fragment, shows it on the given FragmentManager and returns
 * that fragment's result stream.
 */
package app.profile.dialog

import androidx.fragment.app.FragmentManager

import io.reactivex.Single

import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.settings.view.ProfileSingleFragment

class ProfileDialogLauncher {

    /**
     * Delegates to openProfileDialog with autoCommit left at its default of true.
     */
    fun showProfileDialog(
            fragmentManager: FragmentManager,
            relationship: Relationship,
            fromScreenName: String
    ): Single<ResultType> {
        return openProfileDialog(
                fragmentManager = fragmentManager,
                relationship = relationship,
                fromScreenName = fromScreenName
        )
    }

    /**
     * autoCommit goes to the fragment unchanged, and only callers of this method can pass false.
     */
    fun openProfileDialog(
            fragmentManager: FragmentManager,
            relationship: Relationship,
            fromScreenName: String,
            autoCommit: Boolean = true
    ): Single<ResultType> {
        val bottomSheet = ProfileSingleFragment.newInstance(
                relationship = relationship,
                fromScreenName = fromScreenName,
                autoCommit = autoCommit
        )
        bottomSheet.show(fragmentManager)
        // The Single comes from the same instance that was just shown, so its result belongs to
        // this sheet alone.
        return bottomSheet.observeResult()
    }

}
