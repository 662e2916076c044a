/*
 * Converts FullAudioBookFragment.Book to and from JSON: __typename, uuid, initUuid, a nested cover
 * and a bookTagsFragment that TagsAdapter parses from the same object. fromJson reads the four
 * listed keys, then rewinds and runs TagsAdapter over the whole object. writeValue writes the four
 * fields and lets TagsAdapter add its own fields to the same object, with no key. The rewind needs
 * a buffered reader, which Apollo supplies through obj(true).
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * A parser for [FullAudioBookFragment.Book]
 */
object PostCoverAdapter : Adapter<FullAudioBookFragment.Book> {
    /**
     * Unlike the other lists, these names have no index comments, but their positions still match
     * the when branches 0 to 3 in fromJson.
     */
    private val responseNames = listOf(
        "__typename",
        "uuid",
        "initUuid",
        "cover",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAudioBookFragment.Book {
        var typename: String? = null
        var uuid: String? = null
        var initUuid: String? = null
        var cover: FullAudioBookFragment.Cover? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // cover goes through ShedevrumFlagAdapter2 wrapped by obj(), which reads the
                // nested object's braces around that adapter's single key.
                3 -> cover = ShedevrumFlagAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding lets TagsAdapter see the keys this loop skipped as well as the four it already
        // consumed.
        reader.rewind()
        val bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)

        // If any of the four listed keys is missing, its !! throws NullPointerException here.
        return FullAudioBookFragment.Book(
            __typename = typename!!,
            uuid = uuid!!,
            initUuid = initUuid!!,
            cover = cover!!,
            bookTagsFragment = bookTagsFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment.Book) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment.Book) {
        writer.name("__typename") // __typename
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("uuid") // uuid
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

        writer.name("initUuid") // initUuid
        StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)

        writer.name("cover") // cover
        ShedevrumFlagAdapter2.obj().toJson(writer, customScalarAdapters, value.cover)

        TagsAdapter.toJson(writer, customScalarAdapters, value.bookTagsFragment)
    }
}
