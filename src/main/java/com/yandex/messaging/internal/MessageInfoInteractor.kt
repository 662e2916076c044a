/*
 * Builds a flow of InfoResult values (author, preview text, date, status and display flags)
 * describing one message for display. createFlow casts its argument to InfoParams, and
 * buildInfoFlow hands a fresh MessageInfoMapper to the Invoker's invokeNonNull, whose returned
 * Flow becomes the result. The mapper implements the DataTransform callbacks: plain, moderated-out
 * and removed cases emit a single value through flowOf. Technical and unsupported messages wrap
 * listener-based text loaders in channelFlows, so their text can update over time and each
 * subscription is closed when collection stops.
 */
package com.yandex.messaging.internal

import android.content.Context
import android.content.res.Resources
import app.chat.admins.ListenableFlow
import app.common.ThreadUtils
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import app.meetings.chat.toVeldeLinResolution
import com.yandex.messaging.R
import com.yandex.messaging.ChatRequest
import config.ExperimentConfig
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechMeetingStartedMessage
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.veltevan.domain.entities.VeldeLinResolution
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Prepares a localized text representing the info part of the message
 */
internal class MessageInfoInteractor @Inject constructor(
    private val context: Context,
    private val messageModerationHelper: MessageVisibilityChecker,
    private val technicalMessageObservable: TechMessageTextProvider,
    private val unsupportedMessageObservable: UnsupportedMessagePresenter,
    private val experimentConfig: ExperimentConfig,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<Any?, Any?>(dispatchers.io) {

    /**
     * The cast is unchecked, so passing anything other than an InfoParams, including null, fails
     * with an exception instead of producing a flow.
     */
    override fun createFlow(params: Any?): Flow<Any?> {
        return buildInfoFlow(params as InfoParams)
    }

    private fun buildInfoFlow(params: InfoParams): Flow<InfoResult> {
        // ThreadUtils.requireMainThread runs before the mapper is built, so buildInfoFlow is meant
        // to be reached from the main thread.
        ThreadUtils.requireMainThread()
        // A new mapper is created per call so it carries this request's chatRequest, which the
        // technical-message loaders receive.
        return params.localMessage.invokeNonNull(
            MessageInfoMapper(context, params.chatRequest)
        )
    }

    data class InfoParams(
        val chatRequest: ChatRequest,
        val localMessage: Invoker
    )

    /**
     * Only infoFor leaves doNotShowAuthor false, and only removed() sets removed to true; iconRes
     * and isMissedCall are filled only for technical messages.
     */
    data class InfoResult(
        val authorId: String?,
        val plainText: CharSequence?,
        val date: Date?,
        val status: MessageStatus,
        val removed: Boolean,
        val doNotShowAuthor: Boolean,
        val iconRes: Int? = null,
        val isMissedCall: Boolean = false
    )

    private inner class MessageInfoMapper constructor(
        private val context: Context,
        private val chatRequest: ChatRequest,
    ) : DataTransform<Flow<InfoResult>> {
        /**
         * These three strings are resolved once when the mapper is constructed and reused for
         * every callback on it.
         */
        private val hideActionText = context.getString(R.string.messaging_moderation_action_hide_text)
        private val removedText = context.getString(R.string.messenger_removed_message_text)
        private val moderatedOutText = context.getString(R.string.messenger_moderated_out_message_text)

        /**
         * The visibility check comes first, so hidden content is replaced by the hide-action text
         * whatever its type. Only text, media and poll data produce text; other data types yield a
         * null plainText. For a deleted message the text gets a "→ " prefix, e.g. deleted text
         * "hi" becomes "→ hi". The author id is the message's chatId for incoming messages and
         * null for outgoing ones.
         */
        override fun infoFor(dataWrapper: MessageInfo, isOutgoing: Boolean): Flow<InfoResult> {
            val date = dataWrapper.date
            val status = resolveStatus(dataWrapper, isOutgoing)
            var text: String? = null
            val chatId = if (isOutgoing) null else dataWrapper.chatId
            val deleted = dataWrapper.isDeleted
            val data = dataWrapper.data
            if (!messageModerationHelper.isVisible(data, isOutgoing)) {
                text = hideActionText
            } else if (data is TextMessageData) {
                text = if (deleted) "→ " + data.text else data.text
            } else if (data is MediaMessageData) {
                text = data.previewText(DivGalleryTextFormatter(context.resources))
                if (deleted) {
                    text = "→ $text"
                }
            } else if (data is PollMessageData) {
                // A null poll title becomes empty, leaving just the fixed prefix and a space.
                text = "\uD83D\uDCCA " + data.title.orEmpty()
                if (deleted) {
                    text = "→ $text"
                }
            }
            return flowOf(InfoResult(chatId, text, date, status, false, false))
        }

        override fun moderatedOut(date: Date?): Flow<InfoResult> {
            return flowOf(InfoResult(null, moderatedOutText, date, MessageStatus.OTHER, false, true))
        }

        override fun removed(date: Date?, data: RemovedMessageData): Flow<InfoResult> {
            // A group of exactly one uses the single-message string. Any other size, including
            // zero, uses the plural resource with the size as both quantity and format argument,
            // e.g. 3 selects the plural form for 3 and inserts "3".
            val text =
                if (data.removedGroupSize == 1) removedText else context.resources.getQuantityString(
                    R.plurals.messaging_removed_messages_group_plural,
                    data.removedGroupSize,
                    data.removedGroupSize
                )
            return flowOf(InfoResult(null, text, date, MessageStatus.OTHER, true, true))
        }

        override fun technical(
            date: Date?,
            data: TechBaseMessage,
            initiator: String,
            isOutgoing: Boolean
        ): Flow<InfoResult> {
            // conflate lets a slow collector skip intermediate texts and receive only the latest
            // one. Each text is prefixed for meeting starts and paired with an icon and a
            // missed-call flag computed from the same message.
            return createTechnicalFlow(technicalMessageObservable, data, initiator, chatRequest, isOutgoing)
                .conflate()
                .map { txt ->
                    InfoResult(
                        initiator,
                        prefixMeetingStarted(data, txt),
                        date,
                        MessageStatus.OTHER,
                        false,
                        true,
                        iconRes = resolveIconRes(data, isOutgoing),
                        isMissedCall = isMissedMeetingCall(data, isOutgoing)
                    )
                }
        }

        override fun unsupported(
            date: Date?,
            author: String,
            data: UnsupportedMessageData
        ): Flow<InfoResult> {
            // Every text the presenter reports for this author becomes a new InfoResult, with the
            // author always shown as the initiator id.
            return createUnsupportedFlow(unsupportedMessageObservable, author).map {
                InfoResult(author, it, date, MessageStatus.OTHER, false, true)
            }
        }
    }

    private fun createTechnicalFlow(
        observable: TechMessageTextProvider,
        message: TechBaseMessage,
        initiator: String,
        request: ChatRequest,
        isOutgoing: Boolean
    ): Flow<CharSequence> = channelFlow {
        // Outgoing messages use the reduced text loader and incoming ones the full loader. The
        // listener code is otherwise identical.
        val subscription = if (isOutgoing) {
            observable.createReducedTextLoader(object : TechMessageTextProvider.TextListener{
                override fun onText(plainText: CharSequence) {
                    // trySend does not suspend, so the listener can call it from any thread; its
                    // result is not checked, so a text that cannot be sent is dropped.
                    trySend(plainText)
                }
            }, message, initiator, request)
        } else {
            observable.createTextLoader(object : TechMessageTextProvider.TextListener{
                override fun onText(plainText: CharSequence) {
                    trySend(plainText)
                }
            }, message, initiator, request)
        }

        // awaitClose keeps the flow open until the collector cancels, then closes the loader's
        // subscription; a null subscription is skipped.
        awaitClose {
            subscription?.close()
        }
    }

    private fun createUnsupportedFlow(
        observable: UnsupportedMessagePresenter,
        name: String
    ) : Flow<CharSequence> = channelFlow {
        val subscription =
            observable.subscribe(object : UnsupportedMessagePresenter.TextListener {
                override fun onText(plainText: CharSequence) {
                    trySend(plainText)
                }
            }, name)

        awaitClose {
            subscription?.close()
        }
    }

    private fun resolveIconRes(
        message: TechBaseMessage,
        isOutgoing: Boolean
    ): Int? {
        // With the call-icon experiment off, no technical message gets an icon.
        if (!ExperimentFlags.isCallIconEnabled(experimentConfig)) {
            return null
        }
        // Only ended meetings get an icon, chosen from the resolution, direction and call type.
        return when (message) {
            is TechVeldeLinEndedMessage -> {
                ActionTypeFragment.resolveMeetingIcon(
                    message.toVeldeLinResolution(),
                    isOutgoing,
                    message.callType
                )
            }
            else -> null
        }
    }

    private fun prefixMeetingStarted(message: TechBaseMessage, text: CharSequence): CharSequence {
        return when (message) {
            is TechMeetingStartedMessage -> TechMeetingStartedMessage.PREFIX + " " + text
            else -> text
        }
    }

    /**
     * True only for an incoming ended meeting whose resolution is Missed or CanceledByCaller. For
     * example, an outgoing missed call returns false.
     */
    fun isMissedMeetingCall(
        message: TechBaseMessage,
        isOutgoing: Boolean
    ): Boolean {
        val isMissedResolution = when (message) {
            is TechVeldeLinEndedMessage -> {
                when (message.toVeldeLinResolution()) {
                    VeldeLinResolution.Missed,
                    VeldeLinResolution.CanceledByCaller -> true
                    else -> false
                }
            }
            else -> false
        }
        return isMissedResolution && !isOutgoing
    }

    private fun resolveStatus(wrapper: MessageInfo, isOutgoing: Boolean): MessageStatus {
        // The checks apply in order, so an outgoing message that is both pinned and detained
        // resolves to SENT. Incoming messages always get OTHER.
        if (isOutgoing && wrapper.isFromSelf) return MessageStatus.READ
        if (isOutgoing && wrapper.isPinned) return MessageStatus.SENT
        if (isOutgoing && wrapper.data.isDetained()) return MessageStatus.DETAINED // detained
        return if (isOutgoing) MessageStatus.SENDING else MessageStatus.OTHER
    }

    /**
     * Div cards and galleries preview their own text when it is non-null and non-empty. Otherwise
     * the base handler's default preview is used.
     */
    private class DivGalleryTextFormatter(resources: Resources) :
        MessagePreviewTextHandler(resources) {
        override fun divCardText(dataContainer: DivMessageData): String {
            return dataContainer.text?.takeIf { it.isNotEmpty() } ?: super.divCardText(dataContainer)
        }

        override fun galleryText(dataContainer: GalleryMessageData): String {
            return dataContainer.text?.takeIf { it.isNotEmpty() } ?: super.galleryText(dataContainer)
        }
    }

    companion object
}
