/*
 * Turns one JSON image object into WidgetAchievementFragment.Image and back. fromJson makes two
 * passes over the same object. The first pass picks out __typename, and after rewinding,
 * ImageIdentifierAdapter reads the fragment's fields from the start. writeValue emits __typename
 * and the fragment's fields side by side in one object the caller opened.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes WidgetAchievementFragment.Image: __typename plus the image-identifier fragment
 * fields from the same JSON object.
 */
object ImageItemAdapter : Adapter<WidgetAchievementFragment.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetAchievementFragment.Image {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter sees every field
        reader.rewind()
        // Rewinding needs a reader that can go back, and ImageUuidAdapter supplies one by wrapping
        // this adapter with obj(true).
        val mdsImageFragment = ImageIdentifierAdapter.fromJson(reader, customScalarAdapters)

        return WidgetAchievementFragment.Image(
            __typename = typename!!,
            mdsImageFragment = mdsImageFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetAchievementFragment.Image) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetAchievementFragment.Image) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No writer.name call comes first, because ImageIdentifierAdapter writes its fields
        // directly beside __typename.
        ImageIdentifierAdapter.toJson(writer, customScalarAdapters, value.mdsImageFragment)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}
