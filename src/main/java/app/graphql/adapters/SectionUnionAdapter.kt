/*
 * Decodes a showcase page section whose shape depends on its __typename, and encodes it back.
 * fromJson first reads __typename. Then, for each of eight section types, it checks for a match;
 * on a match it rewinds the reader and lets that type's fragment adapter read the whole object
 * again, while every other fragment stays null. toJson writes __typename and then the fields of
 * each non-null fragment into the same object, using the same adapter for each fragment as
 * fromJson.
 */
package app.graphql.adapters

import app.books2.FeaturedSectionFragment
import app.books2.FeaturedSectionAdapter
import app.books2.ItemListAdapter
import app.books2.ItemsListAdapter
import app.books2.ItemsNameUuidAdapter
import app.books2.NotificationFragment
import app.books2.NotificationFragmentAdapter
import app.books2.RatingSectionFragment
import app.books2.ReadingSummaryAdapter
import app.books2.SeriesSectionFragment
import app.books2.ShelfAdapter
import app.books2.ShelvesSectionFragment
import app.books2.SimpleSectionFragment
import app.books2.StatisticsSectionFragment
import app.books2.TopSection
import app.books2.CollectionAdapter3
import app.queries.ShowcaseQuery.Page
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object SectionUnionAdapter: Adapter<Page> {
  /**
   * Only __typename is looked up by name here. The remaining fields are left for the fragment
   * adapters, which read them after a rewind.
   */
  private val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Page {
    var typename: String? = null
    // The loop stops as soon as selectName returns anything but 0. If the key was not found before
    // then, typename stays null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException with the message below when __typename is missing, since none
    // of the type checks can run without it.
    checkNotNull(typename) {
      "__typename was not found"
    }
    // Each fragment whose type condition matches re-reads the same object from the start
    var _featuredSectionFragment: FeaturedSectionFragment? = null
    // evaluate tests whether typename is among the listed possible types, which here is only
    // FeaturedSection. The eight checks each name one distinct type, so one __typename fills at
    // most one fragment. For example, RatingSection yields only ratingSectionFragment, and an
    // unknown name leaves all eight null.
    if (possibleTypes("FeaturedSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // rewind returns to the start of the object. The reader must be able to replay it, like the
      // buffered reader that obj(true) produces.
      reader.rewind()
      _featuredSectionFragment = FeaturedSectionAdapter.fromJson(reader, customScalarAdapters)
    }
    var _notificationFragment: NotificationFragment? = null
    if (possibleTypes("Notification").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _notificationFragment = NotificationFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    var _shelvesSectionFragment: ShelvesSectionFragment? = null
    if (possibleTypes("ShelvesSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      // Adapter names differ from fragment names; for example, ItemsListAdapter yields
      // ShelvesSectionFragment. toJson uses the same pairing, so change both places together.
      _shelvesSectionFragment = ItemsListAdapter.fromJson(reader, customScalarAdapters)
    }
    var _simpleSectionFragment: SimpleSectionFragment? = null
    if (possibleTypes("SimpleSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _simpleSectionFragment = CollectionAdapter3.fromJson(reader, customScalarAdapters)
    }
    var _statisticsSectionFragment: StatisticsSectionFragment? = null
    if (possibleTypes("StatisticsSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _statisticsSectionFragment = ReadingSummaryAdapter.fromJson(reader, customScalarAdapters)
    }
    var _topSectionFragment: TopSection? = null
    if (possibleTypes("TopSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _topSectionFragment = ItemListAdapter.fromJson(reader, customScalarAdapters)
    }
    var _seriesSectionFragment: SeriesSectionFragment? = null
    if (possibleTypes("SeriesSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _seriesSectionFragment = ShelfAdapter.fromJson(reader, customScalarAdapters)
    }
    var _ratingSectionFragment: RatingSectionFragment? = null
    if (possibleTypes("RatingSection").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _ratingSectionFragment = ItemsNameUuidAdapter.fromJson(reader, customScalarAdapters)
    }
    // The Page always carries typename plus the matching fragment, if any. A typename with no
    // check above comes back with only __typename set.
    return Page(
      __typename = typename,
      featuredSectionFragment = _featuredSectionFragment,
      notificationFragment = _notificationFragment,
      shelvesSectionFragment = _shelvesSectionFragment,
      simpleSectionFragment = _simpleSectionFragment,
      statisticsSectionFragment = _statisticsSectionFragment,
      topSectionFragment = _topSectionFragment,
      seriesSectionFragment = _seriesSectionFragment,
      ratingSectionFragment = _ratingSectionFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Page,
  ) {
    // This adapter writes no braces itself, so the object must already be open, as obj() arranges.
    // Each fragment adapter then writes its fields into this same object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Null fragments are skipped, so for a decoded Page only the fragment that matched on reading
    // adds fields here.
    val _featuredSectionFragment = value.featuredSectionFragment
    if (_featuredSectionFragment != null) {
    	FeaturedSectionAdapter.toJson(writer, customScalarAdapters, _featuredSectionFragment)
    }
    val _notificationFragment = value.notificationFragment
    if (_notificationFragment != null) {
    	NotificationFragmentAdapter.toJson(writer, customScalarAdapters, _notificationFragment)
    }
    val _shelvesSectionFragment = value.shelvesSectionFragment
    if (_shelvesSectionFragment != null) {
    	ItemsListAdapter.toJson(writer, customScalarAdapters, _shelvesSectionFragment)
    }
    val _simpleSectionFragment = value.simpleSectionFragment
    if (_simpleSectionFragment != null) {
    	CollectionAdapter3.toJson(writer, customScalarAdapters, _simpleSectionFragment)
    }
    val _statisticsSectionFragment = value.statisticsSectionFragment
    if (_statisticsSectionFragment != null) {
    	ReadingSummaryAdapter.toJson(writer, customScalarAdapters, _statisticsSectionFragment)
    }
    val _topSectionFragment = value.topSectionFragment
    if (_topSectionFragment != null) {
    	ItemListAdapter.toJson(writer, customScalarAdapters, _topSectionFragment)
    }
    val _seriesSectionFragment = value.seriesSectionFragment
    if (_seriesSectionFragment != null) {
    	ShelfAdapter.toJson(writer, customScalarAdapters, _seriesSectionFragment)
    }
    val _ratingSectionFragment = value.ratingSectionFragment
    if (_ratingSectionFragment != null) {
    	ItemsNameUuidAdapter.toJson(writer, customScalarAdapters, _ratingSectionFragment)
    }
  }
}
