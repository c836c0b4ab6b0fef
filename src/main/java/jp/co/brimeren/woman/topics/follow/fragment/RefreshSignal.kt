/*
 * A process-wide LiveData whose updates make FollowSeriesFragment reload its list.
 */
package jp.co.brimeren.woman.topics.follow.fragment

import androidx.lifecycle.MutableLiveData

object RefreshSignal {
    val liveData = MutableLiveData<Boolean>().apply {
        value = false
    }
}
