/*
 * Converts WidgetAchievementFragment, an image plus a uuid string, between JSON and Kotlin. The
 * image is read and written through ImageItemAdapter wrapped in obj(true). That wrapper supplies
 * the enclosing braces and buffers the nested object, so ImageItemAdapter can rewind within it.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageUuidAdapter : Adapter<WidgetAchievementFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetAchievementFragment {
        var image: WidgetAchievementFragment.Image? = null
        var uuid: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> image = ImageItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }

        }

        // Both fields are required, so a missing image or uuid makes !! throw
        // NullPointerException.
        return WidgetAchievementFragment(
            image = image!!,
            uuid = uuid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetAchievementFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetAchievementFragment) {
        writer.name("image")
        // obj(true) writes the braces of the image object around the fields that ImageItemAdapter
        // emits.
        ImageItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.image)

        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }

    private val RESPONSE_NAMES = listOf(
        "image",
        "uuid"
    )
}
