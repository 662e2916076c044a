/*
 * Reports a splash impression as a banner page view. The banner is identified by its template id,
 * attributed to the communication's partner and linked to the communication's uuid.
 */
package com.lanvivan.feature.brandedsplash.impl

import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject
import splash.data.SplashScreenData

class SplashScreenAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics,
) {
    fun trackShown(splash: SplashScreenData) {
        analytics.trackPageShown(
            pageId = EvgenAnalytics.PageId.SplashScreen,
            uiObjType = EvgenAnalytics.ObjectType.Partner,
            uiObjId = splash.communication.meta.partner,
            uiEntityName = EvgenAnalytics.UIEntityType.Banner,
            uiEntityId = splash.communication.templateId,
            objectType = EvgenAnalytics.ObjectType.Communication,
            objectId = splash.communication.uuid
        )
    }
}
