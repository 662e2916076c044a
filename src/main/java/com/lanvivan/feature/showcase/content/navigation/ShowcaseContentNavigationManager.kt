/*
 * Declares what a showcase content screen can trigger: navigation to content, section, showcase,
 * user and viewer destinations, plus CRM feedback and banner click handling.
 */
package com.lanvivan.feature.showcase.content.navigation

import content.Book
import content.ContentItem
import content.IBook

import section.AllButtonSectionItems
import section.ContentFilters

import showcase.Showcase

import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction

interface ShowcaseContentNavigationManager {

    fun openContentScreen(item: ContentItem)

    fun openSectionScreen(allButtonSectionItems: AllButtonSectionItems, contentFilters: ContentFilters?)

    fun openShowcaseScreen(showcase: Showcase)

    fun openUserScreen(userProfile: UserProfile)

    /**
     * serial is optional and accompanies the book when opening a viewer.
     */
    fun openContentViewerScreen(iBook: IBook, serial: Book?)

    fun sendCrmFeedback(crmCommunication: Communication, crmAction: CrmAction)

    /**
     * Reports loading changes, payment success and payment errors through callbacks instead of
     * returning a result; description is optional.
     */
    fun handleCrmBannerClick(
        crmCommunication: Communication,
        crmActionBanner: CrmActionBanner,
        description: String? = null,
        onSuccessPaymentAction: () -> Unit,
        onErrorPaymentAction: (Throwable) -> Unit,
        onLoadingStateChangedAction: (Boolean) -> Unit
    )

    /**
     * Takes a url from a banner description rather than a banner object.
     */
    fun handleCrmBannerDescriptionClick(url: String)

    fun stopCurrentCrmClickHandlerJob()
}
