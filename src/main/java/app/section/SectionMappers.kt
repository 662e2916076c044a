/*
 * Converts GraphQL query results into section models. A section or showcase page carries several
 * nullable fragment fields, and the first non-null one in a fixed order decides which model is
 * built. Each section converter copies name and uuid, parses the items cursor with
 * Cursor2.fromString where the model has one, and passes its item page to a matching list mapper.
 * List mappers try each item's fragment fields in order and drop items that match none.
 * Notification fragments become banner items only when some consumer yields a full banner
 * communication.
 */
package app.section

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import communication.actions.CommunicationFactory
import app.crm.model.CrmCommunicationMapper
import app.books2.FeaturedSectionFragment
import app.books2.NotificationFragment
import app.books2.RatingSectionFragment
import app.books2.RatingSectionSnippet
import app.books2.SeriesSectionFragment
import app.books2.ShelvesSectionFragment
import app.books2.SimpleSectionFragment
import app.books2.SnippetSimpleSection
import app.books2.StatisticsSectionFragment
import app.books2.TopSection
import mapper.toBook
import mapper.toBookPreview
import app.mapper.toBookshelf
import mapper.toComicDetail
import mapper.toComicFull
import mapper.toFullBook
import mapper.toFullSerialBook
import mapper.toSerialPreview
import mapper.toSeries
import app.book.model.Statistics
import sync.progress2.Cursor2
import app.queries.SectionQuery
import app.queries.ShowcaseQuery

/**
 * Only four fragment kinds are checked, and the result is null when none is present. If several
 * were non-null, the snippet simple section wins because it is tried first.
 */
internal fun SectionQuery.Data.toSectionItems(): SectionItems? {
    return with(section) {
        snippetSimpleSectionFragment?.toGroupSection()
            ?: seriesSectionFragment?.toSeriesSection()
            ?: shelvesSectionFragment?.toShelvesSection()
            ?: snippetRatingSectionFragment?.toPromoSection()
    }
}

/**
 * Returns Any? because each fragment maps to a different model type, and null when the page holds
 * none of the eight fragments. A notification fragment that yields no full banner falls through to
 * the later fragments instead of ending the chain.
 */
fun ShowcaseQuery.Page.toHomeSection(
    consumers: List<ShowcaseConsumer>,
    communicationFactory: CommunicationFactory,
): Any? {
    return featuredSectionFragment?.toSectionModel()
        ?: notificationFragment?.findBannerCommunication(consumers, communicationFactory)
        ?: shelvesSectionFragment?.toShelvesSection()
        ?: simpleSectionFragment?.toCollectionSection()
        ?: statisticsSectionFragment?.toEventSection()
        ?: seriesSectionFragment?.toSeriesSection()
        ?: topSectionFragment?.toCarouselSection()
        ?: ratingSectionFragment?.toGridSection()
}

internal fun FeaturedSectionFragment.Items.mapItems(): List<Any> =
    page.mapNotNull {
        // The leading null only lets every real alternative start with "?:". An item whose
        // fragments are all null is dropped by mapNotNull. Notification items here go straight
        // through CrmCommunicationMapper.toContent, without the consumer and factory step used for
        // home-level banners.
        null
            ?: it.notificationFragment?.let { CrmCommunicationMapper.toContent(it) }
            ?: it.textBookFragment?.toBookPreview()
            ?: it.audioBookFragment?.toBook()
            ?: it.comicBookFragment?.toComicDetail()
            ?: it.textSerialFragment?.toSerialPreview()
    }

internal fun RatingSectionFragment.Items.mapShelfItems(): List<Any> {
    return page.mapNotNull {
        null
            ?: it.textBookFragment?.toBookPreview()
            ?: it.audioBookFragment?.toBook()
            ?: it.comicBookFragment?.toComicDetail()
            ?: it.textSerialFragment?.toSerialPreview()
    }
}

/**
 * Uses map rather than mapNotNull, so every entry must carry a seriesFragment and the output keeps
 * the page's size.
 */
internal fun SeriesSectionFragment.Items.mapBookList(): List<Any> =
    page.map { it.seriesFragment.toSeries() }

internal fun ShelvesSectionFragment.Items.mapAudiobookList(): List<Any> =
    page.map { it.bookshelfFragment.toBookshelf() }

internal fun SimpleSectionFragment.SectionItems.mapCollectionItems(): List<Any> =
    page.mapNotNull {
        // Series fragments are tried before the book and serial fragments, so an item carrying
        // both becomes a series.
        null
            ?: it.seriesFragment?.toSeries()
            ?: it.textBookFragment?.toBookPreview()
            ?: it.audioBookFragment?.toBook()
            ?: it.comicBookFragment?.toComicDetail()
            ?: it.textSerialFragment?.toSerialPreview()
    }

internal fun RatingSectionSnippet.Items.mapPromoItems(): List<Any> =
    page.mapNotNull {
        null
            ?: it.snippetTextBookFragment?.toFullBook()
            ?: it.snippetAudioBookFragment?.toFullBook()
            ?: it.snippetComicBookFragment?.toComicFull()
            ?: it.snippetTextSerialFragment?.toFullSerialBook()
    }

internal fun SnippetSimpleSection.SimpleItems.mapGroupItems(): List<Any> =
    page.filterNotNull().mapNotNull {
        null
            ?: it.snippetTextBookFragment?.toFullBook()
            ?: it.snippetAudioBookFragment?.toFullBook()
            ?: it.snippetComicBookFragment?.toComicFull()
            ?: it.snippetTextSerialFragment?.toFullSerialBook()
            ?: it.seriesFragment?.toSeries()
    }

internal fun TopSection.TopItems.mapCarouselItems(): List<Any> =
    page.mapNotNull {
        null
            ?: it.textBookFragment?.toBookPreview()
            ?: it.audioBookFragment?.toBook()
            ?: it.comicBookFragment?.toComicDetail()
            ?: it.textSerialFragment?.toSerialPreview()
    }

internal fun NotificationFragment.findBannerCommunication(
    consumers: List<ShowcaseConsumer>,
    communicationFactory: CommunicationFactory,
): BannerSectionItem? {
    // Without content no consumer is tried and no banner is produced.
    val content = CrmCommunicationMapper.toContent(this) ?: return null
    // Consumers are tried in list order. An exception from create counts as null, and the first
    // non-null communication stops the search.
    val communication = consumers.firstNotNullOfOrNull {
        // Ошибка создания коммуникации для одного consumer не прерывает поиск
        runCatching { communicationFactory.create(consumer = it, rawCommunicationContent = content) }.getOrNull()
    }
    // If the first communication found is not a FullBanner, the result is null. A later consumer
    // is not tried, even one that could give a full banner.
    return (communication as? BannerCommunication.FullBanner)?.let {
        BannerSectionItem(
            item = it,
            uuid = it.uuid
        )
    }
}

// SectionFragment

internal fun FeaturedSectionFragment.toSectionModel(): FeatureSectionItems {
    // No cursor is set here, unlike the paged section types.
    return FeatureSectionItems(
        name = this.name,
        uuid = this.uuid,
        items = items.mapItems(),
    )
}

internal fun RatingSectionFragment.toGridSection(): RatingSectionItems {
    // Built from the same fields as toPromoSection and into the same RatingSectionItems type. Only
    // the item mapper differs.
    return RatingSectionItems(
        name = name,
        uuid = uuid,
        cursor = Cursor2.fromString(items.cursor),
        items = items.mapShelfItems(),
    )
}

internal fun RatingSectionSnippet.toPromoSection(): RatingSectionItems {
    return RatingSectionItems(
        name = name,
        uuid = uuid,
        cursor = Cursor2.fromString(items.cursor),
        items = items.mapPromoItems(),
    )
}

internal fun SeriesSectionFragment.toSeriesSection(): SeriesSectionItems {
    // Series and shelves sections always get null filters. Simple sections build their filters
    // from availableFilters.
    return SeriesSectionItems(
        name = name,
        uuid = uuid,
        cursor = Cursor2.fromString(items.cursor),
        items = items.mapBookList(),
        filters = null,
    )
}

internal fun ShelvesSectionFragment.toShelvesSection(): ShelvesSectionItems {
    return ShelvesSectionItems(
        name = name,
        uuid = uuid,
        cursor = Cursor2.fromString(items.cursor),
        items = items.mapAudiobookList(),
        filters = null,
    )
}

internal fun SimpleSectionFragment.toCollectionSection(): SimpleSectionItems {
    return SimpleSectionItems(
        name = name,
        uuid = uuid,
        cursor = Cursor2.fromString(items.cursor),
        items = items.mapCollectionItems(),
        filters = ContentFilters.create(
            filtersType = this.availableFilters.toContentFilterTypes()
        )
    )
}

internal fun SnippetSimpleSection.toGroupSection(): SimpleSectionItems {
    return SimpleSectionItems(
        name = name,
        uuid = uuid,
        cursor = Cursor2.fromString(items.cursor),
        items = items.mapGroupItems(),
        filters = ContentFilters.create(
            filtersType = this.availableFilters.toContentFilterTypes()
        )
    )
}

internal fun StatisticsSectionFragment.toEventSection(): StatisticsSectionItem {
    // updatedAt becomes the time of its date, or null when updatedAt or its date is absent.
    val statistics = Statistics(
        daysReadingInMonth = this.daysReadingInMonth,
        updatedAt = this.updatedAt?.let { it.date?.time },
        name = this.name,
        uuid = this.uuid,
    )
    return StatisticsSectionItem(
        item = statistics,
        uuid = this.uuid
    )
}

internal fun TopSection.toCarouselSection(): TopSectionItems {
    // Like the featured section, this model has no cursor.
    return TopSectionItems(
        name = this.name,
        uuid = this.uuid,
        items = items.mapCarouselItems(),
    )
}
