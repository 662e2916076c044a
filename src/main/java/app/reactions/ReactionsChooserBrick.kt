/*
 * Shows a horizontal reaction chooser for one message and sends the user's toggles to the
 * timeline. On attach it subscribes to the reactions config and, through ReactionsChooserSource,
 * to the message's reactions. The view fades in only once a non-empty config and the message
 * reactions have both arrived, and ReactionMerger combines the two for the adapter. A click builds
 * an Operation2 carrying a recomputed copy of the reaction counts and closes the popup menu if one
 * is set. Detach closes both subscriptions, clears the cached state and hides the view.
 */
package app.reactions

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.factory.chat.ChatListener
import app.factory.chat.Operation2
import app.factory.chat.PendingMessageReactions
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.FullReactionInfo
import com.yandex.messaging.internal.entities.MessageReactions
import com.yandex.messaging.internal.view.messagemenu.MessageMenuBrick
import com.yandex.messaging.internal.view.timeline.TimelineMessageActions
import subscription.Subscription2
import javax.inject.Inject
import reactions.ReactionMerger
import reactions.ReactionsProvider

class ReactionsChooserBrick @Inject constructor(
    activity: Activity,
    private val reactionsConfigObservable: ReactionsProvider,
    private val adapter: ReactionsAdapter,
    private val reactionsChooserObservable: ReactionsChooserSource,
    private val timelineActions: TimelineMessageActions,
    private val reactionsComposer: ReactionMerger
) : Brick(), ReactionsProvider.ReactionsListener, ChatListener {
    private val view: View = View.inflate(activity, R.layout.msg_b_reactions_chooser, null)
    private val reactionsList: RecyclerView = view.findViewById<RecyclerView>(R.id.reactions_list)!!

    /**
     * Null until the first config arrives and again after detach. refreshReactionsView waits for
     * both this and messageReactions.
     */
    private var reactionsConfig: List<Int>? = null
    private var messageReactions: MutableList<FullReactionInfo>? = null
    /**
     * Taken from the latest onMessageReceived and placed into the pending reactions built on
     * click.
     */
    private var chatMessageId: Long = 0
    private var popupMenu: MessageMenuBrick.Callback2? = null
    private var chooserSubscription: Subscription2? = null
    private var configSubscription: Subscription2? = null

    init {
        reactionsList.isNestedScrollingEnabled = false
        reactionsList.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        reactionsList.adapter = adapter
    }

    override fun getView(): View = view

    /**
     * A subscription may call back at once. For example, the source calls onSync directly when it
     * has no message to observe.
     */
    override fun onBrickAttach() {
        super.onBrickAttach()
        configSubscription = reactionsConfigObservable.subscribe(this)
        chooserSubscription = reactionsChooserObservable.subscribeToReactions(this)
    }

    /**
     * Resetting here means a later attach starts hidden and waits for fresh data. The fade-in is
     * cancelled wherever it stopped, and refreshReactionsView sets alpha to 0 before showing the
     * view again.
     */
    override fun onBrickDetach() {
        super.onBrickDetach()
        configSubscription?.close()
        configSubscription = null
        chooserSubscription?.close()
        chooserSubscription = null

        reactionsConfig = null
        messageReactions = null
        view.visibility = View.GONE
        view.animate().cancel()
        adapter.updateReactions(emptyList())
    }

    override fun onReactionsChanged(config: List<Int>) {
        reactionsConfig = config
        refreshReactionsView()
    }

    /**
     * Hides the chooser and installs a no-op click action, so rows still drawn do nothing when
     * clicked. messageReactions is kept, so a later config change can show the view again.
     */
    override fun onSync() {
        view.visibility = View.GONE
        adapter.onClickAction = { _, _ -> }
        adapter.updateReactions(emptyList())
    }

    override fun onMessageReceived(
        ref: ServerMessageRef,
        messageId: Long,
        reactions: MutableList<FullReactionInfo>,
        recentUserReactions: Array<UserReaction?>
    ) {
        messageReactions = reactions
        chatMessageId = messageId

        // The action captures this message's ref and recent user reactions, so a click targets the
        // message received last.
        adapter.onClickAction = { reactionType, isChecked ->
            sendReactionToggle(ref, this, recentUserReactions, reactionType, isChecked)
        }

        refreshReactionsView()
    }

    /**
     * The operation carries the server ref, the clicked type, a code chosen by isChecked, and the
     * reactions rebuilt with the click applied. The popup menu, if set, closes after each click.
     */
    private fun sendReactionToggle(
        ref: ServerMessageRef,
        brick: ReactionsChooserBrick,
        recentUserReactions: Array<UserReaction?>,
        reactionType: Int,
        isChecked: Boolean
    ) {
        val operation = Operation2(
            ref,
            reactionType,
            if (isChecked) 1 else 2,
            // a checked reaction is toggled off, so no reaction (type 0) stays selected
            brick.buildMessageReactions(if (isChecked) 0 else reactionType, recentUserReactions)
        )
        brick.timelineActions.applyOperation(operation)
        popupMenu?.close()
    }

    /**
     * Returns null when no message reactions have arrived. Each entry drops the user's own vote
     * (minus one when checked) and gains one if it is selectedReactionType, so the user ends with
     * at most one reaction. For example, with A at 3 checked and B at 1, selecting B gives A 2 and
     * B 2, and selecting 0 gives A 2 and B 1. Entries that reach zero are kept.
     */
    private fun buildMessageReactions(
        selectedReactionType: Int,
        recentUserReactions: Array<UserReaction?>
    ): PendingMessageReactions? {
        val reactions = messageReactions ?: return null

        val merged = mutableListOf<ReactionInfo>()
        for (it in reactions) {
            val copy = ReactionInfo()
            copy.type = it.type
            var count = it.count
            if (it.isChecked) count--
            copy.count = count
            if (copy.type == selectedReactionType) count++
            copy.count = count

            merged.add(copy)
        }

        // When the selected type has no entry yet, a new one with count 1 is appended, while type
        // 0 adds nothing. For example, entries A and B with C selected give A, B and C, with C at
        // 1.
        val newReactions = if (merged.isEmpty() || merged.none { it.type == selectedReactionType }) {
            if (selectedReactionType == 0) {
                merged.toTypedArray()
            } else {
                Array(merged.size + 1) {
                    if (it < merged.size) merged[it] else ReactionInfo().apply {
                        type = selectedReactionType
                        count = 1
                    }
                }
            }
        } else {
            merged.toTypedArray()
        }


        val merge = MessageReactions.create(newReactions, recentUserReactions)

        return PendingMessageReactions(chatMessageId, merge)
    }

    /**
     * Returns without change while the config is missing or empty, or while no message reactions
     * have arrived.
     */
    private fun refreshReactionsView() {
        val reactions = reactionsConfig ?: return
        if (reactions.isEmpty()) {
            return
        }
        val messageReactions = messageReactions ?: return
        val setUpList = reactionsComposer.mergeReactions(reactions, messageReactions)
        adapter.updateReactions(setUpList)

        // The fade-in runs only when the view is not already visible, so updates while it is shown
        // only refresh the list.
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(200)
                .start()
        }
    }

    /**
     * The menu given here is closed after every reaction click, and passing null stops that.
     */
    fun setPopupMenu(menu: MessageMenuBrick.Callback2?) {
        popupMenu = menu
    }
}
