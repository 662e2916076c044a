/*
 * Reads and writes PopupConfigurationFragment.CommonOverlay, which joins the JSON object's
 * __typename with a configurationOverlayFragment that TextBlockAdapter parses from the same
 * object. fromJson makes two passes: the first finds __typename, and after a rewind
 * TextBlockAdapter makes a full pass. toJson writes __typename followed by the fragment's fields,
 * all in one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter3 : Adapter<PopupConfigurationFragment.CommonOverlay> {
    private val RESPONSE_KEYS = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopupConfigurationFragment.CommonOverlay {
        var typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, TextBlockAdapter would start after the fields the first loop
        // consumed. This step needs a reader that supports rewinding.
        reader.rewind()
        val configurationOverlayFragment = TextBlockAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws here, even though the fragment has already been parsed.
        return PopupConfigurationFragment.CommonOverlay(typename!!, configurationOverlayFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopupConfigurationFragment.CommonOverlay) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TextBlockAdapter.toJson(writer, customScalarAdapters, value.configurationOverlayFragment)
    }
}
