/*
 * Decodes PaymentButtonAsset.BadgeText by reading __typename and then reading the same JSON object
 * again with TypedPayloadAdapter into richText. toJson writes __typename and then richText's
 * fields inline, with no key of their own.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter : Adapter<PaymentButtonAsset.BadgeText> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PaymentButtonAsset.BadgeText {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // richText is read for every typename, with no type check. Rewinding to the object's start
        // lets TypedPayloadAdapter see the fields the scan already passed.
        reader.rewind()
        val richText = TypedPayloadAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw NullPointerException.
        return PaymentButtonAsset.BadgeText(
            __typename = typename!!,
            richText = richText
        )
    }

    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentButtonAsset.BadgeText
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TypedPayloadAdapter.toJson(writer, customScalarAdapters, value.richText)
    }
}
