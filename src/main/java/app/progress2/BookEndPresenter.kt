/*
 * Reacts to book-end events from the web view and decides what the reader shows next. It exposes
 * that decision as a NextEpisodeStatus state flow. For a serial, it reports and marks the current
 * episode FINISHED, then looks for the episode at the next position. It either publishes a switch
 * or wait status, or reopens the serial in the reader. For a single book, it reports, marks it
 * FINISHED and reopens it. showNextEpisode and dismiss are the caller's responses to the published
 * status.
 */
package app.progress2

import app.book.model.Book2
import app.platform.catchAndLogIn
import app.reader.progress2.NextEpisodeController
import app.reader.sync.ReaderAnalyticsTracker
import app.reader.sync.ReaderProvider
import app.subscription.access.SubscriptionManager
import app.usecase2.ChangeBookStateUsecase
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.domain.usecase.serial.ChangeEpisodeStateUsecase
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.params.forBook
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.feature.reader2.webview.HtmlContentBuilder
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import coroutines.CoroutineScope
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import listen.state.VoiceController
import navigation.Router
import paywall.PaywallManager
import reader.content.ReaderContentState
import reader.content.ReaderContentState.ContentLoadState

internal class BookEndPresenter @Inject constructor(
    private val jsCallback: JsCallback,
    private val coroutineScope: CoroutineScope,
    private val bookManager: ReaderContentState,
    private val changeBookStateUsecase: ChangeBookStateUsecase,
    private val chaneEpisodeStateUsecase: ChangeEpisodeStateUsecase,
    private val router: Router,
    private val destinations: ReaderProvider,
    private val paywallManager: PaywallManager,
    private val subscriptionManager: SubscriptionManager,
    private val mainMenuManager: Lazy<VoiceController>,
    private val htmlContentBuilder: HtmlContentBuilder,
    private val reporter: ReaderAnalyticsTracker,
) : NextEpisodeController {

    /**
     * Starts Hidden and goes back to Hidden only through dismiss; processFinishedBook is the only
     * other writer.
     */
    private val mutableState =
        MutableStateFlow<NextEpisodeController.NextEpisodeStatus>(NextEpisodeController.NextEpisodeStatus.Hidden)
    override val state = mutableState.asStateFlow()

    /**
     * Kotlin runs initializers in declaration order, so mutableState already exists when
     * collection starts here.
     */
    init {
        observeBookEnd()
    }

    /**
     * Pushes a new reader session for the episode when access is granted; otherwise only the
     * paywall is shown and the state is left as it is.
     */
    override fun showNextEpisode(nextEpisode: Book2) {
        if (subscriptionManager.hasAccessTo(nextEpisode)) {
            router.navigate(
                destinations.createBookSession(
                    params = forBook(
                        book = nextEpisode,
                        animation = ScreenAnimationParam.NONE,
                    ),
                )
            )
        } else {
            paywallManager.showPaywall(PaymentPlace.ReaderScreenEndOfPreview)
        }
    }

    override fun dismiss() {
        mutableState.value = NextEpisodeController.NextEpisodeStatus.Hidden
    }

    /**
     * Only the two listed load results are handled; the serial case publishes a status, while the
     * book case navigates straight away.
     */
    override suspend fun waitForNextEpisode() {
        when (val content = bookManager.loadPreviousEpisode()) {
            is ContentLoadState.LoadedBook -> processPaywalledEpisode(content.book)
            is ContentLoadState.LoadedSerial -> processFinishedBook(content)
        }
    }

    private suspend fun processFinishedBook(serial: ContentLoadState.LoadedSerial) {
        val episode = serial.currentEpisode
        val episodes = serial.episodes
        // From here on, serial is the serial's own Book2, which is what navigateToEpisode
        // receives.
        val serial = serial.serial
        val logScriptName = htmlContentBuilder.scriptName
        reporter.sendSerialFinished(serial, episode, logScriptName)

        chaneEpisodeStateUsecase.changeStateAwaitWithDefaults(episode, state = ICard.State.FINISHED)

        // A missing position counts as 0, so the search looks for position 1. Example: at position
        // 3, the first episode with position 4 is chosen.
        val currentPosition = episode.extraInfo?.episodePosition ?: 0
        val nextEpisode = episodes.firstOrNull { it.extraInfo?.episodePosition == currentPosition + 1 }

        // With no next episode, the serial itself is reopened instead of a status being shown.
        if (nextEpisode == null) {
            navigateToEpisode(serial)
        } else {
            if (nextEpisode.isAvailable()) {
                mutableState.value = NextEpisodeController.NextEpisodeStatus.ShowSwitchToNextEpisode(nextEpisode)
            } else {
                mutableState.value = NextEpisodeController.NextEpisodeStatus.ShowWaitForNextEpisode
            }
        }
    }

    private suspend fun processPaywalledEpisode(book: Book2) {
        reporter.sendBookFinished(book, htmlContentBuilder.scriptName)
        changeBookStateUsecase.changeState(book, state = ICard.State.FINISHED)
        navigateToEpisode(book)
    }

    /**
     * The Lazy delays creating the VoiceController until this first get. Uses replace, unlike the
     * navigate call in showNextEpisode.
     */
    private fun navigateToEpisode(book: Book2) {
        mainMenuManager.get().resume()
        router.replace(destinations.createReaderFromSource(book))
    }

    /**
     * onEach handles events one at a time, so a second book end waits for the previous
     * waitForNextEpisode to return.
     */
    private fun observeBookEnd() {
        jsCallback.onBookEnd
            .onEach { waitForNextEpisode() }
            .catchAndLogIn(coroutineScope)
    }
}
