/*
 * Converts FullAudioBookFragment to and from JSON by handing each of its six fields to a nested
 * adapter. fromJson collects fields into nullable locals in whatever order they arrive, then
 * builds the fragment once the loop ends. toJson writes them back in the fixed order of
 * RESPONSE_NAMES.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookDetailsAdapter5 : Adapter<FullAudioBookFragment> {
  /**
   * Each index here is a branch number in fromJson, so reordering this list means renumbering the
   * when branches.
   */
  private val RESPONSE_NAMES = listOf(
          "book",
          "progress",
          "document",
          "availability",
          "isCanRecap",
          "linkedTextbooks"
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAudioBookFragment {
    var book: FullAudioBookFragment.Book? = null
    var progress: FullAudioBookFragment.Progress? = null
    var document: FullAudioBookFragment.Document? = null
    var availability: FullAudioBookFragment.Availability? = null
    var isCanRecap: Boolean? = null
    var linkedTextbooks: List<FullAudioBookFragment.LinkedTextbook>? = null

    // selectName returns the position of the next known field in RESPONSE_NAMES, and any other
    // result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so its adapter can rewind over it; document below is
        // streamed unbuffered.
        0 -> book = PostCoverAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // Only progress may be JSON null or absent, and then it stays null in the result.
        1 -> progress = TypedFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> document = PositionAdapter.obj().fromJson(reader, customScalarAdapters)
        3 -> availability = SectionItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        4 -> isCanRecap = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> linkedTextbooks = LinkedTextbookAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field except progress is required, so a response lacking isCanRecap makes its !! throw
    // NullPointerException instead of defaulting to false.
    return FullAudioBookFragment(
            book = book!!,
            progress = progress,
            document = document!!,
            availability = availability!!,
            isCanRecap = isCanRecap!!,
            linkedTextbooks = linkedTextbooks!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullAudioBookFragment) {
    writer.name("book")
    PostCoverAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
    writer.name("progress")
    TypedFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
    writer.name("document")
    PositionAdapter.obj().toJson(writer, customScalarAdapters, value.document)
    writer.name("availability")
    SectionItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
    writer.name("isCanRecap")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCanRecap)
    writer.name("linkedTextbooks")
    LinkedTextbookAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.linkedTextbooks)
  }
}
