package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes BookFragment; "editorAnnotation" is the one field allowed to be missing.
 */
object BookDetailsAdapter2 : Adapter<BookFragment> {
    private val RESPONSE_NAMES = listOf(
        "annotation",
        "name",
        "cover",
        "uuid",
        "initUuid",
        "authors",
        "editorAnnotation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookFragment {
        var annotation: String? = null
        var name: String? = null
        var cover: BookFragment.Cover2? = null
        var uuid: String? = null
        var initUuid: String? = null
        var authors: List<String?>? = null
        var editorAnnotation: String? = null

        // Repeats until selectName gives an index past the last name, which covers unknown fields
        // and the end of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> annotation = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> name = d_2.a.fromJson(reader, customScalarAdapters)
                2 -> cover = d_2.c(ItemRefAdapter2, true).fromJson(reader, customScalarAdapters)
                3 -> uuid = d_2.a.fromJson(reader, customScalarAdapters)
                4 -> initUuid = d_2.a.fromJson(reader, customScalarAdapters)
                5 -> authors = d_2.a(d_2.c(TypedBookFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
                // Uses d_2.i rather than d_2.a, matching the nullable editorAnnotation.
                6 -> editorAnnotation = d_2.i.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field except editorAnnotation throws here when missing from the input.
        return BookFragment(
            annotation = annotation!!,
            name = name!!,
            cover = cover!!,
            uuid = uuid!!,
            initUuid = initUuid!!,
            authors = authors!!,
            editorAnnotation = editorAnnotation
        )
    }

    override fun toJson(writer: JsonWriters.JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Field names and adapters follow RESPONSE_NAMES in the same order, so fromJson can read this
     * output back.
     */
    fun writeValue(writer: JsonWriters.JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookFragment) {
        with(writer) {
            name("annotation")
            d_2.a.toJson(this, customScalarAdapters, value.annotation)

            name("name")
            d_2.a.toJson(this, customScalarAdapters, value.name)

            name("cover")
            d_2.c(ItemRefAdapter2, true).toJson(this, customScalarAdapters, value.cover)

            name("uuid")
            d_2.a.toJson(this, customScalarAdapters, value.uuid)

            name("initUuid")
            d_2.a.toJson(this, customScalarAdapters, value.initUuid)

            name("authors")
            d_2.a(d_2.c(TypedBookFragmentAdapter, true)).d(this, customScalarAdapters, value.authors)

            name("editorAnnotation")
            d_2.i.toJson(this, customScalarAdapters, value.editorAnnotation)
        }
    }
}
