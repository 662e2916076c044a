/*
 * Sends bookshelf-screen banner events through BannerTracker. Every event is tagged with the
 * bookshelf page and object type, this shelf's uuid, the banner's uuid and the banner's UI entity
 * kind. The shelf uuid is resolved once, when the object is built, from SavedStateHandle. Each
 * track method passes an empty extra-parameter map and literal 1 values in the same positions.
 */
package com.lanvivan.app.bookshelf.overview

import androidx.lifecycle.SavedStateHandle
import app.analytics2.BannerTracker
import com.lanvivan.analytics.evgen.EvgenAnalytics.ObjectType
import com.lanvivan.analytics.evgen.EvgenAnalytics.PageId
import com.lanvivan.analytics.evgen.EvgenAnalytics.UIEntityType
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerButtonCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoMiniBannerCommunication
import javax.inject.Inject

/**
 * Reports banner analytics events for the bookshelf screen
 */
class BookshelfBannerAnalytics @Inject constructor(
        private val bannerAnalyticsHelper: BannerTracker,
        savedStateHandle: SavedStateHandle,
) {
    /**
     * This when has no else branch, so it compiles only while these three types cover every
     * BannerCommunication subtype. Adding a subtype will require a new branch here. Both full-size
     * banner kinds map to Banner, and only the promo mini banner maps to MiniBanner.
     */
    private fun BannerCommunication.toUiEntityType(): UIEntityType = when (this) {
        is BannerButtonCommunication -> UIEntityType.Banner
        is PromoBannerCommunication -> UIEntityType.Banner
        is PromoMiniBannerCommunication -> UIEntityType.MiniBanner
    }

    /**
     * A stored Bookshelf object wins. If it is absent or its uuid is null, a plain
     * "bookshelf_uuid" string is used. If neither exists, error throws IllegalStateException, so
     * injection fails instead of later events going out without a shelf id.
     */
    private val bookshelfUuid: String = savedStateHandle.get<Bookshelf>("bookshelf")
        ?.uuid
        ?: savedStateHandle.get<String>("bookshelf_uuid")
        ?: error("No bookshelf or bookshelfUuid is specified for BookshelfActivity intent")

    /**
     * Reports that loading the banner's offer failed. Nothing about the error itself is passed on.
     */
    fun trackActionError(banner: BannerCommunication) {
        bannerAnalyticsHelper.trackBannerOfferLoadingErrorRaised(
                PageId.BookshelfScreen,
                ObjectType.Bookshelf,
                bookshelfUuid,
                emptyMap<String, Any>(),
                banner.toUiEntityType(),
                banner.uuid,
                1,
        )
    }

    /**
     * Records that the user dismissed the banner.
     */
    fun trackClose(banner: BannerCommunication) {
        bannerAnalyticsHelper.trackBannerClosed(
                PageId.BookshelfScreen,
                ObjectType.Bookshelf,
                bookshelfUuid,
                emptyMap<String, Any>(),
                banner.toUiEntityType(),
                banner.uuid,
                1,
        )
    }

    /**
     * Unlike the other events, this one carries one more numeric argument and the clicked url from
     * the banner description.
     */
    fun trackUrlClick(banner: BannerCommunication, url: String) {
        bannerAnalyticsHelper.trackOnBannerDescriptionClick(
                PageId.BookshelfScreen,
                ObjectType.Bookshelf,
                bookshelfUuid,
                emptyMap<String, Any>(),
                banner.toUiEntityType(),
                banner.uuid,
                1,
                1,
                url
        )
    }
}
