/*
 * Purchase of the SOLSAREL_ESSENCE genre that adds a profile type plus an optional birthday and
 * gender; it also implements Serializable.
 */
package jp.co.brimeren.woman.topics.purchase.model

import java.io.Serializable

import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.Genre.SOLSAREL_ESSENCE

import org.joda.time.LocalDate

class SolsarelEssencePurchase(
        override val sku: String,
        override val originalJson: String,
        override val signature: String,
        val type: Type,
        val birthday: LocalDate?,
        val gender: Gender?
) : Purchase, Serializable {

    /**
     * Copies sku, originalJson and signature from any Purchase and replaces its genre with the
     * fixed SOLSAREL_ESSENCE.
     */
    constructor(purchase: Purchase, type: Type, birthday: LocalDate?, gender: Gender?) :
            this(purchase.sku, purchase.originalJson, purchase.signature, type, birthday, gender)

    override val genre = SOLSAREL_ESSENCE
}
