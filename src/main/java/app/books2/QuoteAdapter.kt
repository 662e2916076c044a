package app.books2

import app.graphql.adapter.QuoteColorAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.QuoteColor

// QuoteWithoutBook
object QuoteAdapter : Adapter<QuoteWithoutBookFragment> {
    /**
     * Index in this list is the key matched in the when below; reordering entries breaks the
     * mapping.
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
        // Loops until selectName returns an index outside the list, which ends the read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = d_2.a.fromJson(reader, customScalarAdapters)
                1 -> color = QuoteColorAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = d_2.b.fromJson(reader, customScalarAdapters)
                // The true flag on d_2.c is passed the same way in toJson; both sides must use the
                // same flags or the written shape will not read back.
                3 -> creator = d_2.c(ItemWithTypenameAdapter.instance, true).fromJson(reader, customScalarAdapters)
                // Likes and comments use d_2.d with identical arguments in fromJson and toJson, so
                // a change in one place must be made in the other.
                4 -> likes = d_2.d(LikesCountAdapter.instance, false, 1, null).fromJson(reader, customScalarAdapters)
                5 -> message = d_2.a.fromJson(reader, customScalarAdapters)
                6 -> progress = d_2.c(QuoteProgressAdapter, true).fromJson(reader, customScalarAdapters)
                7 -> comments = d_2.d(TotalAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required: a missing or null key throws a NullPointerException here rather
        // than giving a partial quote.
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
     * Writes keys in the same order as RESPONSE_NAMES, which keeps output matching what fromJson
     * expects.
     */
    override fun toJson(writer: T3.d_2, customScalarAdapters: CustomScalarAdapters, value: QuoteWithoutBookFragment) {
        writer.r2("uuid")
        d_2.a.toJson(writer, customScalarAdapters, value.uuid)
        writer.r2("color")
        QuoteColorAdapter.toJson(writer, customScalarAdapters, value.color)
        writer.r2("createdAt")
        d_2.b.toJson(writer, customScalarAdapters, value.createdAt)
        writer.r2("creator")
        d_2.c(ItemWithTypenameAdapter.instance, true).toJson(writer, customScalarAdapters, value.creator)
        writer.r2("likes")
        d_2.d(LikesCountAdapter.instance, false, 1, null).toJson(writer, customScalarAdapters, value.likes)
        writer.r2("message")
        d_2.a.toJson(writer, customScalarAdapters, value.message)
        writer.r2("progress")
        d_2.c(QuoteProgressAdapter, true).toJson(writer, customScalarAdapters, value.progress)
        writer.r2("comments")
        d_2.d(TotalAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.comments)
    }
}
