/*
 * A reader's bottom bar that shows a progress bar and, if enabled, a text line with a percentage,
 * the current page, or the page with the total. Callers assign `state`, and the StateProperty
 * delegate redraws only when the new value differs from the old one. setNavigationMode records
 * whether paging is on and sets the background and padding. It then resets the state using the
 * stored page numbering type and subscribes to preference changes, so later type changes update
 * the state. In paging mode, tapping the text writes the next numbering type to the preferences
 * and reports it through afterPageNumberingChangedByUserAction.
 */
package com.lanvivan.feature.reader2.feature.progress

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import app.util6.disposableDelegate
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.common.android.setVisible
import com.lanvivan.core.ui.utils.setupProgressBar
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.R
import app.style.Style
import app.style.ProgressBarStyleApplier
import app.style.StyleManager
import app.style.toRoleViews
import com.lanvivan.styler.Text
import databinding.ViewBottomProgressReader2Binding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReaderBottomProgressView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    companion object {
        private const val DEFAULT_PADDING = 8
    }

    var afterPageNumberingChangedByUserAction: ((ReaderPreferences.PageNumberingType) -> Unit)? =
        null

    private val binding by viewBinding(ViewBottomProgressReader2Binding::inflate)

    private var isPagingMode: Boolean = false

    private val progressBar by lazy { binding.progressBar }
    private val progressText by lazy { binding.progressText }

    private val styleableViews by lazy {
        setOf(
            ProgressBarStyleApplier.toRoleViews(progressBar),
            Text.BOTTOM_PROGRESS.toRoleViews(progressText)
        )
    }

    private var settingsChangesDisposable: Disposable? by disposableDelegate()

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        progressBar.isActivated = false
        // The scale of 100000 matches the fixed values that renderState writes, which allows fine
        // steps within the middle band.
        progressBar.max = 100000
        progressBar.setupProgressBar()
        // The state delegate redraws only on a change, so the initial default is drawn here
        // directly.
        renderState(State.default)
        StyleManager.bindView(this) { style -> applyStyle(style) }
    }

    var state: State by StateProperty()

    fun setNavigationMode(navigationMode: ReaderPreferences.NavigationMode) {
        applyNavigationMode(navigationMode)
    }

    fun clearNavigationMode() {
        applyNavigationMode(null)
    }

    /** Stops following the page numbering preference; setNavigationMode starts it again. */
    fun unbind() {
        settingsChangesDisposable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {

        // Styleable views are detached before super so that StyleManager stops updating them while
        // the view still exists.
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    /**
     * A null mode counts as not paging. isPagingMode has to be set before applyStyle because the
     * background depends on it. Each call resets progress to 0 and the inner state to Empty, then
     * replaces the preference subscription.
     */
    private fun applyNavigationMode(navigationMode: ReaderPreferences.NavigationMode?) {
        isPagingMode = navigationMode == ReaderPreferences.NavigationMode.PAGING
        applyStyle(StyleManager.currentStyle(context))

        val verticalPadding = (if (isPagingMode) DEFAULT_PADDING else 4).dp
        progressText.updatePadding(
            top = verticalPadding,
            bottom = verticalPadding
        )
        state = State.default.copy(pageNumberingType = ReaderPreferences.pageNumberingType)
        settingsChangesDisposable =
            ReaderPreferences.changesFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (property, value) ->
                    if (property == ReaderPreferences.Property.PAGE_NUMBERING_TYPE) {
                        state = state.copy(pageNumberingType = value.pageNumberingType)
                    }
                }

    }

    private fun applyStyle(style: Style) {
        // In paging mode the bar is transparent. Otherwise it takes the style's progress
        // background.
        setBackgroundColor(if (isPagingMode) Color.TRANSPARENT else style.progressLayoutBackground)
    }

    /**
     * Page text is used only when the type is not PERCENT, the inner state is not Error, and
     * paging is on. Every other case gets a percentage. With PAGE or PAGE_WITH_SIZE and an Empty
     * state, no branch matches, so the result is null and the text is cleared.
     */
    private fun formatProgressText(state: State, isPaging: Boolean): String? {
        var result: String? = null
        if (state.pageNumberingType != ReaderPreferences.PageNumberingType.PERCENT
            && state.lorleVikState !is State.LorleVikState.ErrorState
            && isPaging
        ) {
            state.lorleVikState
                .let { lorleVikState ->
                    when {
                        // Loading is checked first, so it wins over both page formats.
                        lorleVikState is State.LorleVikState.LoadingState -> {
                            result = resources.getString(R.string.reader_progress_counting_pages)
                        }
                        state.pageNumberingType ==
                            ReaderPreferences.PageNumberingType.PAGE_WITH_SIZE -> {
                            if (lorleVikState is State.LorleVikState.LoadedState) {
                                // The page index is zero-based. For example, currentPageInBook 4
                                // and pagesInBookCount 120 are formatted with 5 and 120.
                                result = resources.getString(
                                    R.string.reader_progress_pages,
                                    lorleVikState.currentPageInBook + 1,
                                    lorleVikState.pagesInBookCount
                                )
                            }
                        }
                        state.pageNumberingType ==
                            ReaderPreferences.PageNumberingType.PAGE -> {
                            if (lorleVikState is State.LorleVikState.LoadedState) {
                                result = (lorleVikState.currentPageInBook + 1).toString()
                            }
                        }
                    }
                }
        } else {
            val progressPercent =
                (state.progress * 100).toInt().coerceIn(1..100)
            result =
                resources.getString(
                    R.string.reader_progress_percentage,
                    progressPercent
                )
        }
        return result
    }

    private fun renderState(state: State) {

        progressBar.show()
        // Only exactly 0.0 and 1.0 reach the ends of the bar. For example, 0.5 gives 0.5 × 88000 +
        // 6000 = 50000 (half the bar), and 0.01 gives 880 + 6000 = 6880.
        progressBar.progress = when (state.progress) {

            0.0 -> 0
            1.0 -> 100000
            // Intermediate progress is mapped into 6%..94% of the bar
            else -> (state.progress * (94000 - 6000)).roundToInt() + 6000
        }

        // The type is null until a navigation mode is applied. Both null and DISABLED hide the
        // text and remove its click listener.
        if (state.pageNumberingType != null &&
            state.pageNumberingType != ReaderPreferences.PageNumberingType.DISABLED
        ) {
            progressText.text = formatProgressText(state, isPagingMode)
            setProgressTextVisible(true)
            if (isPagingMode) {
                progressText.setOnClickListener {
                    // The listener captures the state passed to this render, and each new render
                    // replaces it. In the Empty or Error state a tap does nothing.
                    val nextType =
                        when (state.lorleVikState) {
                            is State.LorleVikState.LoadedState ->
                                state.pageNumberingType.nextEnabled
                            is State.LorleVikState.LoadingState ->
                                state.pageNumberingType.nextEnabledWhenLoading
                            else -> return@setOnClickListener
                        }

                    ReaderPreferences.pageNumberingType = nextType
                    afterPageNumberingChangedByUserAction?.invoke(nextType)
                }
            }
        } else {
            setProgressTextVisible(false)
            progressText.setOnClickListener(null)
        }
    }

    private fun setProgressTextVisible(show: Boolean) {
        progressText.setVisible(show)
    }

    private inner class StateProperty :
        ObservableProperty<State>(State.default) {

        override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {

            // State is a data class, so this is a structural comparison. Assigning an equal value
            // triggers no redraw.
            if (oldValue != newValue) {
                renderState(newValue)
            }
        }
    }

    /**
     * progress is a fraction where 0.0 and 1.0 mark the ends of the bar. pageNumberingType chooses
     * the text format, and lorleVikState chooses between the page text and the tap cycle.
     */
    data class State(
        val pageNumberingType: ReaderPreferences.PageNumberingType?,
        val progress: Double,
        val lorleVikState: LorleVikState
    ) {

        /**
         * The four cases decide which text formatContent shows and which next type a tap picks.
         * LoadedState carries a zero-based current page and the page count.
         */
        sealed class LorleVikState {
            data object EmptyState : LorleVikState() {
                override fun toString(): String = "Empty"
            }

            data object LoadingState : LorleVikState() {
                override fun toString(): String = "Loading"
            }

            data class LoadedState(
                val currentPageInBook: Int,
                val pagesInBookCount: Int
            ) : LorleVikState() {
                override fun toString(): String =
                    "Loaded(currentPageInBook=$currentPageInBook, pagesInBookCount=$pagesInBookCount)"
            }

            data object ErrorState : LorleVikState() {
                override fun toString(): String = "Error"
            }
        }

        companion object {
            private val DEFAULT = State(
                pageNumberingType = null,
                progress = 0.0,
                lorleVikState = LorleVikState.EmptyState
            )
            /**
             * It returns the same immutable instance every time, so comparing it with an equal
             * state causes no redraw.
             */
            val default: State get() = DEFAULT
        }
    }
}
