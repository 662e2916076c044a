/*
 * Maps PaymentPromoBadge.Dark to and from a JSON object holding one required "url" string.
 * fromJson scans keys with selectName and fails through checkNotNull when url never appears;
 * toJson writes the same single key.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object UrlAdapter: Adapter<PaymentPromoBadge.Dark> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentPromoBadge.Dark {
        var url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // An object without a url key, such as an empty one, fails here with IllegalStateException
        // instead of producing a badge with no url.
        checkNotNull(url)
        return PaymentPromoBadge.Dark(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentPromoBadge.Dark) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)

    }

    private val RESPONSE_NAMES = listOf("url")
}
