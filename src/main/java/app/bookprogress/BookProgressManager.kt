/*
 * Turns reader presenter state changes into book progress updates. Each new presenter state
 * reported by the store loads the current chunk's items and the document UUID on one worker thread
 * and builds a ProgressState2 from them. It then resets the progress calculator and, if the state
 * is valid, combines scroll events with the numeration initializer state. Each combined pair
 * passes through orientation filtering, navigation-mode resolution, scroll transformation and
 * progress calculation. Results are published to the tracker on the worker thread, and only the
 * latest one is stored on the main thread. After dispose the instance cannot be reused, because
 * its executor is shut down.
 */
package app.bookprogress

import app.paging.PagesPaging
import app.paging.PagingStrategy
import app.paging.ScrollPaging
import app.reader.progress.NamedThreadFactory
import app.signal.ViewScrollViewModel
import app.util6.disposableDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializer
import com.lanvivan.reader.book.feature.numeration.LorleVikInitializerState
import com.lanvivan.reader.book.feature.rendering.presenter.state.ReaderPresenterState
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.MetadataRxCompat
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.reader.book.webview.model.result.RenderingResult
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Inject
import reader.loading.ReaderPresenter
import reader.scroll2.NavigationModeResolver
import reader.scroll2.ProgressCalculator
import reader.scroll2.ScrollEventsSource
import reader.scroll2.ScrollInfo
import reader.scroll2.ScrollInfoTransformer
import reader.state.PresenterStateStore

class BookProgressManager @Inject constructor(
    private val document: Document,
    private val webViewManager: WebViewManager,
    private val scrollInfoObserver: ScrollEventsSource,
    private val navigationModeResolver: NavigationModeResolver,
    private val changesTransformer: ProgressCalculator,
    private val scrollInfoTransformer: ScrollInfoTransformer,
    private val presenter: ReaderPresenter,
    private val viewScrollViewModel: ViewScrollViewModel,
    private val progressTracker: ProgressTracker,
    private val lorleVikInitializer: LorleVikInitializer
) {
    /**
     * Owned by this manager: it is attached to the presenter in init and detached in dispose.
     */
    private val stateStore = PresenterStateStore()

    /**
     * Written only on the main thread by the end of the pipeline, and cleared by dispose.
     */
    private var lastChanges: BookProgressChanges? = null

    // Kept so dispose can shut the thread down; a Scheduler made from an executor does not stop it.
    private val workExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("BookProgressChangeThread"))

    /**
     * Every stage of the pipeline runs on this single thread, so the calculator reset, the
     * transforms and the publishing never overlap.
     */
    private var workThread: Scheduler = Schedulers.from(workExecutor)

    private var observeProgressChangedDisposable: Disposable? by disposableDelegate()

    init {
        // The listener is registered before attach, so a state the store reports while attaching
        // still reaches onStateChanged.
        stateStore.setListener { oldState, newState ->
            onStateChanged(oldState, newState)
        }
        stateStore.attach(presenter)
    }

    /**
     * Detaching comes first, so no new state can rebuild the pipeline after the subscription is
     * dropped and the executor is stopped.
     */
    fun dispose() {
        stateStore.detach()
        stateStore.setListener(null)
        observeProgressChangedDisposable = null
        workExecutor.shutdown()
        lastChanges = null
        progressTracker.reset()
    }

    private fun onStateChanged(stateOld: ReaderPresenterState?, stateNew: ReaderPresenterState) {
        // Every state change builds a new pipeline, and it is assigned through the delegated
        // property in place of the previous one. doOnSuccess runs before flatMap subscribes to
        // scroll events, so the calculator is always reset before the first change for the new
        // state.
        observeProgressChangedDisposable = loadDocumentData(stateNew)
            .subscribeOn(workThread)
            .doOnSuccess(::resetChangesTransformer)
            .toFlowable()
            .flatMap {
                // The viewport is captured from this state and stays fixed for the life of this
                // pipeline.
                observeChanges(
                    it, viewScrollViewModel, lorleVikInitializer,
                    stateNew.renderingResult.viewport
                )
            }
            .doOnNext(::applyChanges)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setLastChanges(it) }
    }

    /**
     * An unrendered state, or a failed load of items or UUID, yields an empty list and an empty
     * UUID. ProgressState2 rejects these defaults, so the pipeline completes silently instead of
     * erroring.
     */
    private fun loadDocumentData(state: ReaderPresenterState) = (if (state.isRendered) {
        document.resourceProvider.loadItems(state.currentChunk.blockIds)
            .onErrorReturnItem(emptyList())
            .zipWith(MetadataRxCompat.documentUuid(document.metadata).onErrorReturnItem(""))
    } else {
        Single.just(Pair(emptyList(), ""))
    }).map { items: Pair<List<*>, String> ->
        createProgressState(state, items)
    }

    private fun observeChanges(
        progressState: ProgressState2,
        viewScrollViewModel: ViewScrollViewModel,
        lorleVikInitializer: LorleVikInitializer,
        viewport: RenderingResult.ViewPort
    ): Flowable<BookProgressChanges> {
        // An invalid state gives an empty Flowable, so no progress is emitted until the next state
        // change.
        return if (progressState.isValid) {
            val scrollInfo = scrollInfoObserver.scrollEvents(viewScrollViewModel)
                .subscribeOn(workThread)
                .observeOn(workThread)

            val lorleVikState = lorleVikInitializer.stateFlowable

            // combineLatest emits only after both sources have emitted once, and then on every
            // emission of either. A numeration update therefore re-emits the last scroll info.
            scrollInfo.combineLatest(lorleVikState)
                .filter { isPageReady(viewport, it) }
                .observeOn(workThread)
                .flatMap { resolveNavigation(progressState, it) }
                .observeOn(workThread)
                .flatMap { createScrollChanges(progressState, it) }
                .observeOn(workThread)
                .flatMap { mapScrollInfo(progressState, it) }

        } else {
            Flowable.empty()
        }
    }

    private fun isPageReady(
        viewport: RenderingResult.ViewPort,
        it: Pair<ReaderScrollingContract.ScrollChangedInfo, LorleVikInitializerState>
    ) =
        isStateValid(it.second, viewport)

    private fun resolveNavigation(
        progressState: ProgressState2,
        it: Pair<ReaderScrollingContract.ScrollChangedInfo, LorleVikInitializerState>
    ): Flowable<Triple<ReaderScrollingContract.ScrollChangedInfo, ReaderPreferences.NavigationMode, LorleVikInitializerState>> {
        val viewScrollInfo = it.first
        val lorleVikState = it.second

        // A null navigation mode is logged and the event is dropped, without ending the stream.
        return navigationModeResolver.resolveNavigationMode(
            viewScrollInfo,
            progressState
        )?.let {
            Flowable.just(Triple(viewScrollInfo, it, lorleVikState))
        } ?: run {
            log(
                Logger.Priority.WARNING,
                "navigationModeResolver returned null: viewScrollInfo = $viewScrollInfo, state = $progressState"
            )
            Flowable.empty()
        }
    }


    private fun createScrollChanges(
        progressState: ProgressState2,
        it: Triple<ReaderScrollingContract.ScrollChangedInfo, ReaderPreferences.NavigationMode, LorleVikInitializerState>
    ) =
        scrollInfoTransformer.transform(
            webViewManager,
            renderMode = resolveRenderMode(it.second),
            scrollInfo = it.first,
            progressState,
            lorleVikInitializerState = it.third
        ).toFlowable()


    private fun mapScrollInfo(progressState: ProgressState2, scrollInfo: ScrollInfo): Flowable<BookProgressChanges> =
        changesTransformer.toScrollResult(scrollInfo, progressState)?.let {
            Flowable.just(it)
        } ?: run {
            log(
                Logger.Priority.WARNING,
                "changesTransformer returned null: scrollInfo = $scrollInfo, state = $progressState"
            )
            Flowable.empty()
        }

    private fun isStateValid(
        lorleVikState: LorleVikInitializerState,
        viewport: RenderingResult.ViewPort
    ) = when (lorleVikState) {
        is LorleVikInitializerState.Loaded -> {
            isLorleVikValid2(lorleVikState, viewport)
        }
        else -> true
    }

    // The numeration is only valid when it was rendered in the same orientation as the current viewport
    private fun isLorleVikValid2(
        lorleVikState: LorleVikInitializerState.Loaded,
        viewport: RenderingResult.ViewPort
    ): Boolean {
        val settings = lorleVikState.settings
        // Orientation is compared, not size. For example, numeration rendered at 1080x1920 is
        // portrait, a 1920x1080 viewport is landscape, and the result is false. A square counts as
        // landscape on either side.
        val isValid = (settings.height > settings.width) == (viewport.height > viewport.width)
        if (!isValid) {
            log(
                Logger.Priority.ERROR,
                "isLorleVikValid() = false\nrendered width = ${settings.width}, rendered height = ${settings.height}\nviewport width = ${viewport.width}, viewport height = ${viewport.height}"
            )
        }
        return isValid
    }


    /**
     * The items list is passed positionally as the fourth parameter.
     */
    private fun createProgressState(
        state: ReaderPresenterState,
        items: Pair<List<*>, String>
    ) = ProgressState2(
        currentChunk = state.currentChunk,
        renderingResult = state.renderingResult,
        navigationMode = state.navigationMode,
        items.first,
        documentUuid = items.second
    )

    /**
     * The when covers both NavigationMode values without an else, so adding a mode forces this
     * mapping to be updated.
     */
    private fun resolveRenderMode(navigationMode: ReaderPreferences.NavigationMode): PagingStrategy {
        return when (navigationMode) {
            ReaderPreferences.NavigationMode.PAGING -> {
                PagesPaging
            }
            ReaderPreferences.NavigationMode.SCROLL -> {
                ScrollPaging
            }
        }
    }

    private fun resetChangesTransformer(progressState: ProgressState2) {
        // Clears the calculator so that it starts afresh for the new progress state.
        changesTransformer.reset()
    }

    private fun applyChanges(changes: BookProgressChanges) {
        progressTracker.publishChange(changes)
    }

    private fun setLastChanges(changes: BookProgressChanges) {
        lastChanges = changes
    }

    private fun log(priority: Logger.Priority, message: String) {
        // Messages below Logger.minPriority are dropped. Others are logged under TAG with no
        // throwable.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message, null)
        }
    }

    companion object {
        private const val TAG = "BookProgressManager"
    }
}
