package crmbanners

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps the ids of the CRM banners the user closed on the showcase pages, for the app's run.
 */
@Singleton
class ClosedCrmBannersManager @Inject constructor() {

    private val closedBannerIds = MutableStateFlow(emptySet<String>())

    fun getClosedBannerIds(): StateFlow<Set<String>> = closedBannerIds.asStateFlow()

    fun closeBanner(crmBannerId: String) {
        closedBannerIds.update { it + crmBannerId }
    }
}
