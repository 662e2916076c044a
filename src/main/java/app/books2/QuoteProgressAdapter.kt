/*
 * Reads and writes the polymorphic progress of a quote, which holds its __typename plus at most
 * one of two fragment values chosen by that name. fromJson first scans for __typename, then
 * rewinds the reader so that the matching type's adapter can read the same object from its start.
 * toJson writes __typename and then the present fragment's fields flat into the same object, with
 * no nested name.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

object QuoteProgressAdapter : Adapter<QuoteWithoutBookFragment.Progress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteWithoutBookFragment.Progress {
        var type: String? = null

        // Only __typename is selected here, so the loop ends at the first other name; the
        // fragment's fields are read later, after rewinding.
        while (reader.selectName(responseNames) == 0) {
            type = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        var quoteTextBookProgress: QuoteTextBookProgressFragment?=null
        var quoteTextSerialProgress: QuoteTextSerialProgressFragment? = null

        // A type name of "QuoteTextProgress" fills quoteTextBookProgress,
        // "QuoteTextSerialProgress" fills quoteTextSerialProgress, and any other name leaves both
        // null.
        type?.let {
            // Each matching fragment reads its fields from the start of the same object
            if (possibleTypes("QuoteTextProgress").evaluate(customScalarAdapters.adapterContext.variables(), it, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                quoteTextBookProgress = ProgressAdapter4.fromJson(reader, customScalarAdapters)
            }

            if (possibleTypes("QuoteTextSerialProgress").evaluate(customScalarAdapters.adapterContext.variables(), it, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                quoteTextSerialProgress = PlaybackProgressAdapter.fromJson(reader, customScalarAdapters)

            }
        }

        // A missing __typename throws IllegalStateException here; a null type has already skipped
        // both fragment checks above.
        return QuoteWithoutBookFragment.Progress(
            __typename =
                type ?: throw IllegalStateException("__typename was not found"),
            quoteTextBookProgressFragment = quoteTextBookProgress,
            quoteTextSerialProgressFragment = quoteTextSerialProgress
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteWithoutBookFragment.Progress) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.quoteTextBookProgressFragment?.let {
            ProgressAdapter4.toJson(writer, customScalarAdapters, it)
        }
        value.quoteTextSerialProgressFragment?.let {
            PlaybackProgressAdapter.toJson(writer,customScalarAdapters, it)
        }
    }

    private val responseNames = listOf("__typename")
}
