/*
 * Reads and writes TextIconFragment, whose inline fragment on TextIconProperties is filled only
 * for matching types. fromJson first scans for __typename and tests it against the possible types.
 * On a match it rewinds the object so that ImageAdapter can read the fragment's own fields. toJson
 * writes __typename and then appends those fields into the same object.
 */
package app.graphql.adapters2

import app.graphql.adapters2.TextIconFragment.OnTextIconProperties
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

internal object ConditionalIconAdapter : Adapter<TextIconFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextIconFragment {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename is required, and without it parsing stops with an IllegalStateException.
        val __typename = _typename ?: throw IllegalStateException("__typename was not found")

        var onTextIconProperties: OnTextIconProperties? = null

        val _conditionalGroup0 = possibleTypes("TextIconProperties")


        // With __typename "TextIconProperties" the condition holds and the fragment is read. Any
        // other value leaves onTextIconProperties null.
        if (_conditionalGroup0.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // The fragment fields are read from the start of the same object
            reader.rewind()
            onTextIconProperties = ImageAdapter.fromJson(reader, customScalarAdapters)
        }
        return TextIconFragment(
            __typename = __typename,
            onTextIconProperties = onTextIconProperties
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextIconFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // When the fragment is null, only __typename is written and the object has none of the
        // fragment's fields.
        if (value.onTextIconProperties != null) {
            ImageAdapter.toJson(writer, customScalarAdapters, value.onTextIconProperties)
        }
    }
}
