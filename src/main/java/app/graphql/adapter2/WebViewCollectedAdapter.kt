/*
 * Maps the collectUserContacts result object: a web view URL, a skip text and a boolean
 * alreadyCollected. fromJson gathers the three fields in any order and requires all of them.
 * toJson writes them back as webViewUrl, skipText and alreadyCollected without opening or closing
 * the object, which the obj() wrapper in CollectUserContactsAdapter handles.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operation.CollectUserContactsQuery

@Suppress("NAME_SHADOWING")
object WebViewCollectedAdapter : Adapter<CollectUserContactsQuery.CollectUserContacts> {
    private val responseNames = listOf("webViewUrl", "skipText", "alreadyCollected")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CollectUserContactsQuery.CollectUserContacts {
        var webViewUrl: String? = null
        var skipText: String? = null
        // Boolean? lets null mean the key was not seen; BooleanAdapter reads a JSON true or false
        // into it.
        var alreadyCollected: Boolean? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> webViewUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> skipText = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> alreadyCollected = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Any of the three keys missing triggers a NullPointerException through !!; for example, a
        // response with only webViewUrl and skipText fails on alreadyCollected.
        return CollectUserContactsQuery.CollectUserContacts(
            webViewUrl = webViewUrl!!,
            skipText = skipText!!,
            alreadyCollected = alreadyCollected!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CollectUserContactsQuery.CollectUserContacts
    ) {
        writer.name("webViewUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.webViewUrl)

        writer.name("skipText")
        StringAdapter.toJson(writer, customScalarAdapters, value.skipText)

        writer.name("alreadyCollected")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.alreadyCollected)

    }
}
