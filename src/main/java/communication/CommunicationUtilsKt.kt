package communication

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.BottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.FullScreenCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.noscreen.NoScreenDeeplinkCommunication
import communication.model.ActionBannerProvider
import communication.model.ClosableBannerContent
import communication.model.TitleCommunication

/**
 * Communications that are not ActionBannerProvider report an empty subtitle instead of null, so
 * analytics always get a string.
 */
internal val Communication.subtitleOrEmpty: String
    get() = (this as? ActionBannerProvider)?.subtitle ?: ""

internal val Communication.titleOrEmpty: String
    get() = (this as? TitleCommunication)?.title ?: ""

/**
 * A non-null customDescription always wins, even when empty; only a null falls back to the banner
 * description, then to an empty string.
 */
internal fun Communication.descriptionOrEmpty(customDescription: String? = null): String =
    customDescription ?: (this as? ClosableBannerContent)?.description ?: ""

/**
 * Any type not matched below, including future subclasses, is reported as Banner, so new
 * full-screen-like kinds must be added here explicitly.
 */
internal val Communication.presentationType: EvgenAnalytics.InAppCommunicationPresentationType
    get() = when (this) {
        is FullScreenCommunication -> EvgenAnalytics.InAppCommunicationPresentationType.FullScreen
        is BottomSheetCommunication -> EvgenAnalytics.InAppCommunicationPresentationType.PopUp
        is NoScreenDeeplinkCommunication -> EvgenAnalytics.InAppCommunicationPresentationType.NoScreenDeeplink
        else -> EvgenAnalytics.InAppCommunicationPresentationType.Banner
    }
