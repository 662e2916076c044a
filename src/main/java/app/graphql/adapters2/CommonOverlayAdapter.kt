/*
 * Converts PlaqueWidget.IconWidget to and from JSON in two passes over one object. fromJson first
 * picks out only __typename, then rewinds the reader so that ImageAdapter2 reads the same object
 * again for the image fields. writeValue writes __typename and then lets ImageAdapter2 add its
 * fields to that same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommonOverlayAdapter : Adapter<PlaqueWidget.IconWidget> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaqueWidget.IconWidget {
        var typename: String? = null

        // The loop stops at the first selectName result other than 0, so __typename is the only
        // key this adapter takes itself.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // This returns to the start of the current object, so ImageAdapter2 sees every key again,
        // including those the loop passed over.
        reader.rewind()
        val plaqueIconWidget = ImageAdapter2.fromJson(reader, customScalarAdapters)

        // The !! throws if the object had no __typename key.
        return PlaqueWidget.IconWidget(
            __typename = typename!!,
            plaqueIconWidget = plaqueIconWidget
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueWidget.IconWidget
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueWidget.IconWidget
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No writer.name call comes before this line, so ImageAdapter2 writes its own field names
        // into the same object.
        ImageAdapter2.toJson(writer, customScalarAdapters, value.plaqueIconWidget)
    }
}
