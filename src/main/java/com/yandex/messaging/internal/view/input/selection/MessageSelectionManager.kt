/*
 * Tracks which chat messages are selected and works out which actions a selection view may offer.
 * A store is made per view. select stores an entry keyed by client message id, holding a
 * MessageSelectionSession when a local ref is given, and that session is handed a callback that
 * reruns updateView. updateView folds every session's result into copy, forward and delete flags
 * and two refs, and pushes them to the view. refs and distinctRefs read the same results to act on
 * the whole selection. Calls must run on the main thread, and close detaches the view and closes
 * every session.
 */
package com.yandex.messaging.internal.view.input.selection

import android.util.LongSparseArray
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import app.common.ThreadUtils
import core.Subscription
import debug.Assertions
import javax.inject.Inject

class MessageSelectionManager @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val chatRequest: ChatRequest
) {
    /**
     * A store built with a null view renders nothing, because updateView returns early, and select
     * and deselect assert that a view is set.
     */
    fun createStore(view: SelectionView?): SelectionStore {
        return SelectionStore(view)
    }

    /**
     * Inner class, so its sessions are built from the enclosing manager's chatScopeBridge and
     * chatRequest.
     */
    inner class SelectionStore(private var view: SelectionView?) : Subscription {
        /**
         * Values are null for messages selected without a local message ref.
         */
        private val selected = LongSparseArray<MessageSelectionSession?>()

        fun select(clientMessageId: Long, ref: LocalMessageRef?) {
            ThreadUtils.requireMainThread()
            Assertions.assertNotNull(view)

            // The lookup returns null both for an absent id and for an id stored without a ref, so
            // such an id can be selected again and gains a session if a ref is given this time.
            if (selected[clientMessageId] != null) {
                return
            }

            if (ref != null) {
                val session = MessageSelectionSession(
                    chatScopeBridge,
                    chatRequest,
                    ref,
                    { updateView() }
                )
                selected.put(clientMessageId, session)
            } else {
                selected.put(clientMessageId, null)
            }
            updateView()
        }

        /**
         * Clearing view first makes any updateView that runs during or after the closing return
         * early.
         */
        override fun close() {
            view = null
            for (i in 0 until selected.size()) {
                selected.valueAt(i)?.close()
            }
            selected.clear()
        }

        /**
         * Yields one forwardRef per entry in ascending id order, and throws IllegalStateException
         * if any entry has no session, has no result yet, or has a null forwardRef.
         */
        val refs: Array<ServerMessageRef>
            get() {
                return Array(selected.size()) { i ->
                    val session = selected.valueAt(i)
                    val menuState = session?.getResult() ?: throw IllegalStateException()
                    menuState.forwardRef ?: throw IllegalStateException()
                }
            }

        /**
         * Same checks as refs, but collects pinnedRef and keeps only the first of equal refs, for
         * example pinned refs A, B, A give [A, B].
         */
        val distinctRefs: Array<ServerMessageRef>
            get() {
                return buildList {
                    for (i in 0 until selected.size()) {
                        val session = selected.valueAt(i)
                        val menuState = session?.getResult() ?: throw IllegalStateException()
                        val pinnedRef = menuState.pinnedRef ?: throw IllegalStateException()
                        if (!contains(pinnedRef)) add(pinnedRef)
                    }
                }.toTypedArray()
            }

        val isEmpty: Boolean
            get() = selected.size() == 0

        fun updateView() {
            ThreadUtils.requireMainThread()
            val v = view ?: return

            // Both flags start true only for a non-empty selection, and forwarding is also capped
            // below 100 entries: 99 entries can forward, 100 cannot.
            var canCopy = selected.size() != 0
            var canForward = selected.size() != 0 && selected.size() < 100
            var secondRef: ServerMessageRef? = null
            var firstRef: ServerMessageRef? = null
            var deletable = false
            var blocked = false
            // Flags are ANDed and blocked is ORed over all entries, while both refs and deletable
            // keep the value of the last entry with a result. An entry without a result clears
            // copy, forward and both refs.
            for (i in 0 until selected.size()) {
                val session = selected.valueAt(i)
                val menuState = session?.getResult()
                if (menuState != null) {
                    canCopy = canCopy && menuState.forwardRef != null
                    canForward = canForward && menuState.pinnedRef != null
                    secondRef = menuState.reactionRef
                    firstRef = menuState.shareRef
                    deletable = menuState.editable
                    blocked = blocked || menuState.blocked == true
                } else {
                    canCopy = false
                    canForward = false
                    firstRef = null
                    secondRef = null
                }
            }
            // Эти кнопки доступны для одного выделения
            if (selected.size() != 1) {
                secondRef = null
                firstRef = null
            }
            v.setDeletable(deletable)
            // A single blocked entry hides copy, forward and both refs but leaves deletable as
            // computed.
            if (blocked) {
                v.setCopyable(false)
                v.setForwardable(false)
                v.setSecondRef(null)
                v.setFirstRef(null)
            } else {
                v.setCopyable(canCopy)
                v.setForwardable(canForward)
                v.setSecondRef(secondRef)
                v.setFirstRef(firstRef)
            }
        }

        /**
         * Deselecting an id that is not selected does no harm: nothing is closed or removed, and
         * the view is still refreshed.
         */
        fun deselect(clientMessageId: Long) {
            ThreadUtils.requireMainThread()
            Assertions.assertNotNull(view)

            val session = selected[clientMessageId]
            session?.close()
            selected.remove(clientMessageId)
            updateView()
        }
    }

    /**
     * updateView calls every setter once per update, so an implementation can treat each call as
     * the full current state.
     */
    interface SelectionView {
        fun setDeletable(value: Boolean)
        fun setForwardable(value: Boolean)
        fun setCopyable(value: Boolean)
        fun setFirstRef(ref: ServerMessageRef?)
        fun setSecondRef(ref: ServerMessageRef?)
    }

    companion object
}
