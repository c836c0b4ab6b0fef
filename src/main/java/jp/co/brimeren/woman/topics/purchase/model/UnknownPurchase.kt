/*
 * Holds a purchase's SKU, raw JSON and signature, with the genre fixed to UNKNOWN.
 */
package jp.co.brimeren.woman.topics.purchase.model

data class UnknownPurchase(
    override val sku: String,
    override val originalJson: String,
    override val signature: String
) : Purchase {

    override val genre = Genre.UNKNOWN

    constructor(purchase: Purchase) :
        this(purchase.sku, purchase.originalJson, purchase.signature)

    /**
     * Keeps only the first SKU, so the list must not be empty.
     */
    constructor(purchase: com.android.billingclient.api.Purchase) :
        this(purchase.skus[0], purchase.originalJson, purchase.signature)
}
