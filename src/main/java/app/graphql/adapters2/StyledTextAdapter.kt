/*
 * Reads and writes StyledTextFragment, whose __typename decides whether the StyledTextProperties
 * fields in the same JSON object are decoded too. fromJson first scans for __typename. On a type
 * match, it rewinds and lets FormattedTextAdapter read that same object. toJson mirrors this by
 * writing the fragment's fields into the object right after __typename.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StyledTextAdapter : Adapter<StyledTextFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StyledTextFragment {
        var typename: String? = null
        var onStyledTextProperties: StyledTextFragment.OnStyledTextProperties? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing __typename raises IllegalStateException here, since the type check below needs
        // it.
        check(typename != null) {
            "__typename was not found"
        }
        // True only when typename is among the possible types in TYPES_1; otherwise
        // onStyledTextProperties stays null.
        if (TYPES_1.evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            // Returns to the start of the current object, because the scan for __typename has
            // already moved past fields that FormattedTextAdapter needs.
            reader.rewind()
            onStyledTextProperties = FormattedTextAdapter.fromJson(reader, customScalarAdapters)
        }
        return StyledTextFragment(
            __typename = typename,
            onStyledTextProperties = onStyledTextProperties
        )
    }

    private val TYPES_1 = possibleTypes("StyledTextProperties")

    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StyledTextFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No key is written for the fragment, so its fields land beside __typename in the same
        // object, just as fromJson reads them.
        if (value.onStyledTextProperties != null) {
            FormattedTextAdapter.toJson(
                writer,
                customScalarAdapters,
                value.onStyledTextProperties
            )
        }
    }
}
