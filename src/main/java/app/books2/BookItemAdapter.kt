/*
 * Reads and writes a SnippetAudioBookFragment. Three named fields are parsed first, then three
 * fragment adapters each parse the same JSON object, which needs a reader that supports rewind.
 * Writing emits the three fields by name and lets each fragment adapter add its own entries to the
 * same object, without nesting them.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookItemAdapter : Adapter<SnippetAudioBookFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "book", "availability")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetAudioBookFragment {
    var typename: String? = null
    var book: SnippetAudioBookFragment.SnippetAudioBookBook? = null
    var availability: SnippetAudioBookFragment.SnippetAudioBookAvailability? = null
    // These three have no initial value; Kotlin accepts this because the loop's only exit is the
    // break that follows all three assignments.
    var narratorsAudioBookFragment: AuthorFragmentModels
    var progressAudioBookFragment: ProgressAudioBookFragment
    var listenersCountAudioBookFragment: ListenersCount

    while (true) {
      // For input holding __typename, book and availability, selectName yields 0, 1 and 2, then a
      // result outside the list, which runs the fragment branch once.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> book = TypedOptionAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> availability = ItemAdapter3.obj(true).fromJson(reader, customScalarAdapters)

        else -> {
          // Each fragment reads the same object again from its start.
          reader.rewind()
          narratorsAudioBookFragment = NarratorsAdapter.fromJson(reader, customScalarAdapters)
          reader.rewind()
          progressAudioBookFragment = ProgressWrapperAdapter.fromJson(reader, customScalarAdapters)
          reader.rewind()
          listenersCountAudioBookFragment = ListenersCountAdapter.fromJson(reader, customScalarAdapters)
          break
        }
      }
    }

    // A missing __typename, book or availability field leaves its variable null, and !! throws
    // NullPointerException.
    return SnippetAudioBookFragment(
      __typename = typename!!,
      book = book!!,
      availability = availability!!,
      narratorsAudioBookFragment = narratorsAudioBookFragment,
      progressAudioBookFragment = progressAudioBookFragment,
      listenersCountAudioBookFragment = listenersCountAudioBookFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SnippetAudioBookFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("book")
    TypedOptionAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.book)
    writer.name("availability")
    ItemAdapter3.obj(true).toJson(writer, customScalarAdapters,
        value.availability)
    // No name is written before the fragments, so their fields sit beside the three fields above.
    NarratorsAdapter.toJson(writer, customScalarAdapters, value.narratorsAudioBookFragment)
    ProgressWrapperAdapter.toJson(writer, customScalarAdapters,
        value.progressAudioBookFragment)
    ListenersCountAdapter.toJson(writer, customScalarAdapters,
        value.listenersCountAudioBookFragment)
  }
}
