/*
 * Gson deserializer that turns a payment history JSON object into a PaymentHistory.Item. The genre
 * field chooses the shape. The solsarel essence genre becomes a SolsarelEssenceItem with a type,
 * an optional birthday and an optional gender. Any other or unrecognised genre falls back to an
 * UnknownItem holding only the product id.
 */
package app.billing.genre

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import jp.co.brimeren.woman.topics.profile.model.Gender
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.Genre
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory

class PaymentHistoryItemDeserializer : JsonDeserializer<PaymentHistory.Item> { // implementation of JSON deserializer

    /**
     * Returns null when the key is missing or its value is not a primitive, such as JSON null or a
     * nested object.
     */
    private fun readOptionalString(root: JsonObject, key: String): String? {
        return (root[key]?.takeIf { it.isJsonPrimitive })?.asString
    }

    private fun readSolsarelEssenceItem(root: JsonObject): PaymentHistory.SolsarelEssenceItem {
        val productId = root["product_id"].asString

        val rawType = root["type"].asString
        // Matches by the enum's toString, and an unmatched type fails the whole item with
        // JsonParseException.
        val type = Type.values().firstOrNull { it.toString() == rawType }
                ?: throw JsonParseException("PaymentHistory.SolsarelEssenceItem[type] is invalid.")

        val birthday = readOptionalString(root, "birthday")?.let {
            // A malformed date string throws from parse instead of becoming null.
            org.joda.time.LocalDate.parse(it)
        }

        val gender = readOptionalString(root, "gender")?.let {
            // Unlike type, an unmatched gender string quietly becomes null rather than failing.
            Gender.values().firstOrNull { v -> v.toString() == it }
        }

        return PaymentHistory.SolsarelEssenceItem(
                productId,
                type,
                birthday,
                gender)
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type, context: JsonDeserializationContext): PaymentHistory.Item {
        val root = json.asJsonObject ?: throw JsonParseException("PaymentHistory.Item must be serialized as JSON object type.")

        val rawGenre = root["genre"].asString
        // An unrecognised genre string gives null here and falls to the else branch below.
        val genre = Genre.values().firstOrNull { it.toString() == rawGenre }

        when (genre) {
            Genre.SOLSAREL_ESSENCE -> return readSolsarelEssenceItem(root)
            else -> {
            }
        }

        val productId = root["product_id"].asString
        return PaymentHistory.UnknownItem(productId)
    }
}
