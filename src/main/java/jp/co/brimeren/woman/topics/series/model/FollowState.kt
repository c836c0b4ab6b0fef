package jp.co.brimeren.woman.topics.series.model

import com.google.gson.annotations.SerializedName

/**
 *
 * Series follow state
 *
 */
class FollowState (
    /**
     * true followed
     * false unfollowed
     */
    @field:SerializedName("is_followed")
    val isFollowing: Boolean = false
)
