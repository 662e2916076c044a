/*
 * A reader's bottom strip that shows a progress bar and, depending on the page-numbering
 * preference, a percentage, a page number or a page count. `bind` or `reset` calls `setup`, which
 * records whether paging is on, resets `state` and subscribes to book loading states, while
 * `setProgress` and preference changes update the same `state` property. Each assignment that
 * produces an unequal `State` re-renders the view through `renderState`. Attaching re-reads the
 * numbering preference and resubscribes to preference changes; detaching drops that subscription
 * and the style registration.
 */
package com.lanvivan.reader.book.feature.progress

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import reader.binding.BottomProgressBinding
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.NavigationMode
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.PageNumberingType
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.Property
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setupProgressBar
import com.lanvivan.core.ui.utils.showProgressBar
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource.ViewState
import com.lanvivan.styler.Background
import com.lanvivan.styler.Text
import app.reader.di.AppEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import app.style.ProgressBarStyleApplier
import app.style.RoleBindings
import app.style.StyleManager
import app.util6.disposableDelegate

class ReaderBottomProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Built lazily so the same set instance is passed to both `register` on attach and
     * `unregister` on detach.
     */
    private val styleableViews: Set<StyleManager.RoleViews> by lazy {
        setOf(
            RoleBindings.toRoleViews(ProgressBarStyleApplier, progressBar),
            RoleBindings.toRoleViews(Text.BOTTOM_PROGRESS, progressText),
            RoleBindings.toRoleViews(Background.PROGRESS_BACKGROUND, binding.root)
        )
    }

    data class State(
        val pageNumberingType: PageNumberingType?,
        val bookLoadingState: ViewState?,
        val progress: Double,
        val lorleVikState: LorleVikState,
    ) {
        sealed class LorleVikState {
            data object Empty : LorleVikState()
            data object Loading : LorleVikState()
            data class Loaded(
                val currentPageInBook: Int,
                val pagesInBookCount: Int
            ) : LorleVikState() {
                /**
                 * `currentPageInBook` is zero-based, so `Loaded(5, 5)` throws
                 * IllegalArgumentException, and a count of 0 rejects every page index from 0
                 * upward.
                 */
                init {
                    require(currentPageInBook < pagesInBookCount)
                }
            }

            data object Error : LorleVikState()
        }

        companion object {
            /**
             * No numbering type and no loading state, so rendering this state hides the text.
             */
            val default = State(null, null, 0.0, LorleVikState.Empty)
        }
    }

    /**
     * Read once at construction; when the flag is on, `renderState` skips `showProgressBar`.
     */
    private val replayderEnabled =
        AppEntryPoint.fromContext(context).flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)

    private var settingsChangesDisposable by disposableDelegate()
    private var bookLoadingDisposable by disposableDelegate()

    private val binding by viewBinding(BottomProgressBinding::inflate)

    private val progressBar: ProgressBar by lazy { binding.progressBar }
    private val progressText: TextView by lazy { binding.progressText }

    /**
     * Called after a tap on the text has already stored the new numbering type in preferences.
     */
    var afterPageNumberingChangedByUserAction: ((PageNumberingType) -> Unit)? = null

    /**
     * Set only by `setup`; `renderState` and `formatProgressText` read whatever value it holds at
     * render time.
     */
    private var isPaging: Boolean = false

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        progressBar.isActivated = false

        // The max is set before any progress is assigned, so the scaled values up to 100,000 are
        // not clipped.
        progressBar.max = BOOK_PROGRESS_MAX
        progressBar.setupProgressBar()

        // The delegated `state` property is declared below this block and is not initialised yet,
        // so the default is rendered directly.
        renderState(State.default)

        setBackgroundColor(context.getThemeAttrData(com.lanvivan.core.reader.ui.R.attr.progressLayoutBackground))
    }

    fun bind(
        navigationMode: NavigationMode,
        bookLoadingViewModel: LoadingStateSource,
    ) {
        setup(
            pagedLayoutMode = navigationMode,
            bookLoadingViewModel = bookLoadingViewModel,
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
        // Picks up any numbering change made while detached, since preference changes are observed
        // only while attached.
        state = state.copy(pageNumberingType = ReaderPreferences.pageNumberingType)
        subscribeToSettingsChanges()
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        // Only the settings subscription is disposed here; the loading subscription is replaced
        // the next time `setup` runs.
        settingsChangesDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    fun setProgress(progress: Double, lorleVikState: State.LorleVikState) {
        // Throws IllegalArgumentException for values outside 0 to 1, such as 1.2 or a negative
        // value.
        require(progress in 0.0..1.0)
        state = state.copy(progress = progress, lorleVikState = lorleVikState)
    }

    /**
     * With no navigation mode, paging is off, and with no loading source `bookLoadingState` stays
     * null, so the text stays hidden.
     */
    fun reset() {
        setup(
            pagedLayoutMode = null,
            bookLoadingViewModel = null,
        )
    }

    private fun setup(
        pagedLayoutMode: NavigationMode?,
        bookLoadingViewModel: LoadingStateSource?
    ) {
        // A null mode or any mode other than PAGING counts as not paging.
        isPaging = pagedLayoutMode == NavigationMode.PAGING

        val progressTextVerticalPadding = if (isPaging) 8.dpToPx else 4.dpToPx
        progressText.setPadding(
            progressText.paddingLeft,
            progressTextVerticalPadding,
            progressText.paddingRight,
            progressTextVerticalPadding
        )

        // Earlier progress and loading state are discarded; only the stored numbering type is
        // kept.
        state = State.default.copy(pageNumberingType = ReaderPreferences.pageNumberingType)

        // When the source is null, the whole chain is null and null is assigned.
        bookLoadingDisposable = bookLoadingViewModel
            ?.states()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { latestState ->
                state = state.copy(bookLoadingState = latestState)
            }

        subscribeToSettingsChanges()
    }

    private fun subscribeToSettingsChanges() {
        settingsChangesDisposable = ReaderPreferences.changesFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (property, snapshot) ->
                if (property == Property.PAGE_NUMBERING_TYPE) {
                    state = state.copy(pageNumberingType = snapshot.pageNumberingType)
                }
            }
    }

    /**
     * `State` is a data class, so rendering happens only when some field value actually differs.
     */
    var state: State by Delegates.observable(State.default) { _, oldState, newState ->
        if (oldState != newState) renderState(newState)
    }

    private fun renderState(state: State) {
        // Any loading state other than LoadingState hides the text and leaves the bar as it was.
        if (state.bookLoadingState != ViewState.LoadingState) {
            setProgressTextVisible(false)
            return
        }

        if (!replayderEnabled) progressBar.showProgressBar()

        // Partial progress is kept clear of both ends of the bar
        progressBar.progress = when {
            // For example, progress 0.5 gives 6,000 + round(0.5 × 88,000) = 50,000, so any partial
            // value lands between about 6,000 and 94,000.
            state.progress == 0.0 -> 0
            state.progress == 1.0 -> BOOK_PROGRESS_MAX
            else -> (
                    BOOK_PROGRESS_MIN +
                            (state.progress * (BOOK_PROGRESS_MAX - 2 * BOOK_PROGRESS_MIN)).roundToInt()
                    )
        }

        // Hiding the text also removes the click listener, so a hidden label cannot cycle the
        // numbering type.
        if (state.pageNumberingType == null || state.pageNumberingType == PageNumberingType.DISABLED) {
            setProgressTextVisible(false)
            progressText.setOnClickListener(null)
            return
        }

        progressText.text = formatProgressText(state, isPaging)
        setProgressTextVisible(true)
        if (isPaging) {
            progressText.setOnClickListener {
                // Empty and Error states ignore the tap; only Loaded and Loading choose a next
                // numbering type.
                val cycledPageNumberingType = when (state.lorleVikState) {
                    is State.LorleVikState.Loaded -> state.pageNumberingType.nextEnabled
                    is State.LorleVikState.Loading -> state.pageNumberingType.nextEnabledWhenLoading
                    else -> return@setOnClickListener
                }
                ReaderPreferences.pageNumberingType = cycledPageNumberingType
                afterPageNumberingChangedByUserAction?.invoke(cycledPageNumberingType)
            }
        }
    }

    private fun formatProgressText(state: State, isPaging: Boolean): String? {
        // A percentage is shown for the PERCENT type, for the Error state, and always outside
        // paging mode.
        if (state.pageNumberingType == PageNumberingType.PERCENT ||
            state.lorleVikState is State.LorleVikState.Error ||
            !isPaging
        ) {
            // The value is truncated and then clamped, so 0.004 shows 1 and 0.999 shows 99.
            val progress = (state.progress * 100).toInt().coerceIn(1, 100)
            return resources.getString(R.string.reader_progress_percentage, progress)
        }

        // When no branch matches, for example Empty with the PAGE type, null is returned and the
        // TextView shows empty text.
        return when {
            // Page counting is reported for every numbering type except PERCENT.
            state.lorleVikState is State.LorleVikState.Loading ->
                resources.getString(R.string.reader_progress_counting_pages)

            state.pageNumberingType == PageNumberingType.PAGE_WITH_SIZE &&
                    state.lorleVikState is State.LorleVikState.Loaded -> {
                // The index is shown one-based, so `Loaded(4, 200)` is displayed with 5 and 200.
                resources.getString(
                    R.string.reader_progress_pages,
                    state.lorleVikState.currentPageInBook + 1,
                    state.lorleVikState.pagesInBookCount,
                )
            }

            state.pageNumberingType == PageNumberingType.PAGE &&
                    state.lorleVikState is State.LorleVikState.Loaded -> {
                (state.lorleVikState.currentPageInBook + 1).toString()
            }

            else -> null
        }
    }

    private fun setProgressTextVisible(visible: Boolean) {
        progressText.setVisible(visible)
    }

    companion object {
        /**
         * The margin that keeps partial progress off both ends of the bar, which runs from 0 to
         * `BOOK_PROGRESS_MAX`.
         */
        private const val BOOK_PROGRESS_MIN = 6_000
        private const val BOOK_PROGRESS_MAX = 100_000
    }
}
