/*
 * Rebuilds BookshelfFragment.User from a single JSON object that carries both its __typename and
 * the flattened fields of the user fragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads BookshelfFragment.User in two passes over one object: first __typename, then the fields parsed by
 * UserProfileAdapter.
 */
internal object TypedBookAdapter : Adapter<BookshelfFragment.User> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookshelfFragment.User) {
    write(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfFragment.User {
    var __typename: String? = null

    // Only __typename is picked out on this pass, and the loop ends as soon as selectName returns
    // anything other than 0.
    while (true) when (reader.selectName(RESPONSE_NAMES)) {
      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }

    // rewind and read this object over again.
    reader.rewind()
    // The rewind above needs a reader that supports it, such as the map-backed one behind an
    // obj(true) wrapper, so callers must pass a buffered object; the fragment adapter then reads
    // from the object's start.
    val userFragment = UserProfileAdapter.fromJson(reader, customScalarAdapters)

    return BookshelfFragment.User(__typename!!, userFragment)
  }

  fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookshelfFragment.User
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields go into the same open object right after __typename, with no nesting
    // added here.
    UserProfileAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }
}
