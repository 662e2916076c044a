/*
 * Shows a bottom sheet of user suggestions for a mention being typed and puts the chosen user into
 * the input. A MentionTextWatcher built around this brick is subscribed to the
 * InputTextController, but only once the brick is attached. startSuggestQuery launches the suggest
 * flow, and each emitted list goes through setUserIds into updateView. updateView fills the
 * adapter, publishes hasItems and expands, collapses or hides the sheet. Selecting an item clears
 * the list and replaces the remembered query range with the user id, while the reporter's draw
 * timer is started per query and then checked or cancelled from updateView.
 */
package mentions

import app.chat.admins.ParticipantsUseCase
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.bricks.Brick
import com.yandex.messaging.CallDelegate
import com.yandex.messaging.Cancellable as Cancelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.internal.ChatStateMachine
import com.yandex.messaging.internal.SuggestQuery
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import app.common.AtomicReferenceDelegate as JobDelegate
import app.config.parsing.LegacyFlagExperiment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.statuses.ObserveUserStatusUseCase2
import app.cynolia.ActiveGapWorkflowResolver
import util.Assertions
import androidx.core.view.updatePadding

class MentionsSuggestBrick @Inject constructor(
    activity: Activity,
    private val chatRequest: ChatRequest,
    calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
    private val getSuggestUseCase: ChatStateMachine,
    getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
    getUserBadgesUseCase: ParticipantsUseCase,
    statusesFeatureToggle: dagger.Lazy<LegacyFlagExperiment>,
    displayUserObservable: UserDisplayNameProvider,
    private val reporter: SuggestDrawTracker,
    private val inputHeightState: ChatInputHeightState
) : Brick() {

    private var inputController: InputTextController? = null
    private var inputBinding: MentionTextWatcher? = null

    private val rootView = inflate(activity, R.layout.msg_b_mentions_suggest)
    private val adapter = MentionSuggestAdapter(
        displayUserObservable,
        calcCurrentUserWorkflowUseCase,
        getDisplayUserStatusUseCase,
        statusesFeatureToggle,
        getUserBadgesUseCase,
        ::onMentionSelected
    )
    /**
     * With reverse layout, position 0 sits at the bottom of the list, next to the input.
     */
    private val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true)
    private val recyclerView = rootView.requireViewById<RecyclerView>(R.id.suggest_mentions_view).apply {
        adapter = this@MentionsSuggestBrick.adapter
        layoutManager = this@MentionsSuggestBrick.layoutManager
        itemAnimator = null
    }
    private val sheetBehavior = BottomSheetBehavior.from(recyclerView).apply {
        isHideable = true
        val itemHeight = activity.resources.getDimensionPixelSize(R.dimen.legacy_suggest_item_height)
        // For example, with a 40 px item this gives 4 * 40 + 20 = 180 px, so a half-cut fifth row
        // shows the list scrolls.
        peekHeight = itemHeight * MAX_VISIBLE_ITEMS + itemHeight / 2  // max visible items + half item
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) = Unit
            override fun onStateChanged(view: View, newState: Int) {
                // Only reachable because isHideable is true; the empty-list branch of updateView
                // drives the sheet here, which then fades out the whole root view.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onSheetHidden()
                }
            }
        })
    }

    private val suggestQuerySubscriptionDelegate = CallDelegate()
    private var suggestQuerySubscription: Cancelable? by suggestQuerySubscriptionDelegate
    private val suggestJobDelegate = JobDelegate()
    private var suggestJob: Job? by suggestJobDelegate

    /**
     * Range of the query text from the latest startSuggestQuery, later replaced by insertMention.
     */
    private var queryBound: MentionRange? = null
    private var userIds: List<String> = emptyList()

    private val hasItemsState = MutableStateFlow(false)
    val hasItems = hasItemsState.asStateFlow()

    override fun getView(): View = rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inputHeightState.observeHeight()
            .onEach {
                // Keeps the sheet above the chat input as the input's height changes.
                rootView.updatePadding(bottom = it)
            }
            .launchIn(brickScope)

        // Subscribes a controller set before creation, since updateSuggestQuery does nothing while
        // detached.
        updateSuggestQuery()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelSuggestQuery()
        clearSuggestions()
    }

    fun setInputTextController(inputTextController: InputTextController) {
        // Setting the same controller again is a no-op; a different one is only expected when none
        // was set before.
        if (inputController === inputTextController) return

        Assertions.assertDetached(inputController)
        inputController = inputTextController
        inputBinding = MentionTextWatcher(this, inputTextController)

        updateSuggestQuery()
    }

    fun setUserIds(userIds: List<String>) {
        this.userIds = userIds
        updateView()
    }

    fun startSuggestQuery(query: String?, queryBound: MentionRange) {
        reporter.startDrawTimer()
        this.queryBound = queryBound
        suggestJob = null

        // A null query clears the list, which hides the sheet and, through updateView, cancels the
        // draw timer just started.
        if (query != null) {
            suggestJob = getSuggestUseCase.suggest(SuggestQuery(query, chatRequest))
                .onEach(::setUserIds)
                .launchIn(brickScope)
        } else {
            clearSuggestions()
        }
    }

    private fun updateSuggestQuery() {
        if (!isAttached) return

        // Stays null when either the binding or the controller is missing.
        suggestQuerySubscription = inputBinding?.let { binding ->
            inputController?.subscribe(binding)
        }
    }

    private fun cancelSuggestQuery() {
        suggestQuerySubscription = null
    }

    private fun updateView() {
        adapter.setUserIds(userIds)

        val userIdsCount = userIds.size
        hasItemsState.value = userIdsCount > 0

        // An empty list stops the draw measurement and hides the sheet instead of showing it.
        if (userIdsCount == 0) {
            reporter.cancelDrawTimer()
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            return
        }

        // schedule checking after layout pass
        reporter.onSuggestShown()

        // Needed because hiding the sheet fades the root view out and leaves it hidden.
        rootView.visibility = View.VISIBLE

        // For example, 3 users open fully, while 7 users stop at the peek height showing four and
        // a half rows.
        sheetBehavior.state = if (userIdsCount > MAX_USER_IDS_COUNT_FOR_EXPANDED) {
            BottomSheetBehavior.STATE_COLLAPSED
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
        // Brings the last item into view, which reverse layout places at the top of the list.
        layoutManager.scrollToPositionWithOffset(userIdsCount - 1, 0)
    }

    private fun clearSuggestions() {
        userIds = emptyList()
        updateView()
    }

    private fun onSheetHidden() {
        hideView()
    }

    private fun hideView() {
        rootView.fadeOutAndHide()
    }

    private fun onMentionSelected(userId: String) {
        insertMention(userId)
    }

    private fun insertMention(userId: String) {
        suggestJob = null
        clearSuggestions()
        inputController?.run {
            // queryBound must already be set by startSuggestQuery; the text from atIndex to end
            // becomes the user id.
            Assertions.assertBound(queryBound)
            queryBound?.let { bound ->
                replaceRange(bound.atIndex, bound.end, userId)
            }
        }
    }

    private companion object {
        /**
         * Also sets the row count used in peekHeight.
         */
        const val MAX_VISIBLE_ITEMS = 4 // see peekHeight field
        /**
         * Lists longer than this open collapsed at peek height rather than fully expanded.
         */
        const val MAX_USER_IDS_COUNT_FOR_EXPANDED = 4
    }
}
