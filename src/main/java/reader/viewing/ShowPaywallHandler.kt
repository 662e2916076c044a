/*
 * Calls the paywall action once per handler when a reader without access overscrolls the last page
 * of a preview, but not on the launch page.
 */
package reader.viewing

import app.book.model.Comicbook
import app.subscription.access.SubscriptionManager
import com.lanvivan.common.logger.Logger
import position2.PositionTracker
import position2.PositionTracker.PositionHandler.PositionInfo

internal class ShowPaywallHandler(
    private val subscriptionManager: SubscriptionManager,
    private val comicbookProvider: () -> Comicbook?,
    private val showPaywallAction: () -> Unit) : PositionTracker.PositionHandler {

    /**
     * Set once and never cleared, so later overscrolls on this instance show nothing.
     */
    private var paywallShown = false

    override fun onPositionChanged(pageIndex: Int, info: PositionInfo) {
        if (!info.isConfirmed) return

        val comicbook = comicbookProvider()
        if (comicbook == null) return

        // Access is checked on every confirmed position once a comic is available, before the
        // other conditions are tested.
        val noAccess = !subscriptionManager.hasAccessTo(comicbook)

        if (
            noAccess &&
            !paywallShown &&
            !info.isLaunchPage &&
            info.isPreview &&
            info.isLastPage &&
            info.isOverScroll
        ) {
            // Set before the action runs, so a position change triggered during the action cannot
            // show the paywall twice.
            paywallShown = true

            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, TAG, "handle(): show paywall (page = $pageIndex)", null)
            }
            showPaywallAction()
        }
    }

    companion object {
        private const val TAG = "ShowPaywallHandler"
    }
}
