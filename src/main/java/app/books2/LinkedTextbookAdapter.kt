/*
 * Reads a linked textbook entry of FullAudioBookFragment: it takes __typename, rewinds, and lets
 * BookFieldAdapter parse the object into the textbook fragment. toJson reverses this within one
 * object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object LinkedTextbookAdapter : Adapter<FullAudioBookFragment.LinkedTextbook> {
  private val RESPONSE_NAMES = listOf(
          "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAudioBookFragment.LinkedTextbook {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // BookFieldAdapter needs the object again from its first field, so the reader is reset here;
    // this requires a reader that supports rewinding, such as a buffered obj(true) reader.
    reader.rewind()
    val textbookUuidFragment = BookFieldAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws NullPointerException when the type name is absent.
    return FullAudioBookFragment.LinkedTextbook(
            __typename!!,
            textbookUuidFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment.LinkedTextbook) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BookFieldAdapter.toJson(writer, customScalarAdapters, value.textBookUuidFragment)
  }
}
