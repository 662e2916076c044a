/*
 * Converts one page of showcase query items into ShowcaseItems and keeps the page's cursor.
 */
package app.showcase

import app.queries.ShowcaseQuery
import app.section.toHomeSection
import app.section.SimpleSectionItems
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import communication.actions.CommunicationFactory
import sync.progress2.Cursor2

internal fun ShowcaseQuery.Items.toShowcaseItems(consumers: List<ShowcaseConsumer>, communicationFactory: CommunicationFactory): ShowcaseItems {
    val cursor = Cursor2.fromString(cursor)

    val items: MutableList<SimpleSectionItems> = mutableListOf()

    // Items that map to null, or to a section other than SimpleSectionItems, are dropped, so the
    // result can be shorter than the page; order is kept.
    for (item in page) {
        item
            .toHomeSection(consumers = consumers, communicationFactory)
            ?.let { if (it is SimpleSectionItems) items.add(it) }
    }

    return ShowcaseItems(items, cursor)
}
