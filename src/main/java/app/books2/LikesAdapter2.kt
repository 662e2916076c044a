/*
 * Converts ImpressionWithoutBookFragment.Likes to and from JSON: the object's __typename plus a
 * baseLikesFragment that LikesAdapter reads from the same object. Parsing makes two passes over
 * one object, first for __typename, then, after rewind, for the fragment. Writing puts __typename
 * first and lets LikesAdapter append its fields to the same object. PostAdapter reaches this
 * adapter through obj(true), which buffers the object so the rewind here can work.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.LikesAdapter

/**
 * A parser for [ImpressionWithoutBookFragment.Likes]
 */
object LikesAdapter2 : Adapter<ImpressionWithoutBookFragment.Likes> {
    private val responseNames = listOf(
        "__typename", // 0
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionWithoutBookFragment.Likes {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) // Strings
                else -> break
            }
        }

        // Without rewinding, LikesAdapter would start after the last key read above and miss
        // fields it needs.
        reader.rewind()
        val baseLikesFragment = LikesAdapter.fromJson(reader, customScalarAdapters)

        return ImpressionWithoutBookFragment.Likes(
            __typename = typename!!,
            baseLikesFragment = baseLikesFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImpressionWithoutBookFragment.Likes) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImpressionWithoutBookFragment.Likes) {
        writer.name("__typename") // __typename
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No writer.name call precedes this, so the fragment's fields sit beside __typename
        // instead of under a key.
        LikesAdapter.toJson(writer, customScalarAdapters, value.baseLikesFragment)
    }

}
