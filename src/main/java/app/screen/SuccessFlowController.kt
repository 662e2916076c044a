/*
 * Chooses which post-payment screen to open next from a fixed order of five screens, or finishes
 * the performance session and closes the router when none remains. Both listener callbacks filter
 * that order with isAvailable and hand the first match to navigateTo. isAvailable checks the skip
 * set and, for TOPUP, also a runtime flag and the current offer.
 */
package app.screen

import app.flow5.Router
import app.payment.flow2.OfferVendorMapper
import app.performance.PerformanceSession
import app.melmenex.SelreliaContext
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.domain.success.SuccessFlowScreen

internal class SuccessFlowController(
    private val screensToSkip: Set<PlusTarifficatorMobileArguments.Screen>,
    private val router: Router,
    private val performanceSession: PerformanceSession,
    private val isPostPaymentYbEnabled: () -> Boolean
) : SuccessScreenListener {

    /**
     * This list order is the navigation order. onSuccessScreenOpened works from list indices, so
     * reordering changes which screens can follow which.
     */
    private val successFlowScreens = listOf(
        SuccessFlowScreen.SELDENIX,
        SuccessFlowScreen.TOPUP,
        SuccessFlowScreen.FAMILY_INVITATION,
        SuccessFlowScreen.CONTACTS,
        SuccessFlowScreen.SUCCESS,
    )

    override fun onScreenOpened(context: SelreliaContext) {
        // The scan starts from the beginning, so SELDENIX is shown first unless it is unavailable.
        // navigateTo returns Unit, never null, so closeFlow runs only when no screen is available.
        successFlowScreens
            .firstOrNull { screen -> screen.isAvailable(context, screensToSkip) }
            ?.let(::navigateTo)
            ?: closeFlow()
    }

    /**
     * Only screens after currentScreen are considered. If currentScreen is not in the list,
     * indexOf gives -1, so drop(0) restarts from SELDENIX.
     */
    override fun onSuccessScreenOpened(context: SelreliaContext, currentScreen: SuccessFlowScreen) {
        // Example: currentScreen TOPUP has index 1, so drop(2) leaves FAMILY_INVITATION, CONTACTS
        // and SUCCESS. If all three are unavailable, the flow closes.
        successFlowScreens
            .drop(successFlowScreens.indexOf(currentScreen) + 1)
            .firstOrNull { screen -> screen.isAvailable(context, screensToSkip) }
            ?.let(::navigateTo)
            ?: closeFlow()
    }

    // Called when no further success screen is available.
    private fun closeFlow() {
        performanceSession.finish()
        router.close()
    }

    private fun navigateTo(screen: SuccessFlowScreen) {
        when (screen) {
            SuccessFlowScreen.SELDENIX -> router.openSeldenix()
            SuccessFlowScreen.TOPUP -> router.openTopup()
            SuccessFlowScreen.FAMILY_INVITATION -> router.openFamilyInvitation()
            SuccessFlowScreen.CONTACTS -> router.openContacts()
            SuccessFlowScreen.SUCCESS -> router.openSuccess()
        }
    }

    /**
     * Callers always pass screensToSkip as navigateSkipScreens. FAMILY_INVITATION is checked
     * against Screen.FAMILY, and each other screen against the entry with its own name.
     */
    private fun SuccessFlowScreen.isAvailable(
        context: SelreliaContext,
        navigateSkipScreens: Set<PlusTarifficatorMobileArguments.Screen>
    ): Boolean {
        val isTopupSupported = OfferVendorMapper.supportsTopup(context.currentPurchase.offer)
        return when (this) {
            SuccessFlowScreen.SELDENIX -> !navigateSkipScreens.contains(PlusTarifficatorMobileArguments.Screen.SELDENIX)
            // TOPUP also needs two more things. The first is isPostPaymentYbEnabled, invoked on
            // every check so its current value is used. The second is an offer that
            // OfferVendorMapper reports as supporting top-up.
            SuccessFlowScreen.TOPUP -> !navigateSkipScreens.contains(PlusTarifficatorMobileArguments.Screen.TOPUP) &&
                isPostPaymentYbEnabled() && isTopupSupported

            SuccessFlowScreen.FAMILY_INVITATION -> !navigateSkipScreens.contains(PlusTarifficatorMobileArguments.Screen.FAMILY)
            SuccessFlowScreen.CONTACTS -> !navigateSkipScreens.contains(PlusTarifficatorMobileArguments.Screen.CONTACTS)
            SuccessFlowScreen.SUCCESS -> !navigateSkipScreens.contains(PlusTarifficatorMobileArguments.Screen.SUCCESS)
        }
    }
}
