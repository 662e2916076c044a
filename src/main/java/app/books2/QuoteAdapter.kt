/*
 * Reads and writes a QuoteWithoutBookFragment as a JSON object of eight fields. fromJson loops
 * over selectName, which yields the field's index in RESPONSE_NAMES, and stores each value in a
 * nullable local; once the loop ends it builds the fragment. toJson writes the same eight names in
 * list order. The nested creator and progress objects go through buffered obj(true) adapters,
 * likes and comments use plain obj(), and both directions use the same wrapper for each field.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.QuoteColorAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.FloatAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.QuoteColor

// QuoteWithoutBook
object QuoteAdapter : Adapter<QuoteWithoutBookFragment> {
    /**
     * The position of each name is the index matched in fromJson's when branches, so reordering
     * this list means renumbering those branches. For example, "likes" sits at index 4, which maps
     * to LikesCountAdapter.
     */
    private val RESPONSE_NAMES = listOf(
        "uuid", "color", "createdAt",
        "creator", "likes", "message",
        "progress", "comments",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteWithoutBookFragment {
        var uuid: String? = null
        var color: QuoteColor? = null
        var createdAt: Int? = null
        var creator: QuoteWithoutBookFragment.Creator? = null
        var likes: QuoteWithoutBookFragment.Likes? = null
        var message: String? = null
        var progress: QuoteWithoutBookFragment.Progress? = null
        var comments: QuoteWithoutBookFragment.Comments? = null
        // Any result outside 0 to 7 ends the loop. If selectName matches the same name twice, the
        // later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> color = QuoteColorAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = IntAdapter.fromJson(reader, customScalarAdapters)
                // The true flag on DoubleAdapter is passed the same way in toJson; both sides must use the
                // same flags or the written shape will not read back.
                3 -> creator = ItemWithTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // Likes and comments use FloatAdapter with identical arguments in fromJson and toJson, so
                // a change in one place must be made in the other.
                4 -> likes = LikesCountAdapter.obj().fromJson(reader, customScalarAdapters)
                5 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> progress = QuoteProgressAdapter.obj(true).fromJson(reader, customScalarAdapters)
                7 -> comments = TotalAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All eight fields are required. If any is absent, its local stays null and !! throws a
        // NullPointerException instead of building a partial fragment.
        return QuoteWithoutBookFragment(
            uuid = uuid!!,
            color = color!!,
            createdAt = createdAt!!,
            creator = creator!!,
            likes = likes!!,
            message = message!!,
            progress = progress!!,
            comments = comments!!,
        )
    }

    /**
     * Each value is preceded by writer.name with the same name fromJson matches, so a written
     * object reads back field for field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuoteWithoutBookFragment) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("color")
        QuoteColorAdapter.toJson(writer, customScalarAdapters, value.color)
        writer.name("createdAt")
        IntAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("creator")
        ItemWithTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.creator)
        writer.name("likes")
        LikesCountAdapter.obj().toJson(writer, customScalarAdapters, value.likes)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("progress")
        QuoteProgressAdapter.obj(true).toJson(writer, customScalarAdapters, value.progress)
        writer.name("comments")
        TotalAdapter.obj().toJson(writer, customScalarAdapters, value.comments)
    }
}
