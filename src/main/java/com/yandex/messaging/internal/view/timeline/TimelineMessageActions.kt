/*
 * Forwards timeline user actions to ChatActions, always tagged with the one injected chatRequest.
 * Most methods first require the main thread and then enqueue synchronously. The translation-aware
 * ones launch a coroutine in the lifecycle's scope and suspend on awaitTranslation. They then
 * enqueue with a flag that is true when a translation was returned, so that enqueue happens later.
 * If the lifecycle is destroyed while they are suspended, the scope is cancelled and nothing is
 * enqueued. processMessageRef reuses changeMessages for a single ref.
 */
package com.yandex.messaging.internal.view.timeline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.common.ThreadUtils
import app.di.factories.SyriRaController
import app.factory.chat.Operation2
import chat.messageops.UpdateFieldsOperation
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject
import kotlinx.coroutines.launch
import wl.Assertions

class TimelineMessageActions @Inject constructor(
    private val actions: ChatActions,
    private val chatRequest: ChatRequest,
    private val lifecycle: Lifecycle,
    private val translationLangController: SyriRaController,
) {
    fun cancelMessage(ref: LocalMessageRef) {
        ThreadUtils.requireMainThread()
        actions.enqueuePendingUpdate(chatRequest, ref)
    }

    fun applyOperation(operation: Operation2) {
        ThreadUtils.requireMainThread()
        actions.enqueueOperation(chatRequest, operation)
    }

    fun updateFields(updateFieldsOperation: UpdateFieldsOperation) {
        ThreadUtils.requireMainThread()
        actions.enqueueChatFieldsUpdate(chatRequest, updateFieldsOperation)
    }

    fun updateTranslationState(ref: TimeValue) {
        // No main-thread check precedes this launch. The flag is computed only after
        // awaitTranslation resumes, then passed with the single ref.
        lifecycle.coroutineScope.launch {
            actions.enqueueMessageRefUpdate(
                chatRequest,
                ref,
                translationLangController.awaitTranslation(chatRequest) != null)
        }
    }

    /**
     * Same deferred pattern as above, passing the whole set and the translation flag to
     * enqueueMessagesDelete.
     */
    fun updateTranslationStates(messageRefs: Set<TimeValue>) {
        ThreadUtils.requireMainThread()
        lifecycle.coroutineScope.launch {
            actions.enqueueMessagesDelete(
                chatRequest,
                messageRefs,
                translationLangController.awaitTranslation(chatRequest) != null)
            }
        }

    /**
     * A null ref is forwarded unchanged.
     */
    fun hideServerMessage(ref: ServerMessageRef?) {
        ThreadUtils.requireMainThread()
        actions.enqueueServerMessageUpdate(chatRequest, ref)
    }

    fun setChatTimestamp(timestamp: Long) {
        ThreadUtils.requireMainThread()
        actions.enqueueChatTimestamp(chatRequest, timestamp)
    }

    /**
     * realMessageId may be null and is passed through as is.
     */
    fun updateMessageAttribute(realMessageId: String?, timestamp: Long) {
        ThreadUtils.requireMainThread()
        actions.enqueueContainerChat(chatRequest, realMessageId, timestamp)
    }

    fun setMessageFlag(ref: TimeValue?, flag: Boolean) {
        ThreadUtils.requireMainThread()
        // ref must be non-null; a null throws NullPointerException here, after the main-thread
        // check has passed.
        actions.enqueueMessageRefFlag(chatRequest, ref!!, flag)
    }

    fun processMessageRef(ref: TimeValue) {
        // Wrapping the ref in a one-element set gives it the same threading and translation lookup
        // as changeMessages.
        changeMessages(setOf(ref))
    }

    fun changeMessages(messageRefs: Set<TimeValue>) {
        ThreadUtils.requireMainThread()
        // An empty set still waits for the translation and then enqueues.
        lifecycle.coroutineScope.launch {
            actions.enqueueMessagesMark(
                chatRequest,
                messageRefs,
                translationLangController.awaitTranslation(chatRequest) != null
            )
        }
    }

    fun markSeen(seenMarker: TimeValue) {
        ThreadUtils.requireMainThread()
        // The marker value must be above zero, so a marker of 0 fails this assertion before
        // anything is enqueued.
        Assertions.assertTrue(seenMarker.value > 0)
        actions.enqueueSeenMarker(chatRequest, seenMarker)
    }

    fun votePoll(vote: PollMessageVote) {
        ThreadUtils.requireMainThread()
        actions.enqueuePollVote(chatRequest, vote)
    }
}
