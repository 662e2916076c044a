/*
 * Converts a BookFragment to and from JSON: fromJson matches each key against RESPONSE_NAMES and
 * stores its value in a local, then builds the fragment once the object is done, while writeValue
 * emits the same seven keys in list order. The cover and each author element go through
 * obj-wrapped adapters, so those nested objects are read and written by ItemRefAdapter2 and
 * TypedBookFragmentAdapter. toJson only forwards to writeValue.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookDetailsAdapter2 : Adapter<BookFragment> {
    /**
     * Each name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting a name shifts every later branch.
     */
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
        var authors: List<BookFragment.Author>? = null
        var editorAnnotation: String? = null

        // Keys may arrive in any order; a repeated key overwrites the earlier value, and any
        // selectName result outside 0..6 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> annotation = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> cover = ItemRefAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> authors = TypedBookFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                // Uses NullableStringAdapter rather than StringAdapter, matching the nullable editorAnnotation.
                6 -> editorAnnotation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field except editorAnnotation is forced with !!, so a response missing any of
        // those six keys fails here with a NullPointerException instead of yielding a partial
        // fragment.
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

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes bare name/value pairs without opening an object, so the caller must already be inside
     * one.
     */
    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookFragment) {
        with(writer) {
            name("annotation")
            StringAdapter.toJson(this, customScalarAdapters, value.annotation)

            name("name")
            StringAdapter.toJson(this, customScalarAdapters, value.name)

            name("cover")
            ItemRefAdapter2.obj(true).toJson(this, customScalarAdapters, value.cover)

            name("uuid")
            StringAdapter.toJson(this, customScalarAdapters, value.uuid)

            name("initUuid")
            StringAdapter.toJson(this, customScalarAdapters, value.initUuid)

            name("authors")
            TypedBookFragmentAdapter.obj(true).list().toJson(this, customScalarAdapters, value.authors)

            name("editorAnnotation")
            NullableStringAdapter.toJson(this, customScalarAdapters, value.editorAnnotation)
        }
    }
}
