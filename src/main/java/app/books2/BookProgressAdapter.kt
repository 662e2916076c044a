/*
 * Maps a FullTextSerialFragment to and from a JSON object with four fields, each handled by its
 * own nested adapter. book and availability are required, while currentEpisode and progress may be
 * null. Reading accepts the fields in any order and fills locals, and writing emits all four names
 * in a fixed order.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object BookProgressAdapter: Adapter<FullTextSerialFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextSerialFragment {
    var book: FullTextSerialFragment.Book? = null
    var currentEpisode: FullTextSerialFragment.CurrentEpisode? = null
    var progress: FullTextSerialFragment.Progress? = null
    var availability: FullTextSerialFragment.Availability? = null
    while (true) {
      // selectName gives the field's index in RESPONSE_NAMES and -1 once no listed field remains,
      // which ends the loop; a repeated key overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> book = CoverItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> currentEpisode = BookmarkAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> progress = TypenameEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> availability = ContentItemAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If book or availability never appeared, the !! checks throw NullPointerException; the two
    // optional fields stay null.
    return FullTextSerialFragment(
        book!!,
        currentEpisode,
        progress,
        availability!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullTextSerialFragment) {
    writer.name("book")
    CoverItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
    writer.name("currentEpisode")
    BookmarkAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.currentEpisode)
    writer.name("progress")
    TypenameEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
    writer.name("availability")
    ContentItemAdapter2.obj(true).toJson(writer, customScalarAdapters, value.availability)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "book",
    "currentEpisode",
    "progress",
    "availability"
  )
}
