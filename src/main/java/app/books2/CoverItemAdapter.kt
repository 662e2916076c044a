/*
 * Maps a FullTextSerialFragment.Book to and from JSON. Four named fields are read in the loop, and
 * then the object is rewound so that TagsAdapter can build the bookTagsFragment from the same
 * fields. On output the named fields are written first, then cover, and then TagsAdapter appends
 * its fields to the same object. Both directions use the same field names, so a value written here
 * is read back in the same form.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object CoverItemAdapter : Adapter<FullTextSerialFragment.Book> {
    private val fieldNames = listOf("__typename", "uuid", "initUuid", "cover")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextSerialFragment.Book {
        var typename: String? = null
        var uuid: String? = null
        var initUuid: String? = null
        var cover: Cover2? = null

        // Fields can arrive in any order, because selectName matches by name. The loop stops at
        // -1, which marks the end of the object.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() without buffering is used for cover, so FromShedevrumAdapter reads the
                // nested object directly from the stream.
                3 -> cover = FromShedevrumAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The reader is back at the object's start here, so TagsAdapter sees __typename, uuid and
        // the rest again and can take whichever fields it reads.
        reader.rewind()
        val bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)

        // All four scalar and object fields are required, and any one of them missing throws
        // NullPointerException through !!.
        return FullTextSerialFragment.Book(
            __typename = typename!!,
            uuid = uuid!!,
            initUuid = initUuid!!,
            cover = cover!!,
            bookTagsFragment = bookTagsFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: FullTextSerialFragment.Book
    ) {
        // Inside apply, the unqualified toJson calls resolve to StringAdapter's, which writes each
        // of the three strings.
        StringAdapter.apply {
            writer.name("__typename")
            toJson(writer, customScalarAdapters, value.__typename)
            writer.name("uuid")
            toJson(writer, customScalarAdapters, value.uuid)
            writer.name("initUuid")
            toJson(writer, customScalarAdapters, value.initUuid)
        }
        writer.name("cover")
        FromShedevrumAdapter.obj().toJson(writer, customScalarAdapters, value.cover)
        // The tags fragment is written without a name of its own, so its fields sit beside uuid
        // and cover.
        TagsAdapter.toJson(writer, customScalarAdapters, value.bookTagsFragment)
    }
}
