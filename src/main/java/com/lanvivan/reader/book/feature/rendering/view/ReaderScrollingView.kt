/*
 * Drives a web view that shows a book in scroll mode: it turns the web view's raw scroll callbacks
 * into ScrollChangedInfo records and runs animated scrolls as Completables. Loading, error and
 * retry states from a view model are shown on a placeholder view. That happens through a
 * main-thread subscription set up in bindViewModel and dropped in clearBookLoading or release.
 * Style bindings for the web view are registered on construction and unregistered in release, so
 * release belongs at the end of the view's life. Touch input is swallowed while synthesis playback
 * has started.
 */
package com.lanvivan.reader.book.feature.rendering.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.webview.ReaderWebView
import com.lanvivan.styler.Background
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import app.signal.BookLoadingRetryViewModel
import app.util6.disposableDelegate
import app.style.RoleBindings
import app.style.StyleManager
import reader.synthesis.SynthesisUiManager

class ReaderScrollingView @Inject constructor(
    private val webView: ReaderWebView,
    private val helperView: WebViewContentPlaceholderView,
    private val synthesisUIManager: Provider<SynthesisUiManager>,
) : ReaderScrollingContract {

    companion object {
        private fun scrollWebViewTo(webView: ReaderWebView, to: Int) {
            webView.scroll(webView.scrollX, to)
        }

        /**
         * Animates scrollY linearly over 300 ms by the given offset, emits each frame's value, and
         * completes the emitter when the animation ends. Negative offsets are clamped so the
         * target never goes below zero: at scrollY 100 and offset -300, maxOffsetUp is 100 and the
         * animation runs from 100 to 0. Positive offsets are not clamped.
         */
        private fun runScrollAnimation(multiplier: Int, webView: ReaderWebView, emitter: FlowableEmitter<Int>) {

            val maxOffsetUp = min(webView.scrollY, abs(multiplier))
            val correctedMultiplier = if (multiplier.sign < 0) -maxOffsetUp else multiplier

            val scrollAnimator = ValueAnimator.ofInt(webView.scrollY, webView.scrollY + correctedMultiplier)
            with(scrollAnimator) {
                duration = 300
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) = emitter.onComplete()
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                })
                addUpdateListener { emitAnimatedValue(emitter, it) }
                interpolator = LinearInterpolator()
                start()
            }
        }

        private fun emitAnimatedValue(emitter: FlowableEmitter<Int>, it: ValueAnimator) {
            val animatedValue = it.animatedValue as Int
            emitter.onNext(animatedValue)
        }

        /**
         * Ignores the value; through flatMapCompletable, the resulting Completable finishes once
         * the source Flowable completes.
         */
        private fun completeScroll(value: Int): Completable {
            return Completable.complete()
        }

        private fun createStyleableViews(v: ReaderScrollingView): Set<StyleManager.StyleableViews> {
            return setOf(RoleBindings.bind(Background.READER_FILL, v.webView))
        }

        /**
         * isConfirmed is true only for the IDLE state, and the mode is always SCROLL.
         */
        private fun toScrollChangedInfo(it: ReaderWebView.ScrollInfo): ScrollChangedInfo {
            val (scrollX, scrollY, scrollState, isOverscroll) = it
            return ScrollChangedInfo(
                scrollX = scrollX,
                scrollY = scrollY,
                isConfirmed = scrollState == ReaderWebView.ScrollState.IDLE,
                isOverscroll = isOverscroll,
                navigationMode = ReaderPreferences.NavigationMode.SCROLL
            )
        }

        /**
         * The priority check comes first, so the message string is only built when debug logging
         * is enabled.
         */
        private fun logScrollChange(it: ScrollChangedInfo) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "BookReaderScrollingView", "onScrollChangedFlowable(): $it", null)
            }
        }
    }

    /**
     * Lazy, so the same set instance is passed to both register and unregister.
     */
    private val styleableViews: Set<StyleManager.StyleableViews> by lazy { createStyleableViews(this) }

    private var bookLoadingDisposable: Disposable? by disposableDelegate()

    init {
        StyleManager.register(styleableViews)
    }

    /**
     * Nothing runs until subscription, and each subscriber starts its own animator. LATEST keeps
     * only the newest frame value if the consumer falls behind. Each value moves the web view
     * vertically while keeping its current scrollX.
     */
    private fun createScrollCompletable(webView: ReaderWebView, to: Int): Completable {
        return Flowable.create<Int>(
            { emitter -> runScrollAnimation(to, webView, emitter) },
            BackpressureStrategy.LATEST
        )
            .doOnNext { scrollWebViewTo(webView, it) }
            .flatMapCompletable { completeScroll(it) }
    }

    fun clearBookLoading() {
        bookLoadingDisposable = null
        helperView.onRetryListener = null
        ViewUtils.gone(helperView)
    }

    override fun scrollChanges(): Flowable<ScrollChangedInfo> {
        return webView
            .onScrollChangedFlowable()
            .map(::toScrollChangedInfo)
            .doOnNext(::logScrollChange)
    }

    /**
     * Returning true consumes the event, so the web view never sees touches while playback has
     * started.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (synthesisUIManager.get().isPlaybackStarted) {
            return true
        }
        return webView.dispatchTouchEvent(ev)
    }

    override fun release() {
        clearBookLoading()
        bookLoadingDisposable = null
        StyleManager.unregister(styleableViews)
    }

    fun bindViewModel(bookLoadingViewModel: LoadingStateSource, bookLoadingRetryViewModel: BookLoadingRetryViewModel) {
        // doOnTerminate hides the placeholder when the state stream completes or fails.
        bookLoadingDisposable = bookLoadingViewModel.states()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { helperView.hide() }
            .subscribe(::handleBookLoadingState)

        helperView.onRetryListener = bookLoadingRetryViewModel::retryCompat
    }

    /**
     * up maps to a positive offset, so scrollY grows; otherwise the offset is negative. For
     * example, up with 50 pixels animates from 200 to 250.
     */
    fun smoothScrollBy(up: Boolean, pixels: Int): Completable {
        val offset = if (up) pixels else -pixels
        return createScrollCompletable(webView, offset)
    }

    private fun handleBookLoadingState(viewState: LoadingStateSource.ViewState) {
        when (viewState) {
            LoadingStateSource.ViewState.ContentState -> helperView.hide()
            LoadingStateSource.ViewState.LoadingState -> helperView.showProgress()
            is LoadingStateSource.ViewState.ErrorState -> helperView.showError(viewState.errorCode, viewState.throwable)
        }
    }
}
