/*
 * Converts QuoteTextBookProgressFragment, a cfi object plus an integer percent, to and from
 * GraphQL response JSON. fromJson fills both fields in whatever order they appear, and toJson
 * writes cfi first, then percent.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object ProgressAdapter4 : Adapter<QuoteTextBookProgressFragment> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): QuoteTextBookProgressFragment {
        var cfi: QuoteTextBookProgressFragment.Cfi? = null
        var percent: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the cfi object, which BookWrapperAdapter3 needs because it
                // rewinds the reader inside it.
                0 -> cfi = BookWrapperAdapter3.obj(true).fromJson(reader, customScalarAdapters)
                1 -> percent = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: a missing cfi or percent throws here, after the loop.
        return QuoteTextBookProgressFragment(cfi!!, percent!!)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteTextBookProgressFragment,
    ) {
        writer.name("cfi")
        BookWrapperAdapter3.obj(true).toJson(writer, customScalarAdapters, value.cfi)
        writer.name("percent")
        IntAdapter.toJson(writer, customScalarAdapters, value.percent)
    }

    private val RESPONSE_NAMES = listOf("cfi", "percent")
}
