/*
 * Builds DarkConfigurationShortcutFragment.CommonOverlay from one JSON object in two passes. First
 * it picks out __typename, then it rewinds and hands the whole object to ShapeStyleAdapter.
 * Writing mirrors this, emitting __typename and then the ShapeStyleAdapter output into the same
 * open object.
 */
package app.graphql.adapters2

import app.graphql.adapters2.DarkConfigurationShortcutFragment.CommonOverlay
import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypedFragmentAdapter : Adapter<CommonOverlay> {
    private val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommonOverlay {
        var typename: String? = null

        while (true) {
            if (reader.selectName(fieldNames) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // restore the streamer
        reader.rewind()

        // Because of the rewind, ShapeStyleAdapter begins at the object's first key. If __typename
        // was never found, the !! below throws after this parse.
        val overlay = ShapeStyleAdapter.fromJson(reader, customScalarAdapters)

        return CommonOverlay(
            __typename = typename!!,
            darkConfigurationOverlayFragment = overlay,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CommonOverlay) =
        write(writer, customScalarAdapters, value)

    /**
     * Calls no beginObject, so the enclosing object must already be open on writer.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CommonOverlay) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ShapeStyleAdapter.toJson(writer, customScalarAdapters, value.darkConfigurationOverlayFragment)
    }
}
