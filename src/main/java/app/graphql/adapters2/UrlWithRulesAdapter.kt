/*
 * Converts PlaqueIconNotification to and from JSON with two required fields: a url string and a
 * displayRules object read by CommonOverlayAdapter3. Both directions use the same buffered
 * obj(true) wrapper, and fromJson throws if either key never appears.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object UrlWithRulesAdapter: Adapter<PlaqueIconNotification> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueIconNotification {
        var url: String? = null
        var displayRules: PlaqueIconNotification.DisplayRules? = null

        while (true) {
            // Index 0 is url and 1 is displayRules, following RESPONSE_NAMES. obj(true) buffers
            // the displayRules object so the nested adapter may rewind within it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> displayRules = CommonOverlayAdapter3.obj(true).fromJson(reader, customScalarAdapters) as PlaqueIconNotification.DisplayRules
                else -> break
            }
        }

        // url is checked before displayRules, so an object missing both fails on url first.
        checkNotNull(url)
        checkNotNull(displayRules)
        return PlaqueIconNotification(
            url = url,
            displayRules = displayRules
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueIconNotification) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("displayRules")
        CommonOverlayAdapter3.obj(true).toJson(writer, customScalarAdapters, value.displayRules)

    }

    private val RESPONSE_NAMES = listOf("url", "displayRules")
}
