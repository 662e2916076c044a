/*
 * Builds the reactions overlay that the timeline shows for a message. The factory returns a no-op
 * listener when the backend config disables reactions. The presenter keeps the current message key
 * and versioned reactions in a KeyedBrickHelper, and subscribes to pending reactions while
 * attached. On every change it picks the newer of the pending and stored reactions. It then shows
 * or hides the label in an AnchoredOverlay pinned bottom-end. It also reports the label's content
 * width as the offset on the ChildLink.
 */
package app.di.timeline

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.factory.chat.ChatCallback
import app.factory.chat.PendingMessageReactions
import app.fonts2.FontProvider
import app.ui.util.DensityUtils
import com.yandex.bricks.KeyedBrick
import com.yandex.bricks.KeyedBrickHelper
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.entities.MessageReactions
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.overlay.ReactionDrawables
import com.yandex.messaging.internal.view.timeline.overlay.ReactionsView
import subscription.Subscription2
import javax.inject.Inject

class ReactionsOverlayFactory @Inject constructor(
    private val typefaceProvider: FontProvider,
    private val reactionDrawables: ReactionDrawables,
    private val pendingReactionsObservable: PendingReactionsObservable,
    private val backendConfigBridge: BackendConfigBridge
) {
    /**
     * Read on every access, so each createPresenter call sees the current config.
     */
    private val isReactionsEnabled: Boolean
        get() = backendConfigBridge.getConfig().reactionsEnabled

    fun createPresenter(
        container: ViewGroup,
        anchor: ScrollablePanel
    ): ReactionsTimelineListener {
        // With reactions turned off in the backend config, the shared NoReactions stands in
        // and the container is left untouched.
        return if (!isReactionsEnabled) NoReactions
        else {
            // Turned off so the container's children may draw beyond their own bounds.
            container.clipChildren = false
            ReactionsOverlayPresenter(container, anchor)
        }
    }

    private inner class ReactionsOverlayPresenter(
        private val container: ViewGroup,
        anchor: ScrollablePanel
    ) : ReactionsTimelineListener, KeyedBrick, ChatCallback {

        private val bubble = AnchoredOverlay(container, anchor)
        /**
         * Holds the current message key with its VersionedReactions; bind replaces both and unbind
         * clears them.
         */
        private val versionedData = KeyedBrickHelper<ServerMessageRef, VersionedReactions>(this)
        private var subscription: Subscription2? = null
        /**
         * Latest snapshot from the pending-reactions subscription; reset on detach so a later
         * attach starts fresh.
         */
        private var pendingState: PendingMessageReactions? = null
        /**
         * Result of the last getReactions call, kept so isReady can answer without recomputing.
         */
        private var reactions: MessageReactions? = null
        private var listener: StackChild.ChildLink? = null
        /**
         * Spacing from setSpacing, subtracted from the label's end padding when placing the
         * bubble.
         */
        private var offset = 0

        /**
         * Inflated on first use, which is the first updateLayout call, including the case with no
         * reactions.
         */
        private val labelContainer: ViewGroup by lazy { inflateLabel() }
        val reactionsView: ReactionsView by lazy { createReactionsView() }
        /**
         * The label's width is only known after layout, so the attachment offset is refreshed on
         * each relayout.
         */
        private val layoutListener =
            View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                getAttachment()?.offset =
                    labelContainer.width - labelContainer.paddingStart - labelContainer.paddingEnd
            }

        override fun onStart() {
            super.onStart()
            updateLayout()
        }

        override fun setSpacing(spacing: Int) {
            if (offset != spacing) {
                offset = spacing
                updateLayout()
            }
        }

        override fun onVersionedReactions(version: Long, reactions: MessageReactions) {
            // Drops stale or repeated versions: with stored version 5, calls carrying 5 or less
            // are ignored and 6 rebinds under the same key.
            if (versionedData.data().version >= version) {
                return
            }
            versionedData.bind(container, versionedData.key(), VersionedReactions(version, reactions))
        }

        override fun onMessagesChanged(cursor: MessageCursor) {
            val ref = cursor.serverMessageRef
            val reactionsVersion = cursor.messageData.reactionsVersion
            val reactions = cursor.messageData.reactions
            if (ref != null) {
                // Rebinds for a different message or a higher version; the same ref with an equal
                // or lower version is left as is.
                if (versionedData.isKeyChanged(ref) || versionedData.data()
                        .version < reactionsVersion
                ) {
                    versionedData.bind(
                        container,
                        ref,
                        VersionedReactions(
                            reactionsVersion,
                            reactions
                        )
                    )
                }
            } else {
                // A message without a server ref is handled like a scroll reset.
                onScrollReset()
            }
        }

        override fun onScrollReset() {
            versionedData.unbind()
            updateLayout()
        }

        override fun isReady(): Boolean {
            return this.reactions != null
        }

        override fun onResult(pending: PendingMessageReactions) {
            pendingState = pending
            updateLayout()
        }

        override fun setAttachment(attachment: StackChild.ChildLink?) {
            listener = attachment
        }

        override fun getAttachment(): StackChild.ChildLink? {
            return listener
        }

        override fun areItemsTheSame(prevKey: Any?, newKey: Any?): Boolean {
            // Keys are expected to be ServerMessageRef, as bound through versionedData.
            return isSameKey(prevKey as ServerMessageRef, newKey as ServerMessageRef)
        }

        override fun getExtraSize(): Int? {
            // Returns the label's content width only when a message with non-null stored reactions
            // is bound; pending reactions alone give null.
            val versionedData = versionedData.takeIf { it.hasData() }
            if (versionedData != null) {
                val chatSession = versionedData.data()
                if (chatSession != null && chatSession.reactions != null) {
                    return reactionsView.measureContentSize().width
                }
            }
            return null
        }

        override fun onAttached() {
            super.onAttached()
            // Uses the key bound at attach time, so a key must already be bound before onAttached.
            subscription =
                pendingReactionsObservable.observe(
                    versionedData.key(),
                    this
                )
            updateLayout()
        }

        override fun onDetached() {
            super.onDetached()
            // Cleared so reactions from this subscription do not outlive it.
            pendingState = null
            subscription?.close()
            subscription = null
        }

        private fun updateLayout() {
            reactions = getReactions()
            // Removed first so the listener is never registered twice; it is added back only while
            // the label is shown.
            labelContainer.removeOnLayoutChangeListener(layoutListener)
            val reactions = reactions
            if (reactions != null) {
                reactionsView.setReactions(reactions)
                bubble.setOverlayView(labelContainer)
                bubble.attach()
                // Horizontal offset is paddingEnd minus spacing: paddingEnd 8 and spacing 12 give
                // -4. Vertical offset is paddingBottom plus 16dp.
                bubble.updateOffsets(
                    Gravity.BOTTOM or Gravity.END,
                    labelContainer.paddingEnd - offset,
                    labelContainer.paddingBottom + DensityUtils.intDpToPx(16),
                    true
                )
                labelContainer.addOnLayoutChangeListener(layoutListener)
                // Without an attachment to take the offset, the label is detached below.
                val attachment = getAttachment()
                if (attachment != null) {
                    // Content width: width 120 with 8 padding on each side gives 112.
                    attachment.offset =
                        labelContainer.width - labelContainer.paddingStart - labelContainer.paddingEnd
                    return
                }
            }
            // Reached with no reactions, or with reactions but no attachment to receive the
            // offset.
            bubble.detach()
            getAttachment()?.offset = 0
        }

        fun getReactions(): MessageReactions? {
            if (!versionedData.hasData()) {
                return null
            }
            val pending = pendingState
            val chatSession = versionedData.data()
            // Pending wins on a tie. Pending 7 against stored 7 shows pending, while stored 8
            // shows stored.
            return if (pending != null && pending.version >= chatSession.version) {
                pending.reactions
            } else chatSession.reactions
        }

        fun isSameKey(
            prevKey: ServerMessageRef,
            newKey: ServerMessageRef
        ): Boolean {
            // Relies on the structural equality of ServerMessageRef.
            return prevKey == newKey
        }

        private fun inflateLabel(): ViewGroup {
            val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The container supplies layout params but is not the parent; the overlay attaches the
            // label itself.
            return inflater.inflate(AppResources.layout.msg_v_reactions_label, container, false) as ViewGroup
        }

        private fun createReactionsView(): ReactionsView {
            val reactionsView = labelContainer.requireViewById<ReactionsView>(AppResources.ViewIds.reactions)
            reactionsView.initialize(typefaceProvider, reactionDrawables)
            return reactionsView
        }
    }


    /** Stands for the reactions overlay while reactions are off: shows nothing, takes no room. */
    private object NoReactions : ReactionsTimelineListener {
        override fun onMessagesChanged(cursor: MessageCursor) {}

        override fun onScrollReset() {}

        override fun isReady(): Boolean = false

        override fun onVersionedReactions(version: Long, reactions: MessageReactions) {}

        override fun getAttachment(): StackChild.ChildLink? = null

        override fun setAttachment(link: StackChild.ChildLink?) {}

        override fun getExtraSize(): Int? = null

        override fun setSpacing(spacing: Int) {}
    }
}
