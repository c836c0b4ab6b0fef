/*
 * Models a payment history as a list of items, each tagged with a Genre and a product id.
 * intoTypedPurchase is the bridge to the Purchase types: given a plain Purchase, it returns a
 * genre-specific one that also carries the item's own data.
 */
package jp.co.brimeren.woman.topics.purchase.model

import com.google.gson.annotations.SerializedName

import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.Genre.SOLSAREL_ESSENCE
import jp.co.brimeren.woman.topics.purchase.model.Genre.UNKNOWN

import org.joda.time.LocalDate

data class PaymentHistory(val purchases: List<Item>) {

    interface Item {
        val genre: Genre
        val productId: String
        fun intoTypedPurchase(purchase: Purchase): Purchase
    }

    class SolsarelEssenceItem(
            @SerializedName("product_id")
            override val productId: String,
            val type: Type,
            val birthday: LocalDate?,
            val gender: Gender?
    ) : Item {
        /**
         * The SKU, JSON and signature come from the passed purchase, not from productId. Only
         * type, birthday and gender come from this item, and birthday and gender may be null.
         */
        override fun intoTypedPurchase(purchase: Purchase): Purchase = SolsarelEssencePurchase(purchase, type, birthday, gender)

        override val genre = SOLSAREL_ESSENCE
    }

    class UnknownItem(
            @SerializedName("product_id")
            override val productId: String
    ) : Item {
        override fun intoTypedPurchase(purchase: Purchase): UnknownPurchase = UnknownPurchase(purchase)

        override val genre = UNKNOWN
    }
}
