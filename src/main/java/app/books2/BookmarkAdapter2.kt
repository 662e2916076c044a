/*
 * Converts a FullTextSerialFragment.CurrentEpisode to and from JSON. The uuid, document and
 * position fields are all required, and ProgressFragmentAdapter handles document.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookmarkAdapter2 : Adapter<FullTextSerialFragment.CurrentEpisode> {
  /**
   * List positions match the when branches: 0 is uuid, 1 is document and 2 is position.
   */
  private val RESPONSE_NAMES = listOf<kotlin.String>("uuid", "document", "position")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullTextSerialFragment.CurrentEpisode {
    var uuid: String? = null
    var document: FullTextSerialFragment.Document? = null
    var position: Int? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() here is unbuffered, unlike the obj(true) calls in the other adapters, so no rewind
        // happens within the nested document.
        1 -> document = ProgressFragmentAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // For input such as {"uuid":"a","position":3}, the missing document makes document!! throw
    // before any object is built.
    return FullTextSerialFragment.CurrentEpisode(
        uuid = uuid!!,
        document = document!!,
        position = position!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FullTextSerialFragment.CurrentEpisode
  ) {
    // Fields are always written in this fixed order, whatever order they were read in.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    writer.name("document")
    ProgressFragmentAdapter.obj().toJson(writer, customScalarAdapters, value.document)

    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
  }
}
