/*
 * Shows text suggestions in a bottom sheet built around a RecyclerView. In onCreate it collects
 * queries from TextSuggestInput and observes the results for each query id. It then either fills
 * the adapter and shows the sheet, or hides it. After each new list is laid out, HeightAdjuster
 * measures the list and sets the sheet's peek height, hideability and state. It reads
 * lastSheetState, which the sheet callback records.
 */
package messaging.suggest

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.DisplayHelper
import app.suggest.TextSuggestSource
import app.view.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.fadeInAndShow
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TextSuggestBrick @Inject constructor(
    activity: Activity,
    private val textSuggestUseCase: TextSuggestSource,
    private val textSuggestInput: TextSuggestInput,
    private val textSuggestAdapter: TextSuggestAdapter,
    private val inputHeightState: ChatInputHeightState,
    private val textSuggestViewReporter: SuggestController
) : Brick() {

    private var lastSheetState: Int? = null

    /**
     * The sheet is capped at a third of the screen width; for example, a 1080 px wide screen
     * allows at most 360 px of suggestions.
     */
    private val maxHeight = DisplayHelper.screenWidth(activity) / 3
    private val contentViewLazy = lazy<View> {
        inflate(activity, R.layout.msg_b_text_suggest)
    }

    private val layoutManager = LinearLayoutManager(
        activity, RecyclerView.VERTICAL, false
    )
    private val recyclerView: RecyclerView

    private val bottomSheetBehavior: BottomSheetBehavior<RecyclerView>

    init {
        recyclerView = contentView.findViewById<RecyclerView>(R.id.text_suggest_view).also {
            it.adapter = textSuggestAdapter
            it.layoutManager = layoutManager
            it.itemAnimator = null
            it.setHasFixedSize(false)
        }
        bottomSheetBehavior = BottomSheetBehavior.from(recyclerView).also {
            it.isFitToContents = true
            it.peekHeight = maxHeight
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(view: View, v: Float) = Unit

                // Reaching STATE_HIDDEN, however the sheet got there, clears and fades out the
                // list, and every state is stored afterwards.
                override fun onStateChanged(view: View, sheetState: Int) = when (sheetState) {
                    BottomSheetBehavior.STATE_HIDDEN -> hideSuggestions()
                    else -> Unit
                }.also {
                    lastSheetState = sheetState
                }
            })
        }
    }

    override fun getView(): View = contentView

    private val contentView: View
        get() {
            return contentViewLazy.value
        }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Every query value, null included, goes to startMetrics, apart from the result collection
        // below.
        textSuggestInput.suggestFlow.onEach {
            textSuggestViewReporter.startMetrics(it)
        }.launchIn(brickScope)

        // flatMapLatest stops observing the previous query id as soon as a new query arrives, so
        // stale results never reach the list; a null query maps to a null result.
        textSuggestInput.suggestFlow.flatMapLatest { query: TextSuggestInput.TextSuggestQuery? ->
            query?.let { textSuggestUseCase.observeQuery(it.id) } ?: flowOf(null)
        }.onEach {
            val items = it?.items
                ?.map {
                    SuggestItem(text = it.text, callbackData = it.callbackData)
                }
                ?.takeIf { it.isNotEmpty() }
                ?.let { SuggestData(it) }
            // A missing or empty result hides the sheet rather than showing an empty list.
            if (items != null && !items.items.isNullOrEmpty()) {
                applySuggestions(items)
            } else {
                hideSuggestions()
            }

        }.launchIn(brickScope)

        inputHeightState.heightFlow().onEach {
            ViewUtils.setBottomPadding(contentView, it)
        }.launchIn(brickScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSuggestions()
    }

    private fun hideSuggestions() {
        // Hiding needs hideable on; HeightAdjuster sets it again when the list is next shown.
        bottomSheetBehavior.isHideable = true
        contentView.fadeOutAndHide()
        textSuggestAdapter.updateSuggestions(null)
        // When the sheet settles in STATE_HIDDEN, the callback above runs hideSuggestions again
        // and records that state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        textSuggestViewReporter.onHide()
    }

    private fun applySuggestions(suggestData: SuggestData) {
        textSuggestAdapter.updateSuggestions(suggestData)
        // The view fades in only when it is not already visible, so repeated results don't restart
        // the animation.
        if (!contentView.isShown) {
            contentView.fadeInAndShow()
        }
        // The listener runs once before the next draw, after the new rows are laid out, so
        // HeightAdjuster reads the list's real height.
        OneShotPreDrawListener.add(
            recyclerView, HeightAdjuster(recyclerView, this@TextSuggestBrick, suggestData)
        )
    }

    private class HeightAdjuster(
        private val view: View,
        private val brick: TextSuggestBrick,
        private val suggestData: SuggestData
    ) : Runnable {

        override fun run() {
            val height = brick.recyclerView.height
            // With a maxHeight of 360, a 240 px list peeks at 240, is hideable and expands. A 600
            // px list peeks at 360, is not hideable and collapses.
            val fullyVisible = height <= brick.maxHeight
            brick.bottomSheetBehavior.peekHeight = min(brick.maxHeight, height)
            brick.bottomSheetBehavior.isHideable = fullyVisible
            // The state is forced only when the sheet is hidden or has never reported a state, so
            // a sheet already showing keeps its position between updates.
            if (brick.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN || brick.lastSheetState == null) {
                val nextState = if (fullyVisible) {
                    BottomSheetBehavior.STATE_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_COLLAPSED
                }
                brick.bottomSheetBehavior.state = nextState
            }
            // Each new list starts at its first suggestion.
            brick.layoutManager.scrollToPosition(0)
            brick.textSuggestViewReporter.onSuggestsDisplayed(suggestData)

        }
    }
}
