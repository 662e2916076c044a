/*
 * Declares the navigation contract for CRM communications, on top of SessionFactory and
 * MainScreen. It opens a communication with its analytics info and an optional push, returning a
 * NavigationFacade. It also builds a Screen from deep-link parameters.
 */
package navigation.crm

import app.link.SessionFactory
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.CrmPush
import com.lanvivan.feature.crmCommunication.domain.model.CrmAnalyticsInfo
import com.lanvivan.feature.main.api.MainScreen
import navigation.NavigationFacade
import screen.Screen

interface CrmCommunicationNavigation : SessionFactory, MainScreen {

    /**
     * crmPush defaults to null, so callers may omit it.
     */
    fun openCrmCommunication(
        communication: Communication,
        analyticsInfo: CrmAnalyticsInfo,
        crmPush: CrmPush? = null,
    ): NavigationFacade

    fun createDeepLinkScreen(params: DeepLinkScreenParams): Screen
}
