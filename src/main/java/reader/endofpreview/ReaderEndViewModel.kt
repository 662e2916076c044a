/*
 * Drives a reader panel state from the loaded book and from the chapter the web view reports.
 * Chapter ids from the JS callback are turned into chapters of the loaded metadata and held in a
 * state flow shared from construction. release() reads the current content state and publishes a
 * serial or book panel state; the book variant takes its current chapter from that flow. dismiss()
 * sets the state back to Hidden. openEpisode either navigates to the episode or shows the paywall,
 * depending on subscription access.
 */
package reader.endofpreview

import app.book.model.Book2
import app.reader.book.Chapter
import app.reader.epub.EpubManager
import app.reader.progress2.DialogStateTracker
import app.reader.progress2.ProgressManager
import app.reader.state.ReaderStateSource
import app.subscription.access.SubscriptionManager
import app.util6.reportMissing
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.model.params.EpisodeParams
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import navigation.Router
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import reader.content.ReaderContentState
import paywall.PaywallManager

class ReaderEndViewModel @Inject constructor(
    private val epubManager: EpubManager,
    private val bookManager: ReaderContentState,
    private val coroutineScope: CoroutineScope,
    private val jsCallback: JsCallback,
    private val subscriptionManager: SubscriptionManager,
    private val router: Router,
    private val destinations: ReaderDestinations,
    private val progressManager: ProgressManager,
    private val paywallManager: PaywallManager,
    private val dialogStateTracker: DialogStateTracker
) : ReaderStateSource {

    // Maps chapter ids reported by the web view to the matching chapters of the loaded book.
    class ChapterIdFlow(
        private val upstream: Flow<JsCallback.ChapterIdResult>,
        private val owner: ReaderEndViewModel
    ) : Flow<Chapter> {
        /**
         * Looks up each reported id among the book's chapters; an id with no matching chapter is
         * dropped and nothing is emitted.
         */
        class ChapterMatchCollector(
            private val downstream: FlowCollector<Chapter>,
            private val owner: ReaderEndViewModel
        ) : FlowCollector<JsCallback.ChapterIdResult> {
            override suspend fun emit(value: JsCallback.ChapterIdResult) {
                // Metadata is loaded again for every id, and find returns the first chapter whose
                // id is equal.
                val chapters = owner.epubManager.loadMetadata().chapters

                chapters.find { it.id == value.id }?.let {
                    downstream.emit(it)
                }
            }
        }

        /**
         * Each collector starts its own collection of the upstream callback flow.
         */
        override suspend fun collect(collector: FlowCollector<Chapter>) {
            upstream.collect(ChapterIdFlow.ChapterMatchCollector(collector, owner))
        }
    }

    /**
     * Collection starts eagerly in coroutineScope at construction, so ids reported before anyone
     * subscribes are still tracked; until the first match the value is Chapter.empty.
     */
    private val chapterState = ChapterIdFlow(jsCallback.onChapterId, this).stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        Chapter.empty
    )

    /**
     * Starts Hidden and is exposed only read-only, through getAvailability.
     */
    private val stateFlow = MutableStateFlow<ReaderStateSource.State2>(ReaderStateSource.State2.Hidden)
    private val stateFlowReadOnly = stateFlow.asStateFlow()

    /**
     * Emits once whether the metadata has any chapters; reads false until that load finishes.
     */
    private val purchaseFlow = flow {
        emit(epubManager.loadMetadata().chapters.isNotEmpty())
    }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Serial content wins: LoadedSerial lists episodes even when book chapters exist. Chapters
     * come from metadata already observed, without loading; null metadata counts as empty, so
     * reportMissing runs and the state is left unchanged.
     */
    override fun release() {
        val state = bookManager.observeActions().value
        val chapters = epubManager.observeMetadata().value?.chapters.orEmpty()

        when {
            state is ReaderContentState.ContentLoadState.LoadedSerial -> {
                stateFlow.value = ReaderStateSource.State2.ShownForSerial(
                    episodes = state.episodes,
                    currentBookUuid = state.currentEpisode.uuid,
                    progress = progressManager.currentPercent()
                )
            }
            chapters.isNotEmpty() -> {
                // Uses the id of the last matched chapter, which is Chapter.empty's id if the web
                // view has reported none yet.
                stateFlow.value = ReaderStateSource.State2.ShownForBook(
                    chapters = chapters,
                    currentChapterHref = getEvents().value.id,
                    progress = progressManager.currentPercent()
                )
            }
            else -> reportMissing()
        }
    }

    override fun getState(): StateFlow<Boolean> = purchaseFlow

    override fun getEvents(): StateFlow<Chapter> = chapterState

    /**
     * Closes the tracker and hides the panel, while reset only clears the tracker and leaves the
     * panel state as it is.
     */
    override fun dismiss() {
        dialogStateTracker.close()
        stateFlow.value = ReaderStateSource.State2.Hidden
    }

    override fun reset() {
        dialogStateTracker.clear()
    }

    override fun getAvailability(): StateFlow<ReaderStateSource.State2> = stateFlowReadOnly

    /**
     * With access, navigates to the episode screen without animation; without access, only the
     * paywall is shown, tagged with its payment place.
     */
    override fun openEpisode(episode: Book2) = when {
        subscriptionManager.hasAccessTo(episode) -> {
            router.navigateTo(
                destinations.episode(
                    EpisodeParams.create(episode, ScreenAnimationParam.NONE)
                )
            )
        }
        else -> paywallManager.showPaywall(PaymentPlace.ReaderScreenEndOfPreview)
    }
}
