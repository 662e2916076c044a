/*
 * Decodes one section entry whose concrete type is known only from __typename. It reads the
 * typename, then checks it against each of five type conditions. For each condition that accepts
 * it, the reader rewinds and that type's adapter parses the whole object. The result keeps the
 * typename plus five nullable fragment slots, and each slot whose condition failed stays null.
 * toJson writes __typename, then every non-null fragment's fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object CollectionItemAdapter : Adapter<SimpleSectionFragment.SectionPage> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimpleSectionFragment.SectionPage {
    var typename: String? = null

    // Only __typename is looked for, and the loop ends at the first name that selectName does not
    // map to index 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike the !! checks elsewhere, this throws IllegalStateException with a message when the
    // typename is absent.
    check(typename != null) {
      "__typename was not found"
    }

    // Each fragment is read again from the start of the object, only when the typename matches its type condition
    var audioBookFragment: AudioBookFragment? = null
    // evaluate tests typename against the single listed type. For example, a typename of
    // "ComicBook" fails this check and passes the next one.
    if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // Without this rewind, the fragment adapter would start where the typename loop stopped
      // instead of at the object's first field.
      reader.rewind()
      audioBookFragment = AvailabilityBookAdapter3.fromJson(reader, customScalarAdapters)

    }
    var comicBookFragment: ComicBookFragment? = null
    if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      comicBookFragment = AvailabilityBookAdapter.fromJson(reader, customScalarAdapters)

    }
    var textBookFragment: TextBook? = null
    if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      textBookFragment = AvailabilityBookAdapter5.fromJson(reader, customScalarAdapters)

    }
    var textSerialFragment: TextSerialFragment? = null
    if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      textSerialFragment = AvailabilityBookAdapter2.fromJson(reader, customScalarAdapters)

    }
    var seriesFragment: SeriesFragment? = null
    if (possibleTypes("Series").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      seriesFragment = BookDetailsAdapter4.fromJson(reader, customScalarAdapters)

    }
    // typename is already smart-cast to non-null by the check above.
    return SimpleSectionFragment.SectionPage(typename,
        audioBookFragment, comicBookFragment, textBookFragment, textSerialFragment, seriesFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SimpleSectionFragment.SectionPage) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment adapters write their fields straight into the current object, so no writer.name
    // call comes before them.
    if (value.audioBookFragment != null) {
      AvailabilityBookAdapter3.toJson(writer, customScalarAdapters, value.audioBookFragment)

    }
    if (value.comicBookFragment != null) {
      AvailabilityBookAdapter.toJson(writer, customScalarAdapters, value.comicBookFragment)

    }
    if (value.textBookFragment != null) {
      AvailabilityBookAdapter5.toJson(writer, customScalarAdapters, value.textBookFragment)

    }
    if (value.textSerialFragment != null) {
      AvailabilityBookAdapter2.toJson(writer, customScalarAdapters, value.textSerialFragment)

    }
    if (value.seriesFragment != null) {
      BookDetailsAdapter4.toJson(writer, customScalarAdapters, value.seriesFragment)

    }
  }
}
