/*
 * Holds a user code, which Gson maps from the JSON field "user_code".
 */
package jp.co.brimeren.woman.topics.series.model

import com.google.gson.annotations.SerializedName

data class UserId(
    @SerializedName("user_code")
    var value: String = ""
)
