/*
 * Common view of a purchase: its SKU, genre, raw JSON and signature.
 */
package jp.co.brimeren.woman.topics.purchase.model

interface Purchase {
    val sku: String
    val genre: Genre
    val originalJson: String
    val signature: String
}
