/*
 * Parses a polymorphic Section. fromJson first finds __typename, then checks it against four
 * section types; for a match it rewinds and lets that fragment's adapter read the whole object
 * again. Each check names a single, distinct type, so at most one fragment is non-null, and an
 * unknown typename leaves all four null. toJson writes __typename, then each fragment that is
 * present. The reader must support rewind, which SectionFieldAdapter provides by wrapping this
 * adapter with obj(true).
 */
package app.graphql.adapters

import app.books2.ItemsListAdapter
import app.books2.RatingSectionSnippet
import app.books2.SeriesSectionFragment
import app.books2.ShelfAdapter
import app.books2.ShelvesSectionFragment
import app.books2.SnippetSimpleSection
import app.books2.FilteredListAdapter
import app.books2.CollectionAdapter
import app.queries.SectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object SectionDataAdapter : Adapter<SectionQuery.Section> {
  /**
   * Only __typename is read directly; every other field is left for the fragment adapters.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionQuery.Section {
    var typename: String? = null

    while (true) {
      // Other fields are skipped while looking for __typename, because the matching fragment reads
      // them after a rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails with IllegalStateException when the object has no __typename, before any fragment is
    // tried.
    check(typename != null) { "__typename was not found" }

    // Each matching fragment re-reads the same object from the start
    var snippetSimpleSectionFragment: SnippetSimpleSection? = null
    // evaluate is true when typename is among the possible types given, here only SimpleSection.
    if (possibleTypes("SimpleSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The typename loop left the reader at the end of the object; rewind moves it back to the
      // start so FilteredListAdapter sees every field.
      reader.rewind()
      snippetSimpleSectionFragment = FilteredListAdapter.fromJson(reader, customScalarAdapters)
    }

    var shelvesSectionFragment: ShelvesSectionFragment? = null
    if (possibleTypes("ShelvesSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      shelvesSectionFragment = ItemsListAdapter.fromJson(reader, customScalarAdapters)
    }

    var seriesSectionFragment: SeriesSectionFragment? = null
    if (possibleTypes("SeriesSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      seriesSectionFragment = ShelfAdapter.fromJson(reader, customScalarAdapters)
    }

    var snippetRatingSectionFragment: RatingSectionSnippet? = null
    if (possibleTypes("RatingSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      snippetRatingSectionFragment = CollectionAdapter.fromJson(reader, customScalarAdapters)
    }
    // Example: typename "RatingSection" gives a Section with only snippetRatingSectionFragment set
    // and the other three fragments null.
    return SectionQuery.Section(
        __typename = typename,
        snippetSimpleSectionFragment = snippetSimpleSectionFragment,
        shelvesSectionFragment = shelvesSectionFragment,
        seriesSectionFragment = seriesSectionFragment,
        snippetRatingSectionFragment = snippetRatingSectionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionQuery.Section) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before a fragment, so its output becomes part of the same object as
    // __typename.
    if (value.snippetSimpleSectionFragment != null) {
      FilteredListAdapter.toJson(writer, customScalarAdapters, value.snippetSimpleSectionFragment)
    }
    if (value.shelvesSectionFragment != null) {
      ItemsListAdapter.toJson(writer, customScalarAdapters, value.shelvesSectionFragment)
    }
    if (value.seriesSectionFragment != null) {
      ShelfAdapter.toJson(writer, customScalarAdapters, value.seriesSectionFragment)
    }
    if (value.snippetRatingSectionFragment != null) {
      CollectionAdapter.toJson(writer, customScalarAdapters, value.snippetRatingSectionFragment)
    }
  }
}
