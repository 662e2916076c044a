/*
 * Converts FamilyInviteData.Link between JSON and objects; it holds two required strings,
 * webViewUrl and skipText, read in any order and written back in that order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operation.FamilyInviteData

@Suppress("NAME_SHADOWING")
object WebViewUrlAdapter : Adapter<FamilyInviteData.Link> {
    private val responseNames = listOf("webViewUrl", "skipText")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FamilyInviteData.Link {
        var webViewUrl: String? = null
        var skipText: String? = null

        // selectName returns 0 for webViewUrl and 1 for skipText, matching responseNames; any
        // other result ends the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> webViewUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> skipText = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: a JSON object carrying only webViewUrl makes skipText!! throw
        // NullPointerException.
        return FamilyInviteData.Link(
            webViewUrl = webViewUrl!!,
            skipText = skipText!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FamilyInviteData.Link) {
        writer.name("webViewUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.webViewUrl)

        writer.name("skipText")
        StringAdapter.toJson(writer, customScalarAdapters, value.skipText)

    }
}
