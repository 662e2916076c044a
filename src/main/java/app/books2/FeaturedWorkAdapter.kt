/*
 * Builds a SnippetBookFragment from one book object by reading __typename first and then letting
 * five fragment adapters parse that same object in turn. The reader must support rewind, because
 * it is sent back to the object's start before each fragment. toJson writes __typename and then
 * each fragment's fields into the same open object, in the same order that fromJson reads them.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object FeaturedWorkAdapter : Adapter<app.books2.SnippetBookFragment>{
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.books2.SnippetBookFragment {
        var __typename: String? = null
        // The loop stops at the first index other than 0, so __typename is the only key read here,
        // and the fragments pick up the rest after each rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each fragment reads the same object again from its start
        reader.rewind()
        val bookFragment = BookDetailsAdapter2.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val publisherBookFragment = PublisherAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val translatorsBookFragment = TranslatorsAdapter.fromJson(reader,customScalarAdapters)
        reader.rewind()
        val topicsBookFragment = TopicsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val subscriptionLevelsFragment = SubscriptionLevelsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes !! throw a NullPointerException rather than returning a
        // fragment without it.
        return SnippetBookFragment(
            __typename = __typename!!,
            bookFragment = bookFragment,
            publisherBookFragment = publisherBookFragment,
            translatorsBookFragment = translatorsBookFragment,
            topicsBookFragment = topicsBookFragment,
            subscriptionLevelsFragment = subscriptionLevelsFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: SnippetBookFragment
    ) {
        // There is no beginObject or endObject here because the caller owns the enclosing object,
        // and every fragment adapter adds its own names to that one object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BookDetailsAdapter2.toJson(writer, customScalarAdapters, value.bookFragment)
        PublisherAdapter.toJson(writer, customScalarAdapters, value.publisherBookFragment)
        TranslatorsAdapter.toJson(writer, customScalarAdapters, value.translatorsBookFragment)
        TopicsAdapter.toJson(writer, customScalarAdapters, value.topicsBookFragment)
        SubscriptionLevelsAdapter.toJson(writer, customScalarAdapters, value.subscriptionLevelsFragment)
    }

}
