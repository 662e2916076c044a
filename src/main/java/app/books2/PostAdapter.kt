/*
 * Parses and writes an ImpressionWithoutBookFragment, a post made of uuid, createdAt, creator, a
 * list of emotion keys, likes, message and comments. fromJson fills one nullable local per key, in
 * whatever order the keys come, and then requires all seven. writeValue emits them in the order of
 * responseNames. Nested objects go through obj() wrappers: creator and likes use obj(true), so
 * their adapters, LikesAdapter2 among them, can rewind over a buffered copy, while comments uses a
 * plain obj() around PostsAdapter.
 */
package app.books2

import app.graphql.adapter.EmotionKeyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.lanvivan.graphql.schema.type.EmotionKey

/**
 * A parser for [ImpressionWithoutBookFragment]
 */
object PostAdapter : Adapter<ImpressionWithoutBookFragment> {
    /**
     * Each name's position is the index that selectName yields and that fromJson's when matches;
     * for example, "likes" at index 4 selects the LikesAdapter2 branch.
     */
    private val responseNames = listOf(
        "uuid", // 0
        "createdAt", // 1
        "creator", // 2
        "emotions", // 3
        "likes", // 4
        "message", // 5
        "comments", // 6
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionWithoutBookFragment {
        var uuid: String? = null
        var createdAt: Int? = null
        var creator: ImpressionWithoutBookFragment.Creator? = null
        var emotions: List<EmotionKey>? = null
        var likes: ImpressionWithoutBookFragment.Likes? = null
        var message: String? = null
        var comments: ImpressionWithoutBookFragment.Comments? = null

        // A duplicate key overwrites the earlier value, and an index outside 0 to 6 ends the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> createdAt = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> creator = OwnerAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and turns each element into an EmotionKey through
                // EmotionKeyAdapter; an empty array gives an empty list, which passes the non-null
                // check below.
                3 -> emotions = EmotionKeyAdapter.list().fromJson(reader, customScalarAdapters)
                4 -> likes = LikesAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                5 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> comments = PostsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field must be present: a missing key throws NullPointerException at its !!, so a
        // post without message fails even when the other six keys are present.
        return ImpressionWithoutBookFragment(
            uuid = uuid!!,
            createdAt = createdAt!!,
            creator = creator!!,
            emotions = emotions!!,
            likes = likes!!,
            message = message!!,
            comments = comments!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImpressionWithoutBookFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImpressionWithoutBookFragment) {
        writer.name("uuid") // uuid
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

        writer.name("createdAt") // createdAt
        IntAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("creator") // creator
        OwnerAdapter.obj(true).toJson(writer, customScalarAdapters, value.creator)

        writer.name("emotions") // emotions
        EmotionKeyAdapter.list().toJson(writer, customScalarAdapters, value.emotions)

        writer.name("likes") // likes
        // Writing uses the same obj(true) wrapper as reading; obj() opens and closes the nested
        // JSON object around LikesAdapter2's fields.
        LikesAdapter2.obj(true).toJson(writer, customScalarAdapters, value.likes)

        writer.name("message") // message
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

        writer.name("comments") // comments
        PostsAdapter.obj().toJson(writer, customScalarAdapters, value.comments)
    }
}
