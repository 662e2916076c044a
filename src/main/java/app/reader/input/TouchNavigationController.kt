/*
 * Turns touches on the reader page into page turns or system UI toggles. Flings are sorted by
 * their dominant axis and checked against pixel thresholds read from resources once, at
 * construction. Taps are split into side zones and a center zone, each sized as a fraction of the
 * current page size. Page turns go to the attached NavigationSession, but only when the synthesis
 * UI manager does not report paging as unavailable. The tap entry points post their work to the
 * main looper and return an Rx Single.
 */
package app.reader.input

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import com.lanvivan.core.reader.ui.ReaderUiResources
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.UiResources
import com.lanvivan.reader.book.ui.ReaderUiController
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.manager.WebViewManager
import dagger.hilt.android.qualifiers.ActivityContext
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject
import javax.inject.Provider
import app.reader.di.PageNavigator
import kotlin.math.abs
import reader.synthesis.SynthesisUiManager
import rx.SingleFactory

class TouchNavigationController @Inject constructor(
    private val readingState: ReaderUiController,
    private val webViewManager: WebViewManager,
    private val systemUiSwitcher: PageNavigator,
    private val preferences: ReaderPreferences,
    private val synthesisUIManager: Provider<SynthesisUiManager>,
    @ActivityContext context: Context,
) {
    /**
     * Receives page-turn requests; while it is null, taps and flings that would turn a page only
     * run the paging-unavailable check.
     */
    var listener: NavigationSession? = null
    private var lastTapPoint: Point? = null
    /**
     * Re-read on every access, so zone bounds follow the current page size instead of a size
     * cached at construction.
     */
    private val viewMetrics: ReaderViewMetrics
        get() = webViewManager.getMetrics()
    private val handler = Handler(Looper.getMainLooper())
    private val swipeThreshold: Int
    private val velocityThreshold: Int
    /**
     * Band kept clear at the top and bottom of the page: in horizontal mode a center tap inside it
     * does not toggle the system UI.
     */
    private val toastErrorViewHeight: Int
    /**
     * Fractions of the page width and height that count as side tap zones.
     */
    private val horizontalTapPercent: Float
    private val verticalTapPercent: Float

    init {
        val resources = context.resources
        swipeThreshold = resources.getDimensionPixelSize(ReaderUiResources.dimen.detector_swipe_threshold)
        velocityThreshold = resources.getDimensionPixelSize(ReaderUiResources.dimen.detector_velocity_threshold)
        val errorViewMargin = resources.getDimensionPixelSize(UiResources.dimen.toast_error_view_margin)
        val errorViewMarginSide = resources.getDimensionPixelSize(UiResources.dimen.toast_error_view_margin_side)
        val errorViewTextSize = resources.getDimensionPixelSize(UiResources.dimen.toast_error_view_text_size)
        // Example: margin 8, side margin 16 and text size 14 give 8 * 2 + 16 + 14 = 46 px.
        toastErrorViewHeight = errorViewMargin * 2 + errorViewMarginSide + errorViewTextSize

        val horizontalPercentValue = TypedValue()
        val verticalPercentValue = TypedValue()
        // Read with getValue and the raw float, so the stored fraction is used as is, with no
        // conversion to pixels.
        resources.getValue(
            /* id = */
            ReaderUiResources.dimen.navigation_horizontal_side_area_tap_percent,
            /* outValue = */
            horizontalPercentValue,
            /* resolveRefs = */
            true
        )
        horizontalTapPercent = horizontalPercentValue.float
        resources.getValue(
            /* id = */
            ReaderUiResources.dimen.navigation_vertical_side_area_tap_percent,
            /* outValue = */
            verticalPercentValue,
            /* resolveRefs = */
            true
        )
        verticalTapPercent = verticalPercentValue.float
    }

    /**
     * The toggle decision runs on a later main-looper message; if posting throws, the error goes
     * to tryOnError instead of escaping.
     */
    private fun emitAfterPost(emitter: SingleEmitter<Boolean>) {
        try {
            handler.post { toggleSystemUiAndEmit(emitter) }
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }

    /**
     * ReaderUiController decides whether the toggle applies; the emitter succeeds with that answer
     * either way.
     */
    private fun toggleSystemUiAndEmit(emitter: SingleEmitter<Boolean>) {
        val isToggled = readingState.shouldToggleSystemUi()
        if (isToggled) {
            systemUiSwitcher.toggle()
        }
        emitter.onSuccess(isToggled)
    }

    /**
     * The Provider is resolved on each call; when showPagingUnavailable returns true, the listener
     * is not called.
     */
    private fun goToNextPage() {
        if (!synthesisUIManager.get().showPagingUnavailable()) {
            listener?.goToNextPage()
        }
    }

    private fun goToPreviousPage() {
        if (!synthesisUIManager.get().showPagingUnavailable()) {
            listener?.goToPreviousPage()
        }
    }

    /**
     * Example, horizontal mode, width 1000, percent 0.2: x 150 goes back, x 850 goes forward
     * (range 800..1000), x 500 toggles the UI only if y lies inside the toast band limits. In
     * vertical mode the center always toggles. Ranges are inclusive, and the start edge is checked
     * first, so it wins wherever the two ranges meet or overlap.
     */
    private fun handleTapZone(point: Point) {
        // Swapping reverses which edge goes back and which goes forward.
        val swapTapZones = ReaderPreferences.isSwapTapZones
        val prePage = { navigateOnTapStart(swapTapZones) }
        val nextPage = { navigateOnTapEnd(swapTapZones) }

        // Tap zones are read from the static ReaderPreferences, while the paging mode in
        // isPagingMode comes from the injected instance.
        when (ReaderPreferences.tapZones) {
            ReaderPreferences.TapZones.HORIZONTAL -> {
                val scrollX = viewMetrics.pageWidth.toDouble()
                val minScrollX = scrollX * horizontalTapPercent
                val eventX = point.x.toDouble()

                if (eventX in 0.0..minScrollX) {
                    prePage()
                } else if (eventX in (scrollX - minScrollX)..scrollX) {
                    nextPage()
                } else {
                    val minEventY = toastErrorViewHeight
                    val maxEventY = viewMetrics.pageHeight - toastErrorViewHeight
                    if (point.y in minEventY..maxEventY) {
                        systemUiSwitcher.toggle()
                    }
                }
            }
            ReaderPreferences.TapZones.VERTICAL -> {
                val scrollY = viewMetrics.pageHeight.toDouble()
                val minScrollY = scrollY * verticalTapPercent
                val eventY = point.y.toDouble()

                if (eventY in 0.0..minScrollY) {
                    prePage()
                } else if (eventY in (scrollY - minScrollY)..scrollY) {
                    nextPage()
                } else {
                    systemUiSwitcher.toggle()
                }
            }
        }
    }

    private fun navigateOnTapStart(swapTapZones: Boolean) {
        if (!swapTapZones) goToPreviousPage() else goToNextPage()
    }

    private fun navigateOnTapEnd(swapTapZones: Boolean) {
        if (!swapTapZones) goToNextPage() else goToPreviousPage()
    }

    private fun isPagingMode(): Boolean {
        return preferences.navigationMode == ReaderPreferences.NavigationMode.PAGING
    }

    /**
     * A horizontal fling needs |dx| > |dy|, so ties fall to the vertical branch. In paging mode a
     * horizontal fling turns the page, and dx > 0 goes back. A vertical fling outside paging mode
     * only returns what showPagingUnavailable reports. Example: dx -300, dy 40, threshold 100,
     * velocityX above its threshold gives the next page and returns true.
     */
    fun onFling(
        e1: Point,
        e2: Point,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val dy: Int = e2.y - e1.y
        val dx: Int = e2.x - e1.x
        var event = false
        val isPagingMode = isPagingMode()
        if (abs(dx) > abs(dy) && abs(dx) > swipeThreshold && abs(velocityX) > velocityThreshold) {
            val isHorizontalSwipe = isPagingMode
            if (isHorizontalSwipe) {
                if (dx > 0) goToPreviousPage() else goToNextPage()
                event = true
            }
        } else if (abs(dx) <= abs(dy)
            && abs(dy) > swipeThreshold
            && abs(velocityY) > velocityThreshold
        ) {
            val isVerticalSwipe = !isPagingMode
            if (isVerticalSwipe) {
                event = synthesisUIManager.get().showPagingUnavailable()
            }
        }
        return event
    }

    /**
     * The point is unused. Nothing runs until the Single is subscribed; then the decision is
     * posted and its result emitted.
     */
    fun onTapSingle(point: Point): Single<Boolean> {
        return Single.create { emitAfterPost(it) }
    }

    /**
     * Returns true at once, before the posted zone handling has run.
     */
    fun onTapConsumed(point: Point): Single<Boolean> {
        handler.post { handleTapZone(point) }
        return SingleFactory.just(true)
    }

    /**
     * The point is ignored; only the stored tap is reset.
     */
    fun clearLastTap(point: Point) {
        lastTapPoint = null
    }

    /**
     * Uses the same bounds as the center branch of handleTapZone. Since ranges are inclusive, a
     * point exactly on a side boundary counts as center here, even though handleTapZone sends it
     * to a side zone.
     */
    fun isCenterTap(point: Point) = when (ReaderPreferences.tapZones) {
        ReaderPreferences.TapZones.HORIZONTAL -> {
            val scrollX = viewMetrics.pageWidth.toDouble()
            val maxScrollX = scrollX - scrollX * horizontalTapPercent
            val minEventX = scrollX * horizontalTapPercent
            (point.x.toDouble() in minEventX..maxScrollX) &&
                point.y in toastErrorViewHeight..(viewMetrics.pageHeight - toastErrorViewHeight)
        }
        ReaderPreferences.TapZones.VERTICAL -> {
            val scrollY = viewMetrics.pageHeight.toDouble()
            val minScrollY = scrollY * verticalTapPercent
            val maxScrollY = scrollY - minScrollY
            point.y.toDouble() in minScrollY..maxScrollY
        }
    }
}
