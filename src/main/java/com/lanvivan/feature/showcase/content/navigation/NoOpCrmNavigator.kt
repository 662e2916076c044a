package com.lanvivan.feature.showcase.content.navigation

import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import crmaction.CommunicationAction
import util.nothing

class NoOpCrmNavigator : CrmBannerNavigator {

    override fun showCommunication(crmCommunication: Communication, crmAction: CommunicationAction) {
        nothing()
    }

    override fun dismiss() {
        nothing()
    }

    override fun openProfile(userProfile: UserProfile) {
        nothing()
    }

    override fun openUrl(url: String) {
        nothing()
    }

    override fun handleCrmBannerClick(
        crmCommunication: Communication,
        crmAction: CommunicationAction,
        source: String?,
        onSuccessPaymentAction: () -> Unit,
        onErrorPaymentAction: (Throwable) -> Unit,
        onLoadingStateChangedAction: (isLoading: Boolean) -> Unit,
    ) {
        // No job is started here, so none of the callbacks ever fire, not even loading false.
        nothing()
    }
}
