package app.showcase

import app.queries.ShowcaseQuery
import app.section.SectionMappers
import app.section.SimpleSectionItems
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import communication.actions.CommunicationFactory
import sync.progress2.Cursor2

/**
 * Page items the section mapper returns null for are dropped, so the result can be shorter than
 * the page.
 */
internal fun ShowcaseQuery.ShowcaseItems.toShowcaseItems(consumers: List<ShowcaseConsumer>, communicationFactory: CommunicationFactory): ShowcaseItems {
    val cursor = Cursor2.fromDto(cursor)

    val items: MutableList<SimpleSectionItems> = mutableListOf()

    // The page order is kept for the items that map.
    for (item in page) {
        SectionMappers
            .toHomeSection(item, consumers = consumers, communicationFactory)
            ?.let(items::add)
    }

    return ShowcaseItems(items, cursor)
}
