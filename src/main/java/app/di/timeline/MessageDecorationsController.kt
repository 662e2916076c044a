/*
 * Stacks up to four decorations of a timeline message row around one anchor panel: reactions,
 * star, ephemeral mark and an optional thread counter. Each decoration holds a ChildLink to this
 * controller. When a link's offset changes, onItemAction lays the decorations out one below
 * another and pushes the total to the anchor's scrollOffset and to offsetState. bind feeds the
 * row's cursor to the decorations and keys the brick by the message's server ref. onAttached then
 * subscribes the reactions decoration to reaction updates, and onDetached or release set that
 * subscription to null.
 */
package app.di.timeline

import android.view.ViewGroup
import app.ui.util.CloseableDelegate
import app.ui.util.DensityUtils
import com.yandex.bricks.KeyedBrick
import com.yandex.bricks.KeyedBrickHelper
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import javax.inject.Inject
import app.factory.chat.ChatListener
import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.entities.FullReactionInfo
import com.yandex.messaging.internal.entities.MessageReactions
import subscription.Subscription2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

internal class MessageDecorationsController(
    private val container: ViewGroup,
    private val anchor: ScrollablePanel,
    private val messagesViewUpdater: MessageReactionsUpdater,
    private val reactions: ReactionsTimelineListener,
    private val star: StarredMessageOverlay,
    private val ephemeral: EphemeralMessageOverlay,
    private val threads: ThreadCounterAnchor?
) : ItemActionListener, KeyedBrick {

    class Factory2 @Inject constructor(
        private val messagesPeriodicUpdater: MessageReactionsUpdater,
        private val reactions: ReactionsOverlayFactory,
        private val starDecorationsHelper: StarredMessageOverlay.Factory2,
        private val ephemeralDecorationsHelper: EphemeralMessageOverlay.Factory2,
        private val threadsHelper: ThreadCounterAnchor.ThreadCounterAnchorFactory,
        private val threadConfig: ThreadChatConfig
    ) {

        fun create(container: ViewGroup, anchor: ScrollablePanel): MessageDecorationsController {
            val reactions = reactions.createPresenter(container, anchor)
            val star = starDecorationsHelper.create(container, anchor)
            val ephemeral = ephemeralDecorationsHelper.create(container, anchor)
            // The thread decoration exists only when thread chats are enabled; every later use of
            // threads is null-safe.
            val threads = if (threadConfig.isEnabled()) threadsHelper.create(container, anchor) else null
            return MessageDecorationsController(
                container,
                anchor,
                messagesPeriodicUpdater,
                reactions,
                star,
                ephemeral,
                threads
            )
        }
    }

    /**
     * Keyed by the message's server ref; onAttached reads this key to subscribe.
     */
    private val decorator = KeyedBrickHelper<ServerMessageRef, Unit>(this)
    private val updateSubscriptionDelegate = CloseableDelegate()
    private var updateSubscription by updateSubscriptionDelegate

    private val placeholderView = star.viewHolder.overlayView

    /**
     * Starts at 0 and, as a StateFlow, emits only when the total offset changes.
     */
    private val offsetFlow = MutableStateFlow(0)
    val offsetState: Flow<Int> = offsetFlow

    @Suppress("MagicNumber")
    private val spacing = DensityUtils.intDpToPx(8)

    /**
     * The indexes follow the stack order, but the default StackChild.attachTo ignores them and
     * only creates a new link.
     */
    init {
        reactions.attachTo(0, this)
        star.attachTo(1, this)
        ephemeral.attachTo(2, this)
        threads?.attachTo(3, this)

        // Children are asked in this order, and the first whose link's touch listener consumes the
        // event wins. Children with no link or no listener are skipped, and false lets the event
        // go on.
        container.setOnTouchListener { view, event ->
            when {
                reactions.getAttachment()?.touchListener?.onTouch(view, event) == true -> true
                star.getAttachment()?.touchListener?.onTouch(view, event) == true -> true
                ephemeral.getAttachment()?.touchListener?.onTouch(view, event) == true -> true
                threads?.getAttachment()?.touchListener?.onTouch(view, event) == true -> true
                else -> false
            }
        }
    }

    fun isDecorated(): Boolean {
        return reactions.isReady ||
                star.isOverlayShown() ||
                ephemeral.isShown() ||
                threads?.shouldShow() == true
    }

    fun hasStarDecoration(): Boolean {
        return star.isStarred()
    }

    /**
     * Each decoration that reports a size adds that size plus one spacing, and one more spacing
     * closes the stack. Example with spacing 8: reactions 40 and star 20 give 40 + 8 + 20 + 8 + 8
     * = 84. A size of 0 still counts, giving 0 + 8 + 8 = 16, while null adds nothing.
     */
    fun getTotalSpacing(): Int {
        var space = 0

        reactions.getExtraSize()?.let {
            space += it + spacing
        }

        star.getExtraSize()?.let {
            space += it + spacing
        }

        ephemeral.getExtraSize()?.let {
            space += it + spacing
        }

        threads?.getExtraSize()?.let {
            space += it + spacing
        }

        if (space > 0) {
            space += spacing
        }

        return space
    }

    override fun onItemAction(child: StackChild, newOffset: Int) {
        // The star label hides while the thread counter takes up room.
        if (child == threads) {
            star.setLabelHidden(newOffset > 0)
        }

        // Stack order here is reactions, threads, star, ephemeral, which differs from the touch
        // order. The first child starts one spacing down, so the total is never below spacing.
        // Example with spacing 8: reactions offset 30 puts threads at 8 + 30 + 8 = 46; threads
        // offset 0 leaves star at 46; star offset 20 puts ephemeral at 74, the total.
        var totalOffset = 0

        totalOffset = offsetAfter(reactions, spacing + totalOffset)
        totalOffset = offsetAfter(threads, totalOffset)
        totalOffset = offsetAfter(star, totalOffset)
        totalOffset = offsetAfter(ephemeral, totalOffset)

        // The anchor is reset only when the total has changed.
        if (anchor.scrollOffset != totalOffset) {
            anchor.scrollOffset = totalOffset
            anchor.reset()
        }

        offsetFlow.value = totalOffset
    }

    // Places the child at the given offset and returns the offset below it
    private fun offsetAfter(child: StackChild?, offset: Int): Int {
        child?.setSpacing(offset)
        val childOffset = child?.getAttachment()?.offset ?: 0
        // A missing child, or one with offset 0, takes no room and adds no spacing.
        return offset +
                if (childOffset != 0) {
                    childOffset + spacing
                } else {
                    0
                }
    }

    fun bind(
        messageUiConfig: MessageViewHolder.MessageUiConfig,
        cursor: MessageCursor,
        messageClickHandler: MessageActionsListener
    ) {
        // Only a cursor with a server ref rebinds the brick key.
        cursor.serverMessageRef?.let { decorator.bind(container, it) }
        reactions.onMessagesChanged(cursor)
        star.bind(cursor, messageClickHandler)
        ephemeral.bind(cursor, messageClickHandler)

        // Threads are bound before the label check, so shouldShow reflects this cursor. Without
        // the thread overlay, the label is never hidden.
        if (messageUiConfig.showThreadOverlay) {
            threads?.bind(cursor, messageClickHandler)
            star.setLabelHidden(threads != null && threads.shouldShow())
        } else {
            star.setLabelHidden(false)
        }
    }

    fun release() {
        decorator.unbind()
        reactions.onScrollReset()
        star.release()
        ephemeral.release()
        threads?.unbind()
        updateSubscription = null
    }

    override fun areItemsTheSame(prevKey: Any?, newKey: Any?): Boolean {
        return false
    }

    /**
     * Each attach replaces the subscription and passes the reactions decoration as the listener
     * for versioned reactions.
     */
    override fun onAttached() {
        super.onAttached()
        updateSubscription =
            messagesViewUpdater.subscribe(
                decorator.key(),
                reactions
            )
    }

    override fun onDetached() {
        super.onDetached()
        updateSubscription = null
    }
}

/**
 * Keeps a timeline row's reactions current while the row is attached: the chat's reactions sync asks
 * the server for the message's reactions whenever their version grows, and the row's reactions
 * overlay hears each answer with its version. Written from its caller, [MessageDecorationsController]
 * (its "messages updater"), over the chat's component.
 */
class MessageReactionsUpdater @Inject constructor(
    private val chatComponentManager: ChatComponentManager
) {

    /**
     * Opens a reader for the message's chat and subscribes to its events from the message's
     * timestamp on. A null subscription becomes Subscription2.EMPTY, so callers always get a
     * value.
     */
    fun subscribe(ref: ServerMessageRef, listener: VersionedReactionsListener): Subscription2 =
        chatComponentManager.observeReader(ExistingChat(ref.requiredChatId), object : ChatComponentManager.ReaderDelegate {
            override fun openReader(component: ChatComponent2): Subscription2 =
                component.chatEvents().subscribe(LocalMessageRef.fromTimestamp(ref.timestamp), object : ChatListener {
                    override fun onMessageReceived(
                        messageRef: ServerMessageRef,
                        timestamp: Long,
                        reactions: List<FullReactionInfo>,
                        userReactions: Array<UserReaction>
                    ) {
                        // Only type and count are copied from each full reaction info.
                        val counts = reactions.map { info ->
                            ReactionInfo().apply {
                                type = info.type
                                count = info.count
                            }
                        }
                        // The event's timestamp is what the listener receives as the version.
                        listener.onVersionedReactions(
                            timestamp,
                            MessageReactions.create(counts.toTypedArray(), arrayOf<UserReaction?>(*userReactions))
                        )
                    }

                    // Sync events are ignored.
                    override fun onSync() = Unit
                }) ?: Subscription2.EMPTY
        })
}
