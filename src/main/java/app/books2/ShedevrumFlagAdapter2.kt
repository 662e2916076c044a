/*
 * Converts FullAudioBookFragment.Cover, whose only field is a required boolean, to and from a JSON
 * object with one key. fromJson reads that key through BooleanAdapter and throws if the key never
 * appeared. writeValue writes the value back under the name taken from responseNames, so both
 * directions use the same spelling. PostCoverAdapter reaches this adapter through obj(), which
 * supplies the object's braces.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the JSON key fromShedevrum to the cover's fromShedevrum flag.
 */
object ShedevrumFlagAdapter2 : Adapter<FullAudioBookFragment.Cover> {
    private val responseNames = listOf(
        "fromShedevrum",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAudioBookFragment.Cover {
        var fromShedevrum: Boolean? = null

        // Index 0 is the only match, so any other index ends the loop, and a repeated key keeps
        // its last value.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> fromShedevrum = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // fromShedevrum!! throws NullPointerException for an object without the key, such as an
        // empty {}.
        return FullAudioBookFragment.Cover(
            fromShedevrum = fromShedevrum!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment.Cover) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment.Cover) {
        writer.name(responseNames[0]) // fromShedevrum
        BooleanAdapter.toJson(writer, customScalarAdapters, value.fromShedevrum)
    }

}
