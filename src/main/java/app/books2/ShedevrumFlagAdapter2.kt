package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the JSON key fromShedevrum to the property isFromShedevrum; only the key name differs
 * between the two.
 */
object ShedevrumFlagAdapter2 : Adapter<BookCoverData.ShedevrumCover> {
    private val responseNames = listOf(
        "fromShedevrum",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookCoverData.ShedevrumCover {
        var fromShedevrum: Boolean? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // A JSON null here leaves the value null, so the !! below throws.
                0 -> fromShedevrum = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The flag is required, and an absent key throws rather than counting as false.
        return BookCoverData.ShedevrumCover(
            isFromShedevrum = fromShedevrum!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookCoverData.ShedevrumCover) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookCoverData.ShedevrumCover) {
        // The key is taken from responseNames, so reading and writing stay in agreement if it is
        // renamed.
        writer.name(responseNames[0]) // fromShedevrum
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFromShedevrum)
    }

}
