/*
 * Reads OverlayFragment.TextColors by first taking __typename and then, after a rewind, letting
 * ValuesAdapter parse the same JSON object again. Writing puts __typename and ValuesAdapter's
 * fields side by side in one object the caller has opened.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TextColorAdapter : Adapter<OverlayFragment.TextColors> {

    private val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OverlayFragment.TextColors {
        var typename: String? = null

        while (true) {
            // This pass keeps only __typename, and the loop stops on any other selectName result.
            if (reader.selectName(fieldNames) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // restore the streamer
        reader.rewind()

        // The rewind makes ValuesAdapter read from the object's first key rather than from where
        // the typename pass stopped. A missing __typename still makes the !! below throw.
        val colors = ValuesAdapter.fromJson(reader, customScalarAdapters)

        return OverlayFragment.TextColors(
            __typename = typename!!,
            colorFragment = colors,
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OverlayFragment.TextColors) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ValuesAdapter.write(writer, customScalarAdapters, value.colorFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OverlayFragment.TextColors) =
        write(writer, customScalarAdapters, value)
}
