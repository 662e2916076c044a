/*
 * Decides whether a book may show market links and opens a chosen link. getMarketLinks first
 * checks isMarketAvailable against feature flags, the release flag, the book kind and state, and
 * the user's country. It then fills each flag-supplied URL template with the book's data and keeps
 * only valid URLs. onMarketClick runs navigation on the injected scope and reports loading and
 * errors through caller callbacks. The shared job field allows only one navigation to run at a
 * time.
 */
package app.market

import android.net.Uri
import android.webkit.URLUtil
import app.analytics.events.AppScreenRouter
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.TextBook
import app.link.ContentLink
import app.navigation.Router
import app.platform.launchSafeWith
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.compose.components.snippets.MarketType
import com.lanvivan.core.ui.compose.components.snippets.MarketType.CHITAI_GOROD
import com.lanvivan.core.ui.compose.components.snippets.MarketType.YANDEX
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag.CHITAI_GOROD_MARKET_LINK_TITLE_EXP
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag.CHITAI_GOROD_MARKET_LINK_URL
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag.MARKET_ENABLED
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag.MARKET_URL
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag.RELEASING
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag.REMOVE_MARKET_MVP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import javax.inject.Inject

class MarketController @Inject constructor(
    private val flagsManager: FlagsManager,
    private val router: Router,
    private val destinations: AppScreenRouter,
    private val preferences: Preferences,
    private val passportWrapper: PassportAuthorizer,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * Holds the last navigation job, so repeated clicks can be ignored while it runs.
     */
    private var job: Job? = null

    /**
     * Returns an empty list for any book that fails the availability checks.
     */
    fun getMarketLinks(book: Book): List<MarketLink> {
        return book.takeIf { isMarketAvailable(it) }
            ?.let { buildMarketLinks(it) }
            ?: emptyList()
    }

    fun onMarketClick(
        link: MarketLink,
        onError: (Throwable) -> Unit,
        onUpdateLoading: (Boolean) -> Unit,
    ) {
        // Drops the click while an earlier navigation is still active.
        if (job?.isActive == true) return

        job = coroutineScope.launchSafeWith(
            {
                onUpdateLoading(true)
                Logger.d(TAG, "onMarketClick(): navigate to ${link.url}")

                // Yandex links are routed through the passport authorization URL. Other market
                // types are opened as they are.
                val url = when (link.type) {
                    YANDEX -> passportWrapper.getAuthorizationUrl(link.url)
                    else -> link.url
                }
                val deeplinkScreen = destinations.createSession(ContentLink(url))
                router.navigateTo(deeplinkScreen)

                // brief pause before the loading state is cleared
                delay(500)
                onUpdateLoading(false)
            },
            {
                // Failures from the block above land here, which clears loading before reporting.
                handleMarketError(onUpdateLoading = onUpdateLoading, onError = onError, it)
            }
        )
    }

    // region private
    private fun buildMarketLinks(book: Book): List<MarketLink> =
        sequenceOf<Pair<String?, MarketType>?>(
            flagsManager.getString(MARKET_URL) to YANDEX,
            (flagsManager.getString(CHITAI_GOROD_MARKET_LINK_URL) to CHITAI_GOROD).takeIf {
                // The Chitai Gorod entry becomes null unless its experiment flag is on, and
                // filterNotNull then drops it. Yandex always comes first in the result.
                flagsManager.isEnabled(CHITAI_GOROD_MARKET_LINK_TITLE_EXP)
            }
        )
            .filterNotNull()
            .mapNotNull { buildLinkPair(book, it) }
            .filter { isValidLink(it) }
            .map { toLinkRequest(book, it) }
            .toList()
            .also {
                Logger.d(TAG, "build market links: valid links: $it")
            }

    private fun buildLinkPair(
        book: Book,
        pair: Pair<String?, MarketType>
    ): Pair<String, MarketType>? {
        val (templateLink, type) = pair
        // A missing template yields null, which removes that market from the list.
        return templateLink?.let { fillTemplate(it, book) to type }
    }

    private fun toLinkRequest(
        book: Book,
        pair: Pair<String, MarketType>
    ): MarketLink {
        val (link, type) = pair
        // Combines the book, the filled URL and the market type into a MarketLink.
        return MarketLink(book, link, type)
    }

    private fun isValidLink(link: Pair<String, MarketType>): Boolean {
        (link.first).let {
            // A URL must both pass URLUtil's check and be non-blank to be kept.
            if (!URLUtil.isValidUrl(it) || it.isBlank()) return false
        }

        return true
    }

    private fun fillTemplate(template: String, book: Book): String {
        // Builds the search text from the title and up to two narrator names. For example, "Dune"
        // with narrators A, B and C gives "Dune A B", encoded as "Dune%20A%20B". With no
        // narrators, it leaves a trailing encoded space.
        val value = Uri.encode(
            "${book.title} ${
                book.narrators.take(2).joinToString(" ") { it.name }
            }"
        )
        val campaignValue = Uri.encode(book.uuid)

        // Replaces every occurrence of each placeholder. A template without placeholders is
        // returned unchanged.
        return template
            .replace("[text_value]", value)
            .replace("[utm_campaign_value]", campaignValue)
    }

    private fun isMarketAvailable(book: Book): Boolean {
        val isMarketEnabled = flagsManager.isEnabled(MARKET_ENABLED)
        val isReleasing = RELEASING.isOn
        // Serial text books are excluded. Audiobooks pass regardless of other fields.
        val isTextOrAudio = (book is TextBook && !book.isSerial) || book is Audiobook
        val isSelfUpload = book.isAdult
        // Compares case-insensitively, so "ru" also matches, while a missing or different country
        // fails.
        val userCountryIsRu = "RU".equals(preferences.userCountry, ignoreCase = true)

        val removeMvpFeatureFlag = flagsManager.isEnabled(REMOVE_MARKET_MVP)
        // Invisible books are rejected only when REMOVE_MARKET_MVP is on. Rated books are always
        // rejected.
        val bookIsAvailable = when {
            !(book.isVisible) && removeMvpFeatureFlag -> false
            book.isRated -> false
            else -> true
        }

        Logger.d(
            TAG,
            "isAllRequirementsSatisfied(): book.uuid ${book.uuid}, isMarketEnabled $isMarketEnabled, " +
                "isReleasing $isReleasing, isTextOrAudio $isTextOrAudio, isSelfUpload $isSelfUpload, " +
                "userCountryIsRu $userCountryIsRu, bookIsAvailable $bookIsAvailable"
        )

        // All six conditions must hold, so any single failing check hides the market links.
        return isMarketEnabled &&
                !isReleasing &&
                isTextOrAudio &&
                !isSelfUpload &&
                userCountryIsRu &&
                bookIsAvailable
    }

    private fun handleMarketError(
        onUpdateLoading: (Boolean) -> Unit,
        onError: (Throwable) -> Unit,
        throwable: Throwable
    ) {
        // Clears loading first, so the UI doesn't stay stuck if onError throws or navigates away.
        onUpdateLoading(false)
        onError(throwable)
        Logger.e(TAG, "onMarketClick():", throwable)
    }

    /**
     * Reads a flag through the injected flagsManager, which is why it is declared inside the
     * class.
     */
    private val FlagsManager.Flag.isOn: Boolean
        get() = flagsManager.isEnabled(this)

    internal companion object {
        private const val TAG = "MarketController"
    }
    // endregion
}
