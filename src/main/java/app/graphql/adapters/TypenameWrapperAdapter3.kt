/*
 * Parses a cfi object in two passes. It reads __typename first, then rewinds to the start of the
 * same object and lets RangeAdapter read the fragment fields from it. Writing puts __typename into
 * the open object and then appends the fragment's fields to it.
 */
package app.graphql.adapters

import app.queries.SynthesisAudioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.books2.RangeAdapter

object TypenameWrapperAdapter3 : Adapter<SynthesisAudioQuery.Cfi> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisAudioQuery.Cfi {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind() needs a reader that buffered the current object, so callers must reach this
        // adapter through a buffering wrapper such as obj(true).
        reader.rewind()
        val bookFragmentCfi = RangeAdapter.fromJson(reader, customScalarAdapters)
        return SynthesisAudioQuery.Cfi(
            __typename = typename!!,
            cfiFragment = bookFragmentCfi
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynthesisAudioQuery.Cfi) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        RangeAdapter.toJson(writer, customScalarAdapters, value.cfiFragment)
    }
}
