/*
 * Pairs an HTML body with a name, two integer points and share data; Gson reads the points from
 * the snake_case JSON keys.
 */
package jp.co.brimeren.woman.topics.solsarel.model

import com.google.gson.annotations.SerializedName

data class Detail(
    val html: String,
    val data: Data,
) {

    data class Data(
        val name: String,
        @SerializedName("lucky_point") val luckyPoint: Int,
        @SerializedName("friendly_point") val friendlyPoint: Int,
        val share: Share
    )

}
