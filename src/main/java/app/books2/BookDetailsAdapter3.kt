/*
 * Maps the FullTextBookFragment JSON object to its model and back in a single pass, with no
 * rewinds. Each of the seven keys goes to its own adapter: booleans to BooleanAdapter, and nested
 * objects to BookAdapter3, ProgressUpdateAdapter, ItemDataAdapter and ContentItemAdapter. Each
 * element of the linkedAudiobooks array goes to LinkedAudiobookAdapter. toJson emits the keys in
 * the same order as RESPONSE_NAMES.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookDetailsAdapter3 : Adapter<FullTextBookFragment> {
  /**
   * Order matters: selectName returns a position in this list, and the when branches below expect
   * book at 0 through linkedAudiobooks at 6.
   */
  private val RESPONSE_NAMES = listOf<String>(
    "book",
    "isCanSynthesis",
    "document",
    "progress",
    "isCanRecap",
    "availability",
    "linkedAudiobooks",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextBookFragment {
    var book: FullTextBookFragment.Book? = null
    var canSynthesis: Boolean? = null
    var document: Document2? = null
    var progress: FullTextBookFragment.Progress? = null
    var canRecap: Boolean? = null
    var availability: FullTextBookFragment.Availability? = null
    var linkedAudiobooks: List<FullTextBookFragment.LinkedAudiobook>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> book = BookAdapter3.obj(true).fromJson(reader, customScalarAdapters)
        1 -> canSynthesis = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // document uses obj() without the buffered flag, unlike every other nested object in this
        // adapter.
        2 -> document = ProgressUpdateAdapter.obj().fromJson(reader, customScalarAdapters)
        // progress is the only field here that may be JSON null; nullable() turns that null into a
        // Kotlin null instead of failing.
        3 -> progress = ItemDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> canRecap = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> availability = ContentItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // Each element goes through LinkedAudiobookAdapter, which rewinds inside the element;
        // obj(true) supplies the buffering for that.
        6 ->
          linkedAudiobooks = LinkedAudiobookAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field except progress is required: a missing key leaves its variable null, and the !!
    // then throws NullPointerException.
    return FullTextBookFragment(
      book = book!!,
      isCanSynthesis = canSynthesis!!,
      document = document!!,
      progress = progress,
      isCanRecap = canRecap!!,
      availability = availability!!,
      linkedAudiobooks = linkedAudiobooks!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FullTextBookFragment,
  ) {
    writer.name("book")
    BookAdapter3.obj(true).toJson(writer, customScalarAdapters, value.book)
    writer.name("isCanSynthesis")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCanSynthesis)
    writer.name("document")
    ProgressUpdateAdapter.obj().toJson(writer,
        customScalarAdapters, value.document)
    // When value.progress is null, nullable() writes JSON null under the key.
    writer.name("progress")
    ItemDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.progress)
    writer.name("isCanRecap")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCanRecap)
    writer.name("availability")
    ContentItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
    writer.name("linkedAudiobooks")
    LinkedAudiobookAdapter.obj(true).list().toJson(writer,
        customScalarAdapters, value.linkedAudiobooks)
  }
}
