/*
 * Converts a Document2 to and from a JSON object with a required uuid and an optional
 * currentPosition. fromJson collects both keys in a selectName loop and insists only on uuid,
 * while writeValue writes the same two keys, passing currentPosition through TypedFragmentAdapter
 * wrapped by obj and nullable.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ProgressUpdateAdapter : Adapter<Document2> {
    private val RESPONSE_NAMES = listOf("uuid", "currentPosition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Document2 {
        var uuid: String? = null
        var currentPosition: FullTextBookFragment.CurrentPosition? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nullable() wrapper turns a JSON null here into a Kotlin null, and an absent
                // key also leaves currentPosition null, so neither case fails.
                1 -> currentPosition = TypedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Document2(
            uuid = uuid!!,
            currentPosition = currentPosition
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Document2) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Document2) {
        with(writer) {
            name("uuid")
            StringAdapter.toJson(this, customScalarAdapters, value.uuid)

            name("currentPosition")
            // A null currentPosition is still written, as an explicit JSON null under its key.
            TypedFragmentAdapter.obj(true).nullable().toJson(this, customScalarAdapters, value.currentPosition)
        }
    }
}
