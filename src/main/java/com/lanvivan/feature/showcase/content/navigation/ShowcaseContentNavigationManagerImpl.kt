/*
 * Turns showcase content actions into router navigation and passes CRM work to CrmClickHandler.
 * Each open method asks Destinations for a destination built from its argument and hands it to the
 * router, and content and viewer openings pick the destination by the item's runtime type. Banner
 * clicks run the handler in a coroutine on the injected scope, keep its Job in a field, and report
 * loading, payment success and payment error through the caller's callbacks. handleCrmBannerClick
 * sets that field and stopCurrentCrmClickHandlerJob clears it.
 */
package com.lanvivan.feature.showcase.content.navigation

import content.Audiobook
import content.Book
import content.Comicbook
import content.ContentItem
import content.IBook
import content.Series

import viewer.AudiobookViewerArgs

import section.AllButtonSectionItems
import section.ContentFilters

import showcase.Showcase

import destinations.Destinations

import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmClickHandler

import dagger.hilt.android.scopes.ViewModelScoped

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import common.nothing
import common.nullable

import coroutines.launch

import javax.inject.Inject

import navigation.Router

@ViewModelScoped
internal class ShowcaseContentNavigationManagerImpl @Inject constructor(
    private val crmClickHandler: CrmClickHandler,
    private val router: Router,
    private val destinations: Destinations,
    private val coroutineScope: CoroutineScope
) : ShowcaseContentNavigationManager {

    /**
     * Job of the latest banner click; each handleCrmBannerClick call overwrites it and
     * stopCurrentCrmClickHandlerJob clears it.
     */
    private var job: Job? by nullable()

    override fun openSectionScreen(
        allButtonSectionItems: AllButtonSectionItems,
        contentFilters: ContentFilters?
    ) {
        val destination = destinations.section(allButtonSectionItems, contentFilters)
        router.navigateTo(destination)
    }

    override fun openShowcaseScreen(showcase: Showcase) {
        router.navigateTo(destinations.showcase(showcase))
    }

    override fun openUserScreen(userProfile: UserProfile) {
        router.navigateTo(destinations.user(userProfile))
    }

    override fun openContentViewerScreen(iBook: IBook, serial: Book?) {
        // This is a statement-form when, so an iBook that is none of these three types opens
        // nothing. Book title and language are null when metadata is null.
        when (iBook) {
            is Audiobook -> {
                val destination = destinations.audiobookViewer(AudiobookViewerArgs(iBook))
                router.navigateTo(destination)
            }

            is Book -> {
                val destination = destinations.bookViewer(
                    book = iBook,
                    serial = serial,
                    title = iBook.metadata?.title,
                    language = iBook.metadata?.language
                )
                router.navigateTo(destination)
            }

            is Comicbook -> {
                val destination = destinations.comicbookViewer(iBook)
                router.navigateTo(destination)
            }
        }
    }

    override fun sendCrmFeedback(crmCommunication: Communication, crmAction: CrmAction) {
        crmClickHandler.sendCrmFeedback(crmCommunication, crmAction)
    }

    override fun handleCrmBannerClick(
        crmCommunication: Communication,
        crmActionBanner: CrmActionBanner,
        description: String?,
        onSuccessPaymentAction: () -> Unit,
        onErrorPaymentAction: (Throwable) -> Unit,
        onLoadingStateChangedAction: (Boolean) -> Unit
    ) {
        job = coroutineScope.launch {
            // The unnamed true is passed by position. Plain success goes to nothing, so callers
            // only hear about payment success or payment error.
            crmClickHandler.handleCrmActionItemClick(
                action = crmCommunication,
                bannerItem = crmActionBanner,
                screenDetails = description,
                true,
                onSuccessCallback = ::nothing,
                onSuccessPaymentCallback = onSuccessPaymentAction,
                onErrorPaymentCallback = onErrorPaymentAction,
                onUpdateLoadingCallback = onLoadingStateChangedAction
            )
        }
        // This runs on completion, cancellation or failure, so the loading state always ends false
        // even if the handler never reported it.
        job?.invokeOnCompletion { onLoadingStateChangedAction(false) }
    }

    override fun handleCrmBannerDescriptionClick(url: String) {
        crmClickHandler.handleDescriptionItemClick(url)
    }

    override fun stopCurrentCrmClickHandlerJob() {
        // Only drops the reference; the completion callback stays attached to the job itself.
        job = null
    }

    override fun openContentScreen(item: ContentItem) {
        // Book maps to the serial destination. Types outside this list give null, and then no
        // navigation happens.
        val destination = when (item) {
            is Bookshelf -> destinations.bookshelf(item)
            is Book -> destinations.serial(item)
            is Audiobook -> destinations.audiobook(item)
            is Comicbook -> destinations.comicbook(item)
            is Series -> destinations.series(item)
            else -> null
        }
        destination?.let(router::navigate)
    }
}
