/*
 * Catalogue of purchasable products, each binding a store SKU string to a Genre. Every entry here
 * carries SOLSAREL_ESSENCE: one test entry plus five self, five partner and eleven child variants.
 * Callers turn an incoming SKU back into an entry through findBySkuOrNull. An SKU that is not in
 * the list yields null rather than an exception, so the caller decides what to do with an unknown
 * product.
 */
package jp.co.brimeren.woman.topics.purchase.model

import jp.co.brimeren.woman.topics.purchase.model.Genre.SOLSAREL_ESSENCE

enum class Item(val sku: String, val genre: Genre) {
    /**
     * Also tagged SOLSAREL_ESSENCE, so genre checks treat it like the real products.
     */
    TEST1("jp.co.brimeren.woman.topics.billing.test.20171124test1", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_SELF_1("jp.co.brimeren.woman.topics.billing.self1", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_SELF_2("jp.co.brimeren.woman.topics.billing.self2", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_SELF_3("jp.co.brimeren.woman.topics.billing.self3", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_SELF_4("jp.co.brimeren.woman.topics.billing.self4", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_SELF_5("jp.co.brimeren.woman.topics.billing.self5", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_PARTNER_1("jp.co.brimeren.woman.topics.billing.partner1", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_PARTNER_2("jp.co.brimeren.woman.topics.billing.partner2", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_PARTNER_3("jp.co.brimeren.woman.topics.billing.partner3", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_PARTNER_4("jp.co.brimeren.woman.topics.billing.partner4", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_PARTNER_5("jp.co.brimeren.woman.topics.billing.partner5", SOLSAREL_ESSENCE),
    /**
     * Child variants run from 1 to 11, and lookup compares whole strings, so the SKU ending in
     * child1 matches only CHILD_1, never CHILD_10 or CHILD_11.
     */
    SOLSAREL_ESSENCE_CHILD_1("jp.co.brimeren.woman.topics.billing.child1", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_2("jp.co.brimeren.woman.topics.billing.child2", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_3("jp.co.brimeren.woman.topics.billing.child3", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_4("jp.co.brimeren.woman.topics.billing.child4", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_5("jp.co.brimeren.woman.topics.billing.child5", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_6("jp.co.brimeren.woman.topics.billing.child6", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_7("jp.co.brimeren.woman.topics.billing.child7", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_8("jp.co.brimeren.woman.topics.billing.child8", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_9("jp.co.brimeren.woman.topics.billing.child9", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_10("jp.co.brimeren.woman.topics.billing.child10", SOLSAREL_ESSENCE),
    SOLSAREL_ESSENCE_CHILD_11("jp.co.brimeren.woman.topics.billing.child11", SOLSAREL_ESSENCE);

    companion object {
        /**
         * Scans every constant in declaration order and returns the first exact, case-sensitive
         * match. For example, the child10 SKU returns SOLSAREL_ESSENCE_CHILD_10, while a mistyped
         * or unlisted SKU returns null. SKUs must stay unique, because a later duplicate could
         * never be found.
         */
        fun findBySkuOrNull(sku: String): Item? = values().find { it.sku == sku }
    }
}
