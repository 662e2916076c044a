/*
 * Maps showcase section models to the enum values, filter maps and counts that the Evgen analytics
 * events take. Every when here is used as an expression and has no else branch. Adding a subtype
 * to SimpleSectionItems, BannerCommunication or ContentFilter, or an entry to
 * ShowcaseContentFilterType, therefore stops compilation until a mapping is added here. The object
 * holds no state, so each function is a pure lookup.
 */
package app.analytics2

import app.section.BannerSectionItem
import app.section.ContentFilter
import app.section.FeatureSectionItems
import app.section.ItemsSection
import app.section.ObjectSectionItems
import app.section.RatingSectionItems
import app.section.SectionItem
import app.section.SeriesSectionItems
import app.section.ShelvesSectionItems
import app.section.SimpleSectionItems
import app.section.StatisticsSectionItem
import app.section.TopSectionItems
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerButtonCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoMiniBannerCommunication
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType

object ShowcaseAnalyticsMapper {

    /**
     * Both full-size kinds, promo and button, report as Banner; only PromoMiniBannerCommunication
     * reports as MiniBanner.
     */
    private fun bannerEntityType(communication: BannerCommunication): EvgenAnalytics.UIEntityType {
        return when (communication) {
            is PromoBannerCommunication -> EvgenAnalytics.UIEntityType.Banner
            is BannerButtonCommunication -> EvgenAnalytics.UIEntityType.Banner
            is PromoMiniBannerCommunication -> EvgenAnalytics.UIEntityType.MiniBanner
        }
    }

    /**
     * A BannerSectionItem defers to the communication it wraps, so one section class can report
     * either Banner or MiniBanner. Every other section kind has a fixed slider type, and
     * RatingSectionItems reports as LuchSlider.
     */
    fun entityTypeOf(sectionItems: SimpleSectionItems): EvgenAnalytics.UIEntityType {
        return when (sectionItems) {
            is BannerSectionItem -> bannerEntityType(sectionItems.item)
            is SeriesSectionItems -> EvgenAnalytics.UIEntityType.SeriesSlider
            is ShelvesSectionItems -> EvgenAnalytics.UIEntityType.BookshelvesSlider
            is ObjectSectionItems -> EvgenAnalytics.UIEntityType.ObjectSlider
            is FeatureSectionItems -> EvgenAnalytics.UIEntityType.FeatureSlider
            is TopSectionItems -> EvgenAnalytics.UIEntityType.TopSlider
            is StatisticsSectionItem -> EvgenAnalytics.UIEntityType.StatisticsSlider
            is RatingSectionItems -> EvgenAnalytics.UIEntityType.LuchSlider
        }
    }

    /**
     * The names do not match one to one: TEXTBOOK is reported as Book and COMICBOOK as Comics.
     */
    private fun contentType(type: ShowcaseContentFilterType): EvgenAnalytics.lanvivan_content_type {
        return when (type) {
            ShowcaseContentFilterType.TEXTBOOK -> EvgenAnalytics.lanvivan_content_type.Book
            ShowcaseContentFilterType.AUDIOBOOK -> EvgenAnalytics.lanvivan_content_type.Audiobook
            ShowcaseContentFilterType.COMICBOOK -> EvgenAnalytics.lanvivan_content_type.Comics
        }
    }

    /**
     * A null filter and ContentFilter.All both yield an empty map, so such events carry no object
     * filter. ByType yields a single entry under the key content_type. For example, ByType with
     * AUDIOBOOK gives content_type mapped to Audiobook.
     */
    fun contentTypeFilters(filter: ContentFilter?): Map<String, EvgenAnalytics.lanvivan_content_type> {
        return when (filter) {
            null -> emptyMap()
            is ContentFilter.All -> emptyMap()
            is ContentFilter.ByType -> mapOf("content_type" to contentType(filter.type))
        }
    }
    /**
     * Gives the lanvivan_items_count for a section. An ItemsSection counts its items, so an empty
     * list gives 0, and any single SectionItem counts as 1.
     */
    fun itemCount(sectionItems: SimpleSectionItems): Int {
        // Only the two supertypes are tested, so every concrete section falls into one of these
        // two branches.
        return when (sectionItems) {
            is ItemsSection -> sectionItems.items.size
            is SectionItem -> 1
        }
    }
}
