/*
 * Implements CrmBannerNavigator with every method doing nothing, which gives code that needs a
 * navigator one that causes no navigation, messages or tracking.
 */
package com.lanvivan.feature.showcase.content.navigation

import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import crmaction.CommunicationAction
import util.doNothing

class NoOpCrmNavigator : CrmBannerNavigator {

    override fun showCommunication(crmCommunication: Communication, crmAction: CommunicationAction) {
        doNothing()
    }

    override fun dismiss() {
        doNothing()
    }

    override fun openProfile(userProfile: UserProfile) {
        doNothing()
    }

    override fun openUrl(url: String) {
        doNothing()
    }

    /**
     * None of the three callbacks is invoked, so a caller never sees loading start or stop and
     * gets neither a success nor an error.
     */
    override fun handleCrmBannerClick(
        crmCommunication: Communication,
        crmAction: CommunicationAction,
        source: String?,
        onSuccessPaymentAction: () -> Unit,
        onErrorPaymentAction: (Throwable) -> Unit,
        onLoadingStateChangedAction: (isLoading: Boolean) -> Unit,
    ) {
        doNothing()
    }
}
