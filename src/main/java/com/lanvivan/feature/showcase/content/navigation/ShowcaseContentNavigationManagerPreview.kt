/*
 * Implements ShowcaseContentNavigationManager with bodies that each call previewStub and do
 * nothing else. No state is held and no call order is needed. Every argument goes unread, and that
 * includes the payment callbacks of handleCrmBannerClick, so code relying on those callbacks gets
 * nothing back from this class.
 */
package com.lanvivan.feature.showcase.content.navigation

import books.Book
import books.ContentItem
import books.Serial
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import previews.previewStub
import sections.AllButtonSectionItems
import sections.ContentFilters
import showcases.Showcase

internal class ShowcaseContentNavigationManagerPreview : ShowcaseContentNavigationManager {

    override fun openUserScreen(userProfile: UserProfile) {
        previewStub()
    }

    override fun openSectionScreen(
        allButtonSectionItems: AllButtonSectionItems,
        contentFilters: ContentFilters?,
    ) {
        previewStub()
    }

    override fun openContentScreen(item: ContentItem) {
        previewStub()
    }

    override fun openShowcaseScreen(showcase: Showcase) {
        previewStub()
    }

    override fun openContentViewerScreen(
        iBook: Book,
        serial: Serial?,
    ) {
        previewStub()
    }

    override fun sendCrmFeedback(
        crmCommunication: Communication,
        crmAction: CrmAction,
    ) {
        previewStub()
    }

    override fun stopCurrentCrmClickHandlerJob() {
        previewStub()
    }

    /**
     * None of the success, error or loading callbacks is ever invoked here, so a caller's loading
     * state never changes.
     */
    override fun handleCrmBannerClick(
        crmCommunication: Communication,
        crmActionBanner: CrmActionBanner,
        description: String?,
        onSuccessPaymentAction: () -> kotlin.Unit,
        onErrorPaymentAction: (Throwable) -> kotlin.Unit,
        onLoadingStateChangedAction: (Boolean) -> kotlin.Unit,
    ) {
        previewStub()
    }

    override fun handleCrmBannerDescriptionClick(url: String) {
        previewStub()
    }
}
