/*
 * Base view holder for a poll message in the chat timeline. bind reads the poll payload from the
 * cursor and fills in the title, voter summary, option list, vote button and results button. It
 * also starts two coroutines in the holder's scope: a delayed stats load, and a stats observation
 * that marks the options finished and drives the pending indicator. The adapter's vote callback
 * sends a one-option vote; its state callback saves the selection and updates the vote button. The
 * selection survives rebinding as a ViewState that goes to notifyStateHolder and comes back
 * through bind's state. unbind cancels the scope's children, so each bind should be paired with an
 * unbind before the view is reused.
 */
package com.yandex.messaging.internal.view.timeline.poll

import androidx.core.view.ViewCompat
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.NavigationSource
import androidx.recyclerview.widget.RecyclerView
import polling.PollStatsRepository
import polling.PollStatsRequest
import polling.PollStats
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.extension.view.gone
import com.yandex.messaging.extension.view.setShown
import com.yandex.messaging.extension.view.visible
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.TimelineMessageActions
import com.yandex.messaging.internal.view.timeline.TimelineMessageHolder
import com.yandex.messaging.internal.view.timeline.poll.options.PollMessageAnswerOption
import com.yandex.messaging.internal.view.timeline.poll.options.PollMessageOptionAdapter
import com.yandex.messaging.ui.pollinfo.PollInfoArguments
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import kotlinx.coroutines.cancelChildren
import coroutines.launch
import experiments.ExperimentConfig
import messaging.flags.Toggleable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.delay
import diagnostics.Assertions
import logging.Logger

/**
 * For Toggleable, isEnabled reports whether the current user has voted in the bound poll.
 */
abstract class PollMessageViewHolder(
    isOutgoing: Boolean,
    itemView: View,
    private val dependencies: TimelineDependencies
) : TimelineMessageHolder(
    isOutgoing,
    itemView,
    dependencies
), Toggleable {

    private val pollStatsRepository = dependencies.pollStats()
    /**
     * Every coroutine of this holder runs here; unbind cancels its children, so the delayed stats
     * load and the stats observation stop when the view is recycled.
     */
    private val scope = dependencies.scopes().createScope(true)
    /**
     * Both callbacks lead back into this holder. A vote from an option row sends that single
     * index, and any change in item state saves the selection and re-evaluates the vote button.
     */
    private val optionsAdapter = PollMessageOptionAdapter(
        context = itemView.context,
        onVoteCallback = { onOptionClick(it) },
        onItemsStateChangedCallback = { onOptionsChanged() }
    )
    private val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.poll_message_title)
    /**
     * Opens the poll info screen; bindPoll decides whether the button is visible.
     */
    private val openPollInfoBtn = itemView.findViewById<TextView>(R.id.poll_show_results)!!.apply {
        setOnClickListener { onShowResultsClick() }
    }
    /**
     * bindPoll shows this padding exactly when the results button is hidden, so only one of the
     * two is visible at a time.
     */
    private val showResultsPadding = itemView.findViewById<View>(R.id.poll_show_results_padding)!!
    private val votesInfoView: BrickSlotView = ViewCompat.requireViewById(itemView, R.id.poll_message_votes_info)
    /**
     * Without an item animator, option rows change in place when setItems replaces them on each
     * bind.
     */
    private val optionsView = itemView.findViewById<RecyclerView>(R.id.poll_message_options)!!.apply {
        adapter = optionsAdapter
        itemAnimator = null
    }

    /**
     * The controller starts disabled with the pending indicator hidden; bindPoll sets its
     * visibility, enabled state and pending state.
     */
    private val voteButton = VoteButtonController(
        container = itemView.findViewById<View>(R.id.poll_vote_btn_container)!!,
        onClickListener = { onVoteClick() }
    )
    /**
     * Set in bindPoll from a non-empty myChoices; isEnabled returns it.
     */
    private var hasMyVote = false
    /** The forwarded poll's original timestamp (with getChatIdText(), its original chat), null for an own poll. */
    private var originalTimestamp: Long? = null

    private val votesInfoBinder = dependencies.votersBrick()

    init {
        votesInfoView.insert(dependencies.votersBrick())
    }

    /**
     * Swipe gestures follow the chat config, not anything in the poll.
     */
    override fun isSwipeable(): Boolean {
        return getChatConfig().messageSwipeEnabled
    }

    /**
     * The stats load starts before the payload check, so it runs even when the data is not a
     * PollMessageData. The load uses the original timestamp of a forwarded poll, while the
     * observation in bindPoll uses this message's own timestamp. Example: a message with timestamp
     * 200 that forwards a poll from 150 loads with 150 and observes with 200.
     */
    override fun bind(cursor: MessageCursor, state: MessageState) {
        super.bind(cursor, state)

        // Without a chat id, nothing is loaded or bound.
        val id = getChatId() ?: return
        val messageId = cursor.messageTimestamp()
        val timestamp = cursor.originalMessageTimestamp() ?: messageId
        loadPollStats(id, timestamp)

        val data = cursor.messageData() as? PollMessageData ?: return
        // Only a state saved by this class restores a selection; any other MessageState binds with
        // nothing selected.
        val viewState = state as? ViewState
        originalTimestamp = cursor.originalMessageTimestamp()
        bindPoll(id, messageId, data, serverMessageRef, viewState)
    }

    override fun isEnabled(): Boolean {
        return hasMyVote
    }

    /**
     * Replying to and forwarding polls are turned off here, and canCopy and canReact below fix
     * copying off and reactions on.
     */
    override fun canReply(): Boolean {
        return false
    }

    override fun canForward(): Boolean {
        return false
    }

    fun canCopy(): Boolean {
        return false
    }

    fun canReact(): Boolean {
        return true
    }

    /**
     * The label uses whatever text titleView holds when this is called, and falls back to the
     * generic poll description if that text is empty or null.
     */
    override fun bindSenderName(showSender: Boolean, senderName: String?) {
        val title = titleView.text?.toString()
            ?.takeIf { it.isNotEmpty() }
            ?: itemView.context.getString(R.string.messenger_message_with_poll_content_desc)
        titleView.contentDescription = buildAccessibilityLabel(title, showSender, senderName)
    }

    override fun unbind() {
        super.unbind()
        statusPresenter.unbind()
        // Only the scope's children are cancelled, so the next bind launches its work in the same
        // scope.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * A reference is returned only when the UI config allows writing to the chat; otherwise the
     * result is null even if the base class has one.
     */
    override fun firstRef(): ServerMessageRef? {
        val ref = super.firstRef() ?: return null
        return if (getUiConfig().canWriteToChat) ref else null
    }

    /**
     * The bubble drawable depends on the tail flags, the direction, whether the attachments are
     * decorated and whether suggests are visible.
     */
    override fun createBackground(
        bubbles: TimelineBackgroundDrawables,
        needTail: Boolean,
        needPremiumTail: Boolean
    ): Drawable {
        return bubbles.selectDrawable(
            needTail,
            needPremiumTail,
            isOutgoing(),
            attachmentsController.isDecorated(),
            isSuggestsVisible
        )
    }

    /**
     * Builds one item per answer text. Per-option counts appear only after the user's own vote;
     * before that every count is 0. Example: answers [A, B, C], counts [3, 1, 0] and my choices
     * [0] give A voted with 3, B with 1 and C with 0. With no vote, myChoices is empty, so no
     * option is marked voted.
     */
    private fun bindOptions(
        optionsArray: Array<String>,
        votesCounts: IntArray,
        myVotesArray: IntArray,
        allowMultipleChoice: Boolean,
        hasMyVote: Boolean,
        votesCountTotal: Int,
        viewState: ViewState?
    ) {
        // Counts are read by option index only after a vote, so a counts array shorter than the
        // answers would fail at votesCounts[optionIndex]. A size mismatch therefore stops binding
        // and leaves the adapter's previous items in place.
        if (hasMyVote && optionsArray.size != votesCounts.size) {
            if (Logger.isEnabled()) {
                Logger.debug("PollMessageViewHolder", "inconsistent data answers count != votes count")
            }
            return
        }

        // A saved selection should hold one Boolean per option, matched by index.
        if (viewState != null) {
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals(
                    "attempt to bind options state from another message",
                    viewState.optionsSelectedState.size,
                    optionsArray.size
                )
            }
        }

        val items = optionsArray.mapIndexed { optionIndex, text ->
            PollMessageAnswerOption(
                answer = text,
                isVoted = myVotesArray.contains(optionIndex),
                optionVotesCount = if (hasMyVote) votesCounts[optionIndex] else 0,
                isSelected = viewState?.optionsSelectedState?.get(optionIndex) ?: false
            )
        }
        // One vote per user: a poll the user has voted in is locked. allowMultipleChoice carries the
        // inverted flag (true for a single-choice poll, see bindPoll).
        optionsAdapter.setItems(
            newItems = items,
            singleChoice = allowMultipleChoice,
            voteLocked = hasMyVote,
            votesTotal = votesCountTotal
        )
    }

    /**
     * Derives hasMyVote first, because it decides the total, the counts shown, the vote lock, both
     * buttons and the results button. Before a vote, the adapter gets Int.MAX_VALUE as the total
     * instead of the server count.
     */
    private fun bindPoll(
        chatId: String,
        messageId: Long,
        pollData: PollMessageData,
        messageRef: ServerMessageRef?,
        viewState: ViewState?
    ) {
        setTitle(pollData.title)
        hasMyVote = pollData.myChoices?.isNotEmpty() == true

        val allowMultipleChoice = !pollData.isMultiselect
        val votesCountTotal = if (hasMyVote) {
            pollData.results.voteCount
        } else {
            Int.MAX_VALUE
        }

        if (!Assertions.isDisabled() && votesCountTotal <= 0) {
            Assertions.fail("votesCounts should be non-negative, but now it's $votesCountTotal")
        }

        bindVotes(pollData.results, pollData.isAnonymous)

        bindOptions(
            optionsArray = pollData.answers ?: emptyArray(),
            votesCounts = pollData.results.answers ?: IntArray(0),
            myVotesArray = pollData.myChoices ?: IntArray(0),
            allowMultipleChoice = allowMultipleChoice,
            hasMyVote = hasMyVote,
            votesCountTotal = votesCountTotal,
            viewState = viewState
        )

        updateVoteButton(
            isSingleChoice = allowMultipleChoice,
            hasMyVote = hasMyVote
        )

        // The results button appears only after the user has voted in a non-anonymous poll; the
        // experiment check below always returns true.
        val showResults = dependencies.experiments().isPollResultsEnabled() &&
            hasMyVote &&
            !pollData.isAnonymous
        openPollInfoBtn.setShown(showResults)
        showResultsPadding.setShown(!showResults)

        // Runs after bindOptions, so the adapter items already carry any restored selection.
        updateVoteButtonEnabled()

        // The observation is keyed by chat id and this message's timestamp. Every emitted Boolean
        // sets the adapter's finished flag. A single-choice poll, where allowMultipleChoice is
        // true, always clears the pending indicator, while a multiple-choice poll shows it exactly
        // while the emitted value is true.
        pollStatsRepository.observe(
            PollStatsRepository.Params(
                pollId = chatId,
                timestamp = messageId
            )
        ).onEach {
            optionsAdapter.isFinished = it
            if (allowMultipleChoice) {
                voteButton.setPending(false)
            } else {
                voteButton.setPending(it)
            }
        }.launchIn(scope)
    }

    private fun bindVotes(
        result: PollMessageData.VoteResult,
        isAnonymous: Boolean
    ) {
        // The brick receives the voters, the total vote count, the anonymity flag and the bubble
        // direction.
        votesInfoBinder.bind(result.voters, result.voteCount, isAnonymous, isOutgoing())
    }

    private fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * The button is visible only in a multiple-choice poll the user has not voted in yet.
     */
    private fun updateVoteButton(isSingleChoice: Boolean, hasMyVote: Boolean) {
        when {
            isSingleChoice -> voteButton.hideButton()
            hasMyVote -> voteButton.hideButton()
            else -> voteButton.showButton()
        }
    }

    /**
     * Votes go out through the chat's timeline actions.
     */
    private fun getVoteSender(): TimelineMessageActions {
        return chatDependencies.timelineActions
    }

    /**
     * Snapshots one Boolean per adapter item, in option order, for the state holder to restore on
     * the next bind.
     */
    private fun currentViewState(): ViewState {
        return ViewState(
            optionsSelectedState = optionsAdapter.items.map { it.isSelected }
        )
    }

    /**
     * Enabled when at least one option is selected; an empty item list leaves the button disabled.
     */
    private fun updateVoteButtonEnabled() {
        voteButton.setEnabledState(optionsAdapter.items.any { it.isSelected })
    }

    /**
     * An edited message is identified by its update time, any other message by its internal id.
     * Navigation happens only when the chat id and that timestamp are both non-null; the
     * assertions only report a missing value. The forward origin, if any, travels as
     * originalChatId and originalTimestamp.
     */
    private fun openPollInfo() {
        Assertions.assertNotNull(getChatId())
        var timestamp: Long? = null
        if (isEdited) {
            Assertions.assertNotNull(getUpdateTime())
            timestamp = getUpdateTime()
        } else {
            Assertions.assertNotNull(getMessageInternalId())
            timestamp = getMessageInternalId()
        }

        val id = getChatId()
        if (id != null && timestamp != null) {
            dependencies.navigator().openPollInfo(
                PollInfoArguments(
                    source = NavigationSource.Timeline,
                    chatId = id,
                    timestamp = timestamp,
                    originalChatId = getChatIdText(),
                    originalTimestamp = originalTimestamp,
                )
            )
        }
    }

    private fun onShowResultsClick() {
        openPollInfo()
    }

    /**
     * Sends the clicked option alone as the vote.
     */
    private fun onOptionClick(option: Int) {
        val optionsToSend = listOf(option)
        sendVote(optionsToSend)
    }

    /**
     * Saves the new selection and re-evaluates whether the vote button is enabled.
     */
    private fun onOptionsChanged() {
        notifyStateHolder(currentViewState())
        updateVoteButtonEnabled()
    }

    /**
     * Sends every selected index, then clears the selection and saves the emptied state, so a
     * later rebind does not restore choices that were already submitted.
     */
    private fun onVoteClick() {
        val optionsToSend = optionsAdapter.selectedIndices
        sendVote(optionsToSend)
        optionsAdapter.clearSelection()
        notifyStateHolder(currentViewState())
    }

    /**
     * Waits PollConstants.getDefaultDuration() before requesting, so unbind within that time
     * cancels the request. The flow is collected to completion for the load itself, and the
     * PollStats it emits are dropped.
     */
    private fun loadPollStats(chatId: String, timestamp: Long) {
        scope.launch {
            delay(PollConstants.getDefaultDuration())

            val params = PollStatsRequest.Params(
                pollId = chatId,
                timestamp = timestamp,
                chatServerId = getChatIdText(),
                senderGuid = getClientId()?.toString(),
                ttl = 3
            )
            dependencies.statsSource().load(params).collect(NoOpStatsCollector)
        }
    }

    private object NoOpStatsCollector : FlowCollector<PollStats> {
        override suspend fun emit(value: PollStats) {
            // no op
        }
    }

    /**
     * Being a MessageState lets the timeline's state holder keep it between binds; entry i is the
     * selection of option i.
     */
    private data class ViewState(
        val optionsSelectedState: List<Boolean>
    ) : MessageState()

    /**
     * Both ids are asserted and then required, so if either is missing no vote is sent. The edited
     * flag, update time, client id and chat id text travel with the vote, whose type is always
     * SetVote.
     */
    private fun sendVote(chosenIndices: List<Int>) {
        Assertions.assertNotNull(getChatId())
        Assertions.assertNotNull(getMessageInternalId())
        val chatId = getChatId() ?: return
        val internalId = getMessageInternalId() ?: return

        val pollVote = PollMessageVote.create(
            chatId = chatId,
            messageId = internalId,
            isEdited = isEdited,
            timestamp = getUpdateTime(),
            clientId = getClientId()?.toString(),
            chatIdText = getChatIdText(),
            chosenIndices = chosenIndices,
            type = PollMessageVote.OperationType.SetVote
        )

        getVoteSender().votePoll(pollVote)
    }

    /**
     * Wraps the vote button's container, label and pending indicator. It starts disabled and
     * hidden-indicator until bindPoll sets visibility, enabled state and pending state.
     */
    private class VoteButtonController(
        private val container: View,
        private val onClickListener: () -> Unit,
    ) {
        private val label: TextView = ViewCompat.requireViewById(container, R.id.poll_vote_btn_label)
        private val pendingIndicator: ImageView = ViewCompat.requireViewById(container, R.id.poll_vote_pending_indicator)

        private var pending: Boolean = false
        private var enabled: Boolean = false

        private fun pendingDrawable(): AnimatedVectorDrawable? {
            return (pendingIndicator.drawable as? AnimatedVectorDrawable)
        }

        init {
            container.setOnClickListener { onClickListener() }
            container.isEnabled = false
            label.isEnabled = false
            pendingIndicator.gone()
        }

        fun showButton() {
            container.visible()
        }

        /**
         * The container and label change together, so the label's enabled look always matches
         * whether the container is clickable.
         */
        fun setEnabledState(enabled: Boolean) {
            this.enabled = enabled
            container.isEnabled = enabled
            label.isEnabled = this.enabled
        }

        fun hideButton() {
            container.gone()
        }

        /**
         * Setting pending starts the animated drawable and shows the indicator; clearing it stops
         * the animation and hides the indicator. A drawable that is not an AnimatedVectorDrawable
         * is only shown or hidden, never animated.
         */
        fun setPending(pending: Boolean) {
            this.pending = pending
            if (pending) {
                val vectorDrawable = pendingDrawable()
                vectorDrawable?.start()
                pendingIndicator.visible()
            } else {
                val vectorDrawable = pendingDrawable()
                vectorDrawable?.stop()
                pendingIndicator.gone()
            }
        }
    }
}

/** No experiment flag names the poll results button: it shows (the poll info screen is built). */
private fun ExperimentConfig.isPollResultsEnabled(): Boolean = true
