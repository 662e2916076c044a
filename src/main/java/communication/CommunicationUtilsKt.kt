/*
 * Extension helpers read analytics fields from any Communication. Title, subtitle and description
 * fall back to an empty string when the communication lacks that capability. The presentation type
 * is chosen from the communication's concrete kind.
 */
package communication

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.BottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.FullScreenCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.noscreen.NoScreenDeeplinkCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.DescriptionFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SubtitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.TitleFunctional

/**
 * Communications that are not SubtitleFunctional report an empty subtitle instead of null, so
 * analytics always get a string.
 */
internal val Communication.subtitleOrEmpty: String
    get() = (this as? SubtitleFunctional)?.subtitle ?: ""

/**
 * Communications that are not TitleFunctional yield an empty title.
 */
internal val Communication.titleOrEmpty: String
    get() = (this as? TitleFunctional)?.title ?: ""

/**
 * A non-null customDescription wins even when the communication has its own description. Otherwise
 * the DescriptionFunctional description is used, or an empty string if there is none.
 */
internal fun Communication.descriptionOrEmpty(customDescription: String? = null): String =
    customDescription ?: (this as? DescriptionFunctional)?.description ?: ""

/**
 * Full-screen maps to FullScreen, bottom sheet to PopUp, and no-screen deeplink to
 * NoScreenDeeplink. Any other kind falls through to Banner.
 */
internal val Communication.presentationType: EvgenAnalytics.InAppCommunicationPresentationType
    get() = when (this) {
        is FullScreenCommunication -> EvgenAnalytics.InAppCommunicationPresentationType.FullScreen
        is BottomSheetCommunication -> EvgenAnalytics.InAppCommunicationPresentationType.PopUp
        is NoScreenDeeplinkCommunication -> EvgenAnalytics.InAppCommunicationPresentationType.NoScreenDeeplink
        else -> EvgenAnalytics.InAppCommunicationPresentationType.Banner
    }
