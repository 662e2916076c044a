/*
 * Maps a PlaqueIconWidget to and from a JSON object that holds one required string field, image.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object ImageAdapter2 : Adapter<PlaqueIconWidget> {
    private val RESPONSE_NAMES: List<String> = listOf("image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueIconWidget {
        var _image: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _image = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If image never appeared, _image!! throws NullPointerException, so an object without
        // image cannot be parsed.
        return PlaqueIconWidget(
            image = _image!!
        )
    }

    /**
     * Only the field name and its value are written here. The enclosing object braces come from
     * the caller.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueIconWidget) {
        writer.name("image")
        StringAdapter.toJson(writer, customScalarAdapters, value.image)
    }
}
