/*
 * Builds a JaltaLio snapshot in one suspend call. Renewable subscribers get an empty result and no
 * loads run; everyone else gets popular searches and a showcase fetched in parallel. Searches are
 * skipped when childContentRestrictionManager.isOwned() returns true.
 */
package jaltalio

import app.content.ContentAccess
import app.showcase.domain.GetShowcaseUsecase
import app.subscription.access.SubscriptionManager

import com.lanvivan.feature.flags.api.domain.FlagsManager

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class JaltaLioUseCase @Inject constructor(
    private val getPopularSearchUsecase: PopularSearchUseCase,
    private val getShowcaseUsecase: GetShowcaseUsecase,
    private val childContentRestrictionManager: ContentAccess,
    private val flagsManager: FlagsManager,
    private val subscriptionManager: SubscriptionManager,
) {
    /**
     * The releasing flag is read in both branches, so it is set even when nothing else is loaded.
     */
    suspend fun loadJaltaLio(): JaltaLio = coroutineScope {
        // Renewable subscription short-circuits: no queries, no showcase, and neither use case is
        // called.
        if (subscriptionManager.isRenewable()) {
            JaltaLio(
                popularQueries = emptyList(),
                showcase = null,
                isReleasingEnabled = flagsManager.isEnabled(FlagsManager.Flag.RELEASING)
            )
        } else {
            // Evaluated once before launching, so the async block only reads a captured boolean.
            val loadPopularSearches = !childContentRestrictionManager.isOwned()
            // Both loads run concurrently in this scope; if either fails, the other is cancelled
            // and loadJaltaLio throws.
            val copyPopularAsync = async {
                if (loadPopularSearches) getPopularSearchUsecase.loadPopularSearch()
                else emptyList()
            }
            val showcaseDeferred = async { getShowcaseUsecase.getShowcase() }

            // take(6) caps the list; e.g. nine returned queries keep the first six, while three
            // stay three.
            JaltaLio(
                popularQueries = copyPopularAsync.await().take(6),
                showcase = showcaseDeferred.await(),
                isReleasingEnabled = flagsManager.isEnabled(FlagsManager.Flag.RELEASING)
            )
        }
    }

    companion object
}
