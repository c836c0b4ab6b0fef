/*
 * Order payload; Gson maps the JSON key product_id onto productId.
 */
package jp.co.brimeren.woman.topics.purchase.model

import com.google.gson.annotations.SerializedName

data class Order(
        @SerializedName("product_id")
        val productId: String
)
