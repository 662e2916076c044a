/*
 * Maps showcase GraphQL fragments and query data into Showcase models. Fragment-based mappers
 * build flat showcases through createShowcase, with no items or relatives. Only toShowcase fills
 * items, parents and children for a fully loaded showcase. The selected filter is passed down
 * unchanged to every nested showcase.
 */
package app.showcase

import app.books2.ChildrenData
import app.books2.ComicPositionFragment
import app.books2.ParentsFragmentShowcase
import app.queries.ShowcaseQuery
import app.section.ContentFilter
import app.section.ContentFilters
import com.lanvivan.graphql.schema.type.ShowcaseContentFilter
import app.section.toContentFilterTypes
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import communication.actions.CommunicationFactory
import sync.progress2.Cursor2

/**
 * Only the fragment's name, uuid and available filters are used.
 */
internal fun ComicPositionFragment.toShowcaseFromDto(selectedFilter: ContentFilter?): Showcase {
    return createShowcase(
        name = name,
        uuid = uuid,
        availableFilters = availableFilters,
        selectedFilter = selectedFilter
    )
}

/**
 * Children and parents lists map each entry's fragment the same way and keep their order; nesting
 * stops at this level.
 */
internal fun ChildrenData.toShowcasesFromDto(selectedFilter: ContentFilter?): List<Showcase> {
    return this.items.map {
        it.comicPositionFragment.toShowcaseFromDto(selectedFilter)
    }
}

internal fun ParentsFragmentShowcase.toShowcasesFromCollection(selectedFilter: ContentFilter?): List<Showcase> {
    return this.items.map {
        it.comicPositionFragment.toShowcaseFromDto(selectedFilter)
    }
}

/**
 * Filters come from the available types plus the selection via ContentFilters.create. Items
 * default to an empty page at the start cursor, so callers can omit them.
 */
internal fun createShowcase(
    name: String,
    uuid: String,
    availableFilters: List<ShowcaseContentFilter>,
    selectedFilter: ContentFilter?,
    showcaseItems: ShowcaseItems = ShowcaseItems(emptyList(), Cursor2.Start),
    children: List<Showcase> = emptyList(),
    parents: List<Showcase> = emptyList(),
): Showcase {
    return Showcase(
        name = name,
        uuid = uuid,
        filters = ContentFilters.create(availableFilters.toContentFilterTypes(), selectedFilter),
        showcaseItems = showcaseItems,
        children = children,
        parents = parents,
    )
}

/**
 * Unlike the root mapping, parents and children here receive the caller's selectedFilter, and
 * items are mapped with the given consumers.
 */
internal fun ShowcaseQuery.Data.toShowcase(
    selectedFilter: ContentFilter?,
    consumers: List<ShowcaseConsumer>,
    communicationFactory: CommunicationFactory
): Showcase {
    val data = showcase

    val availableFilters = data
        .fragmentShowcase
        .availableFilters

    val name = data
        .fragmentShowcase
        .name

    val uuid = data
        .fragmentShowcase
        .uuid

    val showcaseItems = data
        .items
        .toShowcaseItems(consumers, communicationFactory)

    val parentsCollection = data
        .parentsFragmentShowcase
        .toShowcasesFromCollection(selectedFilter)

    // legacyUuid is left at its default null.
    return Showcase(
        name = name,
        uuid = uuid,
        showcaseItems = showcaseItems,
        parents = parentsCollection,
        children = data
            .childrenFragmentShowcase
            .toShowcasesFromDto(selectedFilter),

        filters = ContentFilters.create(availableFilters.toContentFilterTypes(), selectedFilter),
    )
}
