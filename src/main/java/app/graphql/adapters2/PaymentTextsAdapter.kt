/*
 * Maps the object with the firstPaymentText and nextPaymentsText strings to
 * CompositeOfferDetails2.PaymentText and back. Reading accepts both keys in any order inside an
 * already-open object. Writing always emits them first then next, into an object the caller opens.
 */
package app.graphql.adapters2

import app.graphql.adapters2.CompositeOfferDetails2.PaymentText
import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object PaymentTextsAdapter : Adapter<PaymentText> {
    private val fieldNames: List<String> = listOf("firstPaymentText", "nextPaymentsText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentText {
        var firstPaymentText: String? = null
        var nextPaymentsText: String? = null

        while (true) {
            // 0 and 1 follow the fieldNames order; any other result ends the loop and leaves
            // unmatched locals null.
            when (reader.selectName(fieldNames)) {
                0 -> firstPaymentText = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nextPaymentsText = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both texts are required, so a missing one throws here instead of producing a partly
        // filled PaymentText.
        return PaymentText(
            firstPaymentText = firstPaymentText!!,
            nextPaymentsText = nextPaymentsText!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PaymentText) =
        write(writer, customScalarAdapters, value)

    /**
     * Emits no beginObject or endObject, so the caller must supply the enclosing braces.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PaymentText) {
        writer.name("firstPaymentText")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstPaymentText)
        writer.name("nextPaymentsText")
        StringAdapter.toJson(writer, customScalarAdapters, value.nextPaymentsText)
    }
}
