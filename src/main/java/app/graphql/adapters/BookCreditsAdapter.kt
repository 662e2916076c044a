/*
 * Converts the Relations part of PersonV2Query between JSON and Kotlin, with four optional
 * credits: author, illustrator, narrator and translator. fromJson reads field names one at a time,
 * hands each value to a nested object adapter, and builds Relations once the name loop ends.
 * writeValue emits the same four names in a fixed order. Neither method opens or closes the JSON
 * object itself, so callers wrap this adapter with obj(), as RelatedItemAdapter does for its
 * relations field.
 */
package app.graphql.adapters

import app.queries.PersonV2Query.Author
import app.queries.PersonV2Query.Illustrator
import app.queries.PersonV2Query.Narrator
import app.queries.PersonV2Query.Relations
import app.queries.PersonV2Query.Translator
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookCreditsAdapter : Adapter<Relations> {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches in fromJson; a new field needs both a list entry and a branch with the same index.
     */
    private val RESPONSE_NAMES = listOf("author", "illustrator", "narrator", "translator")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Relations {
        var author: Author? = null
        var illustrator: Illustrator? = null
        var narrator: Narrator? = null
        var translator: Translator? = null
        while (true) {
            // Each credit is optional. nullable() turns a JSON null into a Kotlin null, and a
            // field that never appears keeps its initial null, so Relations is built without any
            // null check.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> author  = BooksAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> illustrator  = BooksAndComicsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the narrator object before TypedWrapperAdapter reads it, which
                // lets an adapter inside it rewind; the other three credits are read unbuffered.
                2 -> narrator  = TypedWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> translator  = BookCategoriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Relations(
                author = author,
                illustrator = illustrator,
                narrator = narrator,
                translator = translator
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Relations) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Relations) {
        writer.name("author")
        BooksAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.author)
        writer.name("illustrator")
        BooksAndComicsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.illustrator)
        writer.name("narrator")
        TypedWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.narrator)
        writer.name("translator")
        BookCategoriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.translator)
    }
}
