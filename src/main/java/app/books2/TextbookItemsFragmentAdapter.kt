/*
 * Maps one page of text books and serials between JSON and TextbookItemsFragment. Unlike the
 * snippet adapters, it never rewinds and reads its two keys in a single pass.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads textbookItemsFragment: one page of text books and serials with the cursor of the next
 * page; both keys are required.
 */
object TextbookItemsFragmentAdapter : Adapter<TextbookItemsFragment> {
  /**
   * List order sets the indices 0 and 1 that the when below matches.
   */
  private val RESPONSE_NAMES = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextbookItemsFragment {
    var cursor: String? = null
    var page: List<TextbookItemsFragment.Page>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element: TextBookItemAdapter rewinds within it.
        1 -> page = TextBookItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing cursor or page throws NullPointerException through !!, while an empty page list
    // passes.
    return TextbookItemsFragment(
      cursor = cursor!!,
      page = page!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TextbookItemsFragment) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    // Writes the same two keys, passing each element through obj(true) again so the item adapter
    // has an object around it.
    TextBookItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }
}
