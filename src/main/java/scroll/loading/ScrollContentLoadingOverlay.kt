/*
 * Shows loading and error indicators at the top or bottom edge of scrolling book content while
 * more content loads in one direction. bind subscribes to the direction-loading view model's state
 * stream, drops non-scroll states on an IO thread, then assigns each remaining state on the main
 * thread to an observable property. That property's change handler moves the overlay and fades it
 * in or out. Retry taps on either indicator go to the retry view model, and reset, which release
 * also calls, clears the subscription, the listeners and the state.
 */
package scroll.loading

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.signal.BookLoadingRetryViewModel
import app.util6.disposableDelegate
import blend.StyledFrameLayout
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.feature.rendering.view.ScrollContentLoadingView
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.Direction
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.DirectionLoadingStateInfo
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel.State
import app.style.Style
import dagger.hilt.android.qualifiers.ActivityContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates

internal class ScrollContentLoadingOverlay @Inject constructor(
    @ActivityContext context: Context
) : StyledFrameLayout(context) {

    /**
     * Lazy because the child exists only after the inflate in init, and with no locking because
     * views are touched on the main thread.
     */
    private val loadingViewTop by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.scroll_loading_view_top) as ScrollContentLoadingView
    }
    private val loadingViewBottom by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.scroll_loading_view_bottom) as ScrollContentLoadingView
    }

    private var scrollContentLoadingDisposable: Disposable? by disposableDelegate()

    /**
     * Runs only on a real change, so repeated equal emissions don't restart the fade; the position
     * is set before the UI update so the overlay moves before it appears.
     */
    private var contentStateInfo by Delegates.observable(DirectionLoadingStateInfo.empty) { _, old, new ->
        if (old != new) {
            updateVerticalPosition(new)
            updateUi(new)
        }
    }

    /**
     * Passes each new style to both indicators so they match the overlay.
     */
    override var style: Style by Delegates.observable(Style.default) { _, old, new ->
        if (old != new) {
            loadingViewTop.style = new
            loadingViewBottom.style = new
        }
    }

    init {
        // ViewGroups skip drawing by default; this turns drawing back on for the overlay.
        setWillNotDraw(false)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        View.inflate(context, R.layout.view_scroll_content_overlay, this)
    }

    /**
     * The indicator opposite the direction shows loading: for FORWARD the bottom view shows and
     * the top view hides.
     */
    private fun showLoadingState(state: DirectionLoadingStateInfo) {
        getLoadingViewForOppositeDirection(state).showLoading()
        getLoadingViewForDirection(state).hideLoading()
    }

    private fun hideLoadingViews() {
        loadingViewTop.hideLoading()
        loadingViewBottom.hideLoading()
    }

    private fun showErrorState(state: DirectionLoadingStateInfo) {
        // ERROR states must carry a message resource, or this throws.
        val exceptionResourceWithDuration = context.getString(state.messageRes!!)
        getLoadingViewForOppositeDirection(state).showError(exceptionResourceWithDuration, state.throwable)
        getLoadingViewForDirection(state).hideLoading()
    }

    // Only scroll-mode states pass; anything else is logged as an error.
    private fun isScrollNavigation(state: DirectionLoadingStateInfo): Boolean {
        val test = state.navigationMode == ReaderPreferences.NavigationMode.SCROLL
        val message = "onDirectionLoadingStateFlowable(): state = $state"
        if (test) {
            Logger.d(TAG, message)
        } else {
            Logger.e(TAG, message)
        }
        return test
    }

    private fun applyContentState(state: DirectionLoadingStateInfo) {
        contentStateInfo = state
    }

    /**
     * When appearing, the action runs at the start so the indicators are filled while alpha rises;
     * when disappearing, it runs at the end so they hide only after the 300 ms fade finishes.
     */
    private fun animateOverlay(visible: Boolean, action: () -> Unit) {
        animate()
            .alpha(if (visible) 1f else 0f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                if (visible) {
                    action.invoke()
                }
            }
            .withEndAction {
                if (!visible) {
                    action.invoke()
                }
            }
            .start()
    }

    /**
     * FORWARD with offset.y = 1200 and a bottom view 80 px tall gives y = 1120; BACKWARD uses 1200
     * as is; with no direction the overlay goes back to 0. A set direction needs a non-null
     * offset.
     */
    private fun updateVerticalPosition(state: DirectionLoadingStateInfo) {
        val directionWaitTop = when (state.direction) {
            Direction.FORWARD -> state.offset!!.y - loadingViewBottom.measuredHeight
            Direction.BACKWARD -> state.offset!!.y
            null -> 0
        }
        y = directionWaitTop.toFloat()
    }

    private fun updateUi(state: DirectionLoadingStateInfo) {
        Logger.d(TAG, "updateUi(): state = $state")
        // LOADING and ERROR with a null direction throw inside the animation's start action,
        // through the view lookups below.
        when (state.state) {
            State.LOADING -> {
                animateOverlay(true) {
                    showLoadingState(state)
                }
            }
            State.ERROR -> {
                animateOverlay(true) {
                    showErrorState(state)
                }
            }
            State.CONTENT, State.EMPTY -> {
                animateOverlay(false) {
                    hideLoadingViews()
                }
            }
        }
    }

    private fun getLoadingViewForDirection(state: DirectionLoadingStateInfo): ScrollContentLoadingView {
        return when (state.direction) {
            Direction.FORWARD -> loadingViewTop
            Direction.BACKWARD -> loadingViewBottom
            // Only reached for LOADING or ERROR states with no direction.
            null -> throw IllegalStateException("Direction value is null")
        }
    }

    private fun getLoadingViewForOppositeDirection(state: DirectionLoadingStateInfo): ScrollContentLoadingView {
        return when (state.direction) {
            Direction.FORWARD -> loadingViewBottom
            Direction.BACKWARD -> loadingViewTop
            null -> throw IllegalStateException("Direction value is null")
        }
    }

    fun bind(
        bookLoadingInDirectionViewModel: BookLoadingInDirectionViewModel,
        bookLoadingRetryViewModel: BookLoadingRetryViewModel
    ) {
        // The filter runs off the main thread; the switch back to the main thread is needed
        // because applyContentState changes views.
        scrollContentLoadingDisposable = bookLoadingInDirectionViewModel.observeState()
            .observeOn(Schedulers.io())
            .filter(::isScrollNavigation)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::applyContentState)
            .subscribe()

        // Both indicators retry through the same view model method, whichever edge failed.
        loadingViewTop.onRetryListener = bookLoadingRetryViewModel::retryCompat
        loadingViewBottom.onRetryListener = bookLoadingRetryViewModel::retryCompat
    }

    override fun release() {
        reset()
    }

    fun reset() {
        // Goes through the delegate so the held subscription is dropped before the state is reset.
        scrollContentLoadingDisposable = null

        loadingViewTop.onRetryListener = null
        loadingViewBottom.onRetryListener = null

        // Setting empty fires the change handler only if the current state differs, which moves
        // the overlay and runs updateUi for that state.
        contentStateInfo = DirectionLoadingStateInfo.empty
    }

    companion object {
        private const val TAG = "ScrollContentLoadingOverlay"
    }
}
