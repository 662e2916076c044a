/*
 * Reads and writes a FallbackPlaque as one flat JSON object. The __typename key and the fields
 * handled by PlaqueAdapter2 sit at the same object level, so reading takes two passes over that
 * object with a rewind between them. Writing emits both parts in sequence into an object the
 * caller has already opened.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ColorAdapter5 : Adapter<FallbackPlaque> {
    private val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FallbackPlaque {
        var typename: String? = null

        while (true) {
            // Only __typename is captured in this pass, and any other selectName result ends the
            // loop.
            if (reader.selectName(fieldNames) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // restore the streamer
        reader.rewind()

        // PlaqueAdapter2 reads the same object again from its start. If __typename never appeared,
        // the !! below throws after this parse.
        val plaque = PlaqueAdapter2.fromJson(reader, customScalarAdapters)

        return FallbackPlaque(
            __typename = typename!!,
            plaque = plaque,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FallbackPlaque) =
        write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FallbackPlaque) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PlaqueAdapter2.writePlaque(writer, customScalarAdapters, value.plaque)
    }
}
