/*
 * Converts QuoteTextBookProgressFragment.Cfi to and from GraphQL response JSON. RangeAdapter owns
 * every field except "__typename", and both directions put that adapter's fields into the same
 * object. ProgressAdapter4 calls this adapter through obj(true), so the object arrives buffered.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Builds QuoteTextBookProgressFragment.Cfi from "__typename" plus the cfi fragment, which reads the whole object again after
 * the rewind.
 */
object BookWrapperAdapter3 : Adapter<QuoteTextBookProgressFragment.Cfi> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): QuoteTextBookProgressFragment.Cfi {
        var typename: String? = null
        while (true) {
            // Only "__typename" is matched here; any other result from selectName ends the scan
            // before the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment reads the same object again from its start
        reader.rewind()
        val cfiFragment = RangeAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when the object lacks "__typename", even if the cfi fragment parsed.
        return QuoteTextBookProgressFragment.Cfi(typename!!, cfiFragment)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteTextBookProgressFragment.Cfi,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes no name before the fragment, so its fields become siblings of "__typename".
        RangeAdapter.toJson(writer, customScalarAdapters, value.cfiFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
