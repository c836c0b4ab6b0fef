/*
 * Fortune summary fields; Gson maps the JSON keys "lucky_word" and "point_image" to luckyWord and
 * pointImage.
 */
package jp.co.brimeren.woman.topics.magical.model

import com.google.gson.annotations.SerializedName

data class Summary(
    val image: String,
    val pattern: String,
    @SerializedName("lucky_word")
    val luckyWord: String,
    val point: Int,
    val mypage: String,
    @SerializedName("point_image")
    val pointImage: String
)
