/*
 * Drives a paged book web view: it turns page-flip requests into web view page changes and can
 * cover each change with bitmap snapshots that slide across. It also shows a progress or error
 * overlay while content in the reading direction is loading or has failed. A flip captures the
 * current page into an image view over the web view, moves the web view, then animates the image
 * view. One atomic flag per direction stops a second flip in that direction from starting while
 * one is running. Loading state arrives through bindViewModels, is held in contentStateInfo and is
 * redrawn by updateState; release drops subscriptions and the style registration.
 */
package com.lanvivan.reader.book.feature.rendering.view

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.reader.di.ReadingProgressProvider
import animations.setAnimationCallbacks
import app.signal.BookLoadingRetryViewModel
import app.style.StyleManager
import styling.toRoleViews
import app.util6.disposableDelegate
import utils.unexpectedBranch
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.Direction
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.DirectionLoadingStateInfo
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.State
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.webview.ReaderWebView
import com.lanvivan.reader.book.webview.manager.WebViewManager
import com.lanvivan.styler.Background
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * placeholderImageView is the sliding cover used by both directions, while
 * placeholderImageViewBack holds the outgoing page during a backward flip.
 */
internal class ReaderPagingView @Inject constructor(
    private val webView: ReaderWebView,
    private val webViewManager: WebViewManager,
    private val helperView: WebViewContentPlaceholderView,
    private val placeholderImageView: ImageView,
    private val placeholderImageViewBack: ImageView,
    private val progressProvider: ReadingProgressProvider,
) : ReaderScrollingContract {

    private var bookLoadingDisposable: Disposable? by disposableDelegate()

    private var bookLoadingInDirectionViewModelDisposable: Disposable? by disposableDelegate()

    private var viewScrollChangingViewModelDisposable: Disposable? by disposableDelegate()

    /**
     * Latest direction state; assigning a value different from the current one re-runs
     * updateState. It starts at the empty state and is reset to it, and updateState shows no
     * overlay for that state.
     */
    private var contentStateInfo: DirectionLoadingStateInfo by Delegates.observable(
        DirectionLoadingStateInfo.empty
    ) { prop, old, new ->
        if (old != new) {
            updateState()
        }
    }

    /**
     * Set while a backward flip chain runs. It is cleared when the flip finishes, when the chain
     * errors, or when a forward flip starts.
     */
    private val previousPageLoading = AtomicBoolean()

    /**
     * Forward counterpart of previousPageLoading, cleared at slide end, on error, or when a
     * backward flip is ready.
     */
    private val nextPageLoading = AtomicBoolean()

    /**
     * Holds the animated flip chains so release can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * First used by the init block, so webView must be usable at construction.
     */
    private val backgroundFills by lazy { createBackgroundFills() }

    init {
        // Paired with the unregister in release.
        StyleManager.register(backgroundFills)
    }

    private fun createBackgroundFills(): Set<Any> {
        return setOf(
            toRoleViews(Background.READER_FILL, webView)
        )
    }

    /**
     * Handles only LOADING and ERROR. updateState calls it for every state except EMPTY and
     * CONTENT, so any other state value throws here.
     */
    private fun showLoadingState(state: DirectionLoadingStateInfo) {
        when (state.state) {
            State.LOADING -> helperView.showProgress()
            // An ERROR state must carry a message resource, or the non-null assertion throws.
            State.ERROR -> helperView.showError(state.messageRes!!, state.throwable)
            else -> throw IllegalStateException("Unexpected state ${state.state}")
        }
    }

    /**
     * With toLeft, the cover slides from 0 to one full width left, e.g. 0 to -1080 for width 1080,
     * which uncovers the web view. Otherwise it slides in from -1080 to 0. onEnd runs when the 200
     * ms animation ends.
     */
    private fun slidePage(toLeft: Boolean, onEnd: () -> Unit) {
        val translateAnim = if (toLeft) {
            TranslateAnimation(0f, -placeholderImageView.width.toFloat(), 0f, 0f)
        } else {
            TranslateAnimation(-placeholderImageView.width.toFloat(), 0f, 0f, 0f)
        }
        translateAnim.duration = 200
        translateAnim.setAnimationCallbacks(
            onEnd = { anim ->
                onSlideFinished(onEnd, anim)
            }
        )
        // If the lifecycle is in CREATED, the animation is skipped and onEnd runs at once, so the
        // flag and visibility still reset. With no owner the state is null and the animation runs.
        val lifecycleOwner = placeholderImageView.findViewTreeLifecycleOwner()
        val state = lifecycleOwner?.lifecycle?.currentState
        if(state == Lifecycle.State.CREATED) {
            onEnd.invoke()
        } else {
            placeholderImageView.startAnimation(translateAnim)
        }
    }

    private fun onSlideFinished(onEnd: () -> Unit, animation: Animation) {
        onEnd()
    }

    private fun onLoadingStateChanged(state: LoadingStateSource.ViewState) {
        when (state) {
            LoadingStateSource.ViewState.LoadingState -> helperView.showProgress()
            LoadingStateSource.ViewState.ContentState -> helperView.hide()

            is LoadingStateSource.ViewState.ErrorState -> helperView.showError(
                state.errorCode,
                state.throwable
            )
        }
    }

    /**
     * Runs as a filter on the io scheduler. It keeps paging-mode states and logs them at debug
     * level, and logs any other mode at error level before dropping it.
     */
    private fun isPagingMode(state: DirectionLoadingStateInfo): Boolean {
        val pagingMode = (state.navigationMode == ReaderPreferences.NavigationMode.PAGING)
        // States outside of paging mode are logged as errors
        "onDirectionLoadingStateFlowable(): state = $state".let { message ->
            val priority = if (pagingMode)
                Logger.Priority.DEBUG
            else
                Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "BookReaderPagingView", message, null)
            }
        }
        return pagingMode
    }

    /**
     * Storing a changed state already triggers updateState; the explicit call makes it run for a
     * repeated equal state too.
     */
    private fun onDirectionStateChanged(state: DirectionLoadingStateInfo) {
        this@ReaderPagingView.contentStateInfo = state
        this@ReaderPagingView.updateState()
    }

    private fun onScrollInfoChanged() {
        this@ReaderPagingView.updateState()
    }

    /**
     * The idle flag is true only for ScrollState.IDLE, and the navigation mode is always reported
     * as PAGING.
     */
    private fun toScrollState(info: ReaderWebView.ScrollInfo): ReaderScrollingContract.ScrollChangedInfo {
        val (x, y, state, isScrollOverridden) = info
        return ReaderScrollingContract.ScrollChangedInfo(
            x,
            y,
            state == ReaderWebView.ScrollState.IDLE,
            isScrollOverridden,
            ReaderPreferences.NavigationMode.PAGING,
        )
    }

    private fun logScrollState(info: ReaderScrollingContract.ScrollChangedInfo) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "BookReaderPagingView", "onScrollChangedFlowable(): $info", null)
        }
    }

    /**
     * Covers the web view with the current page before it moves forward.
     */
    private fun onNextBitmapCaptured(bitmap: Bitmap) {
        placeholderImageView.setImageBitmap(bitmap)
        ViewUtils.show(placeholderImageView)
    }

    private fun startNextPageFlip() = webViewManager.showNextPage()


    /**
     * Completes the observer at once, so the chain ends before the slide does. nextPageLoading
     * stays set until the slide's end callback.
     */
    private fun onNextPageFlipStarted(observer: CompletableObserver) {
        previousPageLoading.set(false)
        slidePage(toLeft = true, onEnd = {
            onNextPageFlipFinished()
        })
        observer.onComplete()
    }

    /**
     * Runs at slide end or on any forward-chain error, so another forward flip may start.
     */
    private fun onNextPageFlipFinished() {
        ViewUtils.hide(placeholderImageView)
        nextPageLoading.set(false)
    }

    private fun logNextPageError(e: Throwable) {
        if (Logger.Priority.ERROR >= Logger.minPriority) {
            Logger.log(Logger.Priority.ERROR, "BookReaderPagingView", "goToNext(): ", e)
        }
    }

    /**
     * The current page goes onto the back placeholder, which hides the web view's move back. The
     * move's completion becomes true for the next step.
     */
    private fun onPreviousBitmapCaptured(bitmap: Bitmap): SingleSource<Boolean> {
        placeholderImageViewBack.setImageBitmap(bitmap)
        ViewUtils.show(placeholderImageViewBack)
        return webViewManager
            .showPreviousPage()
            .toSingleDefault(true)
    }

    /**
     * Snapshots the web view after it has moved back; the Boolean is ignored.
     */
    private fun captureSnapshotForPrevious(isPrevious: Boolean) = webViewManager
        .captureSnapshotCanvas()
        .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Puts the previous page on the cover and slides it in from the left; the backward flag clears
     * only at slide end.
     */
    private fun onPreviousPageFlipReady(bitmap: Bitmap) {
        placeholderImageView.setImageBitmap(bitmap)
        nextPageLoading.set(false)
        slidePage(toLeft = false, onEnd = {
            onPreviousPageFlipFinished()
        })
    }

    /**
     * Runs at slide end or on a backward-chain error.
     */
    private fun onPreviousPageFlipFinished() {
        ViewUtils.hide(placeholderImageViewBack)
        previousPageLoading.set(false)
    }

    protected val isLastPageReached: Boolean
        get() {
            // 1 px tolerance. Example: contentWidth 3000, pageWidth 1000, scrollX 1000 gives 3000
            // - 3000 = 0, so this holds one page before the last-page test in updateState.
            val isLastPageVisible = webView.contentWidth - (webView.scrollX + webView.metrics.pageWidth * 2) <= 1
            val isLoadingOrError =
                (contentStateInfo.state == State.LOADING || contentStateInfo.state == State.ERROR)
            return isLastPageVisible && isLoadingOrError
        }

    protected val isFirstPageReached: Boolean
        get() {
            // True for scrollX up to pageWidth + 1, e.g. 0 or 1000 with pageWidth 1000, so it
            // covers the first two pages.
            val isFirstPageVisible = webView.scrollX - webView.metrics.pageWidth <= 1
            val isLoadingOrError = contentStateInfo.state == State.LOADING ||
                    contentStateInfo.state == State.ERROR
            return isFirstPageVisible && isLoadingOrError
        }

    /**
     * Assigning the empty state last re-runs updateState, which hides the overlay if a state was
     * held.
     */
    private fun resetViews() {
        viewScrollChangingViewModelDisposable = null
        bookLoadingDisposable = null
        bookLoadingInDirectionViewModelDisposable = null
        helperView.setOnRetryListener(null)
        ViewUtils.reset(helperView)
        contentStateInfo = DirectionLoadingStateInfo.empty
    }

    /**
     * EMPTY and CONTENT hide the overlay. Otherwise the loading or error UI shows only on the edge
     * page in the state's direction: forward at the last page, backward at the first.
     */
    private fun updateState() {
        // Only an offset of exactly 0 counts as the first page.
        val isFirstPageVisible = webView.scrollX == 0
        // Example: contentWidth 3000, scrollX 2000, pageWidth 1000 gives 0, so the last page is
        // visible.
        val isLastPageVisible = webView.contentWidth - (webView.scrollX + webView.metrics.pageWidth) <= 1
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                "BookReaderPagingView",
                "updateState(): " +
                        "isFirstPageVisible = $isFirstPageVisible, " +
                        "isLastPageVisible = $isLastPageVisible",
                null
            )
        }
        when (contentStateInfo.state) {
            State.EMPTY,
            State.CONTENT -> helperView.hide()

            else -> {
                // Any direction other than FORWARD or BACKWARD goes to unexpectedBranch.
                when (contentStateInfo.direction) {
                    Direction.FORWARD -> {
                        if (isLastPageVisible) {
                            showLoadingState(contentStateInfo)
                        } else {
                            helperView.hide()
                        }
                    }

                    Direction.BACKWARD -> {
                        if (isFirstPageVisible) {
                            showLoadingState(contentStateInfo)
                        } else {
                            helperView.hide()
                        }
                    }

                    else -> unexpectedBranch()
                }
            }
        }
    }

    /**
     * Both state streams hide the overlay when they terminate. Each call replaces the held
     * subscriptions.
     */
    fun bindViewModels(
        bookLoadingViewModel: LoadingStateSource,
        bookLoadingInDirectionViewModel: BookLoadingInDirectionViewModel,
        bookLoadingRetryViewModel: BookLoadingRetryViewModel,
    ) {
        bookLoadingDisposable = bookLoadingViewModel
            .states()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                helperView.hide()
            }
            .subscribe { onLoadingStateChanged(it) }
        // Filtering and its logging run on the io scheduler; only the handling returns to the main
        // thread.
        bookLoadingInDirectionViewModelDisposable = bookLoadingInDirectionViewModel
            .observeState()
            .observeOn(Schedulers.io())
            .filter { isPagingMode(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                helperView.hide()
            }
            .subscribe { onDirectionStateChanged(it) }
        helperView.setOnRetryListener {
            bookLoadingRetryViewModel.retryCompat()
        }
        // Re-runs updateState once a direction state is held. It has no observeOn, so it runs on
        // the thread that emits scroll events.
        viewScrollChangingViewModelDisposable = webView
            .onScrollChangedFlowable()
            .filter { contentStateInfo != DirectionLoadingStateInfo.empty }
            .subscribe { onScrollInfoChanged() }
    }

    override fun scrollChanges(): Flowable<ReaderScrollingContract.ScrollChangedInfo> = webView
        .onScrollChangedFlowable()
        .map { toScrollState(it) }
        .doOnNext { logScrollState(it) }

    /**
     * Three routes. With animate set and isFirstPageReached true, nothing moves and the backward
     * state resets. At progress 0.0, or with flip animation off, the web view jumps back
     * uncovered. Otherwise an animated flip starts if none is running; animate gates only the
     * first route.
     */
    override fun goToPrevious(animate: Boolean) {
        if (animate && isFirstPageReached) {
           if (isFirstPageReached) {
               ViewUtils.hide(placeholderImageViewBack)
               ViewUtils.hide(placeholderImageView)
               previousPageLoading.set(false)
               return
           }
        } else if (progressProvider.progress == 0.0 || !ReaderPreferences.isPageFlipAnimEnabled) {
            ViewUtils.hide(placeholderImageViewBack)
            ViewUtils.hide(placeholderImageView)
            webViewManager.showPreviousPage().subscribe()
        } else {
            if (previousPageLoading.compareAndSet(false, true)) {
                // Snapshot, show it behind, move back, snapshot again, slide in; any error runs
                // onPreviousPageFlipFinished.
                val disposable = webViewManager
                    .captureSnapshotCanvas()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        onPreviousBitmapCaptured(it)
                    }
                    .flatMap {
                        captureSnapshotForPrevious(it)
                    }
                    .map {
                        onPreviousPageFlipReady(it)
                    }
                    .subscribe({}, { onPreviousPageFlipFinished() })
                disposables += disposable
            }
        }
    }

    /**
     * Mirrors goToPrevious for the end of the book, with progress 1.0 as the jump case.
     */
    override fun goToNext(animate: Boolean) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                "BookReaderPagingView",
                "goToNext: isNextPageLoading() = $isLastPageReached, progress = ${progressProvider.progress}, prepareGoToNextPageAnimInProgress = $nextPageLoading",
                null
            )
        }
        if (animate && isLastPageReached) {
            if (isLastPageReached) {
                ViewUtils.hide(placeholderImageView)
                ViewUtils.hide(placeholderImageViewBack)
                nextPageLoading.set(false)
                return
            }
        } else if (progressProvider.progress == 1.0 || !ReaderPreferences.isPageFlipAnimEnabled) {
            ViewUtils.hide(placeholderImageViewBack)
            ViewUtils.hide(placeholderImageView)
            webViewManager.showNextPage().subscribe()
        } else {
            // Requests made while a forward chain runs are dropped.
            if (nextPageLoading.compareAndSet(false, true)) {
                // Snapshot onto the cover, move forward, then slide the cover away on the main
                // thread; errors are logged, then the cover hides and the flag clears.
                val disposable = webViewManager
                    .captureSnapshotCanvas()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map { onNextBitmapCaptured(it) }
                    .flatMapCompletable {
                        startNextPageFlip()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(CompletableSource { onNextPageFlipStarted(it) })
                    .doOnError {  logNextPageError(it) }
                    .subscribe({}, { onNextPageFlipFinished() })
                disposables += disposable
            }
        }
    }

    /**
     * Never consumes touch events.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun release() {
        resetViews()
        StyleManager.unregister(backgroundFills)
        // clear disposes the flip chains but leaves the composite usable.
        disposables.clear()
    }

    companion object
}
