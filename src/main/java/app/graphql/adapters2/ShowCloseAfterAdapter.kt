/*
 * Converts Plaque.Params to and from JSON with two optional integers, showAfter and closeAfter.
 * Unlike the other adapters here, it demands neither field and always writes both.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ShowCloseAfterAdapter : Adapter<Plaque.Params> {
    private val RESPONSE_NAMES = listOf("showAfter", "closeAfter")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Plaque.Params {
        // These stay null when their key is missing or holds JSON null, and no !! follows.
        var showAfter: Int? = null
        var closeAfter: Int? = null
        // The keys may come in either order. For example, {"closeAfter":5,"showAfter":2} gives
        // showAfter=2 and closeAfter=5.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> showAfter = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> closeAfter = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // Reading {"showAfter":3} gives Params(showAfter=3, closeAfter=null) and does not fail.
        return Plaque.Params(
            showAfter = showAfter,
            closeAfter = closeAfter
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Plaque.Params
    ) {
        // Both names are written even when null. For example, writing Params(3, null) yields
        // {"showAfter":3,"closeAfter":null}, so an absent key comes back as an explicit null.
        writer.name("showAfter")
        NullableIntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.showAfter
        )
        writer.name("closeAfter")
        NullableIntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.closeAfter
        )
    }
}
