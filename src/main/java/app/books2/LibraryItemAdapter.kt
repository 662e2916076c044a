/*
 * Assembles FullComicBookFragment from four nested objects, book, document, progress and
 * availability, each parsed by its own adapter. Only progress may be absent or null, and the other
 * three are enforced with !! after the loop. toJson walks the same four names in the same order
 * with the same wrappers, so the written output goes back through the same adapters when fromJson
 * reads it.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LibraryItemAdapter: Adapter<FullComicBookFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "book",
    "document",
    "progress",
    "availability"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullComicBookFragment {
    var book: FullComicBookFragment.Book? = null
    var document: FullComicBookFragment.Document? = null
    var progress: FullComicBookFragment.Progress? = null
    var availability: FullComicBookFragment.Availability? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> book = BookAdapter8.obj(true).fromJson(reader, customScalarAdapters)
        // document uses plain obj() without buffering, unlike the other three fields, so
        // DocumentPositionAdapter reads directly from the incoming reader.
        1 -> document = DocumentPositionAdapter.obj().fromJson(reader, customScalarAdapters)
        // progress is the only field wrapped in nullable(), which matches the only nullable
        // argument in the constructor call below.
        2 -> progress = TypenameProgressAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> availability = AvailabilityAdapter4.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FullComicBookFragment(
      book = book!!,
      document = document!!,
      progress = progress,
      availability = availability!!
    )
  }

  /**
   * Each wrapper here must match the one used for the same field in fromJson so that written data
   * reads back the same way.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullComicBookFragment) {
    writer.name("book")
    BookAdapter8.obj(true).toJson(writer, customScalarAdapters, value.book)
    writer.name("document")
    DocumentPositionAdapter.obj().toJson(writer, customScalarAdapters, value.document)
    writer.name("progress")
    TypenameProgressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
    writer.name("availability")
    AvailabilityAdapter4.obj(true).toJson(writer, customScalarAdapters, value.availability)
  }
}
