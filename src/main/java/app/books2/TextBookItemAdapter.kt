/*
 * Converts a page entry of TextbookItemsFragment between JSON and Kotlin, choosing fragments by
 * typename. Reading scans only __typename, then for the TextBook and TextSerial conditions it
 * rewinds and lets the matching adapter read the whole object. Writing emits the typename and each
 * present fragment into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TextBookItemAdapter : Adapter<TextbookItemsFragment.Page> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextbookItemsFragment.Page {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws IllegalStateException before either fragment is tried.
        check(typename != null) {
            "__typename was not found"
        }
        // Every fragment whose type condition matches the typename is read from the same object
        val textBookFragment: AvailabilitySnippetTextBook?
        if(possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The reader returns to the start of the object, since the typename scan has already
            // moved past its fields.
            reader.rewind()
            textBookFragment = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)
        } else {
            textBookFragment = null
        }
        val serialFragment: AvailabilitySnippetTextSerialFragment?
        if(possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            serialFragment = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)
        } else {
            serialFragment = null
        }
        // For example, typename TextSerial yields a null text-book fragment and a set serial
        // fragment; a typename matching neither condition keeps only the typename, with both
        // fragments null.
        return TextbookItemsFragment.Page(
            __typename = typename,
            availabilitySnippetTextBookFragment = textBookFragment,
            availabilitySnippetTextSerialFragment = serialFragment
        )
    }

    /**
     * Opens no object of its own; the fragment adapters write their fields next to the typename.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextbookItemsFragment.Page) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Only present fragments are written, so the output contains the fields of the matched
        // fragment alone.
        if(value.availabilitySnippetTextBookFragment != null) {
            AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextBookFragment)
        }
        if(value.availabilitySnippetTextSerialFragment != null) {
            AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextSerialFragment)
        }
    }
}
