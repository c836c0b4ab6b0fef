/*
 * One detail entry; Gson reads the JSON key "lucky_word" into luckyWord.
 */
package jp.co.brimeren.woman.topics.magical.model

import com.google.gson.annotations.SerializedName

data class DetailData(
    val name: String,
    val pattern: String,
    @SerializedName("lucky_word")
    val luckyWord: String,
    val point: Int
)
