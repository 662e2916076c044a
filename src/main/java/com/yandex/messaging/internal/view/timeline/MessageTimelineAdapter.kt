/*
 * Turns rows of one shared MessageCursor into timeline view types, creates the matching holder for
 * each type and binds holders to rows. getItemViewType picks a layout id for each row, first from
 * removal, technical, moderation and visibility checks and then from the message data type.
 * onCreateViewHolder maps that same id back to a factory method, so the two must stay in step.
 * Every read repositions the shared cursor, so each method moves to its own position before
 * reading. The adapter also acts as the holders' state holder: it keeps per-message state keyed by
 * server reference and hands it back on bind.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import app.di.module.MessagingPlugin
import app.di.module.PluginController
import app.imageloader.ExperimentFlags
import com.yandex.messaging.R
import chat.viewholder.file.IncomingFileViewHolder
import chat.viewholder.file.OutgoingFileViewHolder
import app.veldelin.OtherVeldeLinEndedExpandedViewHolder
import app.veldelin.OtherVeldeLinEndedViewHolder
import app.veldelin.OwnVeldeLinEndedExpandedViewHolder
import app.veldelin.OwnVeldeLinEndedViewHolder
import com.yandex.messaging.internal.MessageVisibilityChecker
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ModeratedOutMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessagesRangeReader
import com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder
import com.yandex.messaging.internal.view.timeline.poll.PollOwnMessageBrick
import debug.Assertions
import javax.inject.Inject
import config.ExperimentConfig
import voice.OtherStubVoiceMessageViewHolder
import voice.OtherVoiceMessageViewHolder
import voice.OwnStubVoiceMessageViewHolder
import voice.OwnVoiceMessageViewHolder

/**
 * Implements only MessageStateHolder; the adapter-style methods are plain members.
 */
internal class MessageTimelineAdapter @Inject constructor(
    private val viewHolderFactory: TimelineViewHolderFactory,
    private val messageModerationHelper: MessageVisibilityChecker,
    private val missedRangeCalculator: MessagesRangeReader,
    private val pluginsController: PluginController,
    private val experimentConfig: ExperimentConfig
): MessageViewHolder.MessageStateHolder {
    /**
     * Null until set. While it is null, itemCount is 0, getMissedRange returns null, isHighlighted
     * returns false, and getItemId and getItemViewType throw IllegalStateException.
     */
    var cursor: MessageCursor? = null
    /**
     * When true, chooseViewType returns the other-message type even for own messages.
     */
    var gifsEnabled = false
    /**
     * While false, isHighlighted returns false for every row.
     */
    var highlightEnabled = false

    private fun isExperimentEnabled() = ExperimentFlags.isVeldeLinMessagesEnabled(experimentConfig)

    /**
     * Checks run in order and the first match wins. A removed message shows as removed even if it
     * is technical, and technical calls and VeldeLin-ended messages get their own layouts before
     * the generic technical one. The moderated-out, hidden and poll-reply checks all come before
     * the data-type switch, so their layouts replace whatever the data type would pick.
     */
    private fun MessageCursor.getViewType(): Int {
        return when {
            this.isRemoved() -> RemovedMessageViewHolder.LAYOUT_ID
            this.isTechnical() && isCall() -> {
                if (this.isOwn()) {
                    OutgoingCallViewHolder.getLayoutId()
                } else {
                    IncomingCallViewHolder.getLayoutId()
                }
            }
            // VeldeLin-ended rows get their own layouts only while isExperimentEnabled() is true;
            // otherwise they fall through to the generic technical type. Own versus other,
            // together with the expanded flag, picks one of four layouts.
            this.isTechnical() && this.isVeldeLinEnded() && isExperimentEnabled() -> {
                if (this.isOwn()) {
                    if (ExperimentFlags.isExpandedVeldeLinEnabled(experimentConfig)) {
                        OwnVeldeLinEndedExpandedViewHolder.getLayoutRes()
                    } else {
                        OwnVeldeLinEndedViewHolder.getLayoutRes()
                    }
                } else {
                    if (ExperimentFlags.isExpandedVeldeLinEnabled(experimentConfig)) {
                        OtherVeldeLinEndedExpandedViewHolder.getLayoutRes()
                    } else {
                        OtherVeldeLinEndedViewHolder.getLayoutRes()
                    }
                }
            }
            this.isTechnical() -> TechnicalMessageViewHolder.viewType()
            this.messageData is ModeratedOutMessageData -> ModeratedOutMessageViewHolder.LAYOUT_ID
            // Messages that the visibility checker rejects use the hidden layout. After that
            // check, a message whose replyData is a poll shows as unsupported while poll
            // references are disabled.
            !messageModerationHelper.isVisible(this.messageData, this.isOwn()) -> HiddenMessageViewHolder.viewType
            (this.replyData?.isPoll == true) && !ExperimentFlags.isPollReferencesEnabled(experimentConfig) -> UnsupportedMessageViewHolder.LAYOUT_ID
            else -> getViewTypeForMessageType(this, this.messageData.type)
        }
    }

    /**
     * Most types pass an (own, other) pair to chooseViewType. Types 7 and 8 have one layout
     * whatever the sender, and any unlisted type gets the same pair as type 0.
     */
    private fun getViewTypeForMessageType(
        cursor: MessageCursor,
        messageDataType: Int
    ): Int {
        return when (messageDataType) {
            0 -> chooseViewType(cursor,
                OwnTextMessageViewHolder.viewType() to R.layout.msg_vh_chat_other_message_item)
            1 -> chooseViewType(cursor,
                OwnImageMessageViewHolder.layoutId to ImageOtherViewHolder.layoutRes)
            4 -> chooseViewType(cursor,
                OwnStickerViewHolder.LAYOUT_ID to OtherStickerViewHolder.LAYOUT_ID)
            6 -> chooseViewType(cursor,
                OutgoingFileViewHolder.layoutRes to IncomingFileViewHolder.layoutRes)
            7 -> DivViewHolder.getLayoutId()
            8 -> UnsupportedMessageViewHolder.LAYOUT_ID
            10 -> chooseViewType(cursor,
                OwnGalleryMessageViewHolder.layoutId to GalleryOtherViewHolder.layoutRes)
            // When the audio player plugin is unavailable, voice messages get the stub holders'
            // layouts instead.
            11 -> if (pluginsController.checkAvailability(MessagingPlugin.AudioPlayerPluginType)) {
                chooseViewType(cursor,
                    OwnVoiceMessageViewHolder.getLayoutRes() to OtherVoiceMessageViewHolder.getLayoutRes())
            } else {
                chooseViewType(cursor,
                    OwnStubVoiceMessageViewHolder.getLayoutRes() to OtherStubVoiceMessageViewHolder.getLayoutRes())
            }
            // Forwarded polls show as unsupported unless poll references are enabled; polls that
            // are not forwarded always get the poll layouts.
            12 -> if (cursor.isForwarded && !ExperimentFlags.isPollReferencesEnabled(experimentConfig)) {
                UnsupportedMessageViewHolder.LAYOUT_ID
            } else {
                chooseViewType(cursor,
                    PollOwnMessageBrick.LAYOUT_RES to OtherPollMessageViewHolder.layoutId)
            }
            else -> chooseViewType(cursor,
                OwnTextMessageViewHolder.viewType() to R.layout.msg_vh_chat_other_message_item)
        }
    }

    // First is the own-message type, second is the other-message type
    private fun chooseViewType(cursor: MessageCursor, viewTypes: Pair<Int, Int>): Int {
        // Example: for type 4, an own message with gifsEnabled false gets
        // OwnStickerViewHolder.LAYOUT_ID. The same message with gifsEnabled true, or any message
        // that is not own, gets OtherStickerViewHolder.LAYOUT_ID.
        return if (!gifsEnabled && cursor.isOwn()) viewTypes.first else viewTypes.second
    }

    /**
     * Returns null while no cursor is set; otherwise the reader computes the range between the two
     * positions on the current cursor.
     */
    fun getMissedRange(lowPosition: Int, highPosition: Int): MessagesRange? {
        return cursor?.let {
            missedRangeCalculator.readRange(it, lowPosition, highPosition)
        }
    }

    val itemCount: Int
        get() {
            return cursor?.count ?: 0
        }

    /**
     * Moves the shared cursor to position as a side effect and returns that row's internal message
     * id.
     */
    fun getItemId(position: Int): Long {
        return cursor?.apply {
            moveToPosition(position)
        }?.messageInternalId ?: throw IllegalStateException("cursor is not ready")
    }

    /**
     * Also moves the cursor. The returned id must be one that onCreateViewHolder recognises.
     */
    fun getItemViewType(position: Int): Int {
        return cursor?.apply {
            moveToPosition(position)
        }?.getViewType()
            ?: throw IllegalStateException("cursor is not ready")
    }

    fun onBindViewHolder(
        holder: MessageViewHolder, position: Int, isOldTimestamp: Boolean,
        isFirstInChat: Boolean, selectAndVisiblize: Boolean
    ) {
        // The assertion calls getItemViewType, which moves the cursor and throws while no cursor
        // is set, so the block below positions the cursor again before binding.
        Assertions.assertEquals(getItemViewType(position), holder.itemViewType) {
            "Wrong holder binding, expected ${getItemViewType(position)}, got ${holder::class.java.name}"
        }
        cursor?.apply {
            moveToPosition(position)
            // State saved through update is looked up by server reference. A message without a
            // server reference, or with no saved state, gets a fresh MessageState.create().
            val ref = serverMessageRef?.let {
                holderStates[it]
            }

            holder.bind(this, ref ?: MessageViewHolder.MessageState.create())
            holder.bindExtra(this, this.messageData)
            // Footer padding comes from the previous cursor row, and moveToNext then returns the
            // cursor to position. When moveToPrevious fails, as at position 0,
            // MessagePosition.latest() is used instead.
            if (moveToPrevious()) {
                holder.footerPadding = this.getPadding()
                moveToNext()
            } else {
                holder.footerPadding = MessagePosition.latest()
            }
        }
    }

    fun onCreateViewHolder(parent: ViewGroup, type: Int): MessageViewHolder {
        // The branch values are not constants, so they are compared in order and the first equal
        // one wins. Every id that getViewType can return must appear here, or creation throws
        // IllegalStateException.
        val holder = when (type) {
            OwnTextMessageViewHolder.viewType() -> {
                viewHolderFactory.createSystemHolder(parent)
            }
            R.layout.msg_vh_chat_other_message_item -> {
                viewHolderFactory.createChatActionsHolder(parent)
            }
            DivViewHolder.getLayoutId() -> {
                viewHolderFactory.createDivHolder(parent)
            }
            OwnImageMessageViewHolder.layoutId -> {
                viewHolderFactory.createOwnImageHolder(parent)
            }
            ImageOtherViewHolder.layoutRes -> {
                viewHolderFactory.createOtherImageHolder(parent)
            }
            OwnGalleryMessageViewHolder.layoutId -> {
                viewHolderFactory.createOwnGalleryHolder(parent)
            }
            GalleryOtherViewHolder.layoutRes -> {
                viewHolderFactory.createOtherGalleryHolder(parent)
            }
            OwnStickerViewHolder.LAYOUT_ID -> {
                viewHolderFactory.createOwnStickerHolder(parent)
            }
            OtherStickerViewHolder.LAYOUT_ID -> {
                viewHolderFactory.createOtherStickerHolder(parent)
            }
            TechnicalMessageViewHolder.viewType() -> {
                viewHolderFactory.createTextHolder(parent)
            }
            OutgoingFileViewHolder.layoutRes -> {
                viewHolderFactory.createOutgoingFileHolder(parent)
            }
            IncomingFileViewHolder.layoutRes -> {
                viewHolderFactory.createIncomingFileHolder(parent)
            }
            OwnVoiceMessageViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOwnVoiceHolder(parent)
            }
            OtherVoiceMessageViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOtherVoiceHolder(parent)
            }
            PollOwnMessageBrick.LAYOUT_RES -> {
                viewHolderFactory.createOwnPollHolder(parent)
            }
            OtherPollMessageViewHolder.layoutId -> {
                viewHolderFactory.createOtherPollHolder(parent)
            }
            OwnStubVoiceMessageViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOwnStubVoiceHolder(parent)
            }
            OtherStubVoiceMessageViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOtherStubVoiceHolder(parent)
            }
            RemovedMessageViewHolder.LAYOUT_ID -> {
                viewHolderFactory.createRemovedMessageHolder(parent)
            }
            UnsupportedMessageViewHolder.LAYOUT_ID -> {
                viewHolderFactory.createUnsupportedHolder(parent)
            }
            HiddenMessageViewHolder.viewType -> {
                viewHolderFactory.createHiddenMessageHolder(parent)
            }
            ModeratedOutMessageViewHolder.LAYOUT_ID -> {
                viewHolderFactory.createModeratedOutHolder(parent)
            }
            IncomingCallViewHolder.getLayoutId() -> {
                viewHolderFactory.createIncomingCallHolder(parent)
            }
            OutgoingCallViewHolder.getLayoutId() -> {
                viewHolderFactory.createOutgoingCallHolder(parent)
            }
            OtherVeldeLinEndedViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOtherVeldeLinEndedHolder(parent)
            }
            OwnVeldeLinEndedViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOwnVeldeLinEndedHolder(parent)
            }
            OtherVeldeLinEndedExpandedViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOtherVeldeLinEndedExpandedHolder(parent)
            }
            OwnVeldeLinEndedExpandedViewHolder.getLayoutRes() -> {
                viewHolderFactory.createOwnVeldeLinEndedExpandedHolder(parent)
            }

            else -> throw IllegalStateException("Unknown viewType: $type")
        }

        // Registers this adapter as the holder's state holder, so update can store the state that
        // onBindViewHolder later reads back.
        holder.setStateHolder(this)

        return holder
    }

    /**
     * Returns false when no cursor is set, when the move fails or when highlighting is off.
     * Otherwise removed and moderated-out messages are highlighted; for example, a removed message
     * with highlightEnabled true gives true.
     */
    fun isHighlighted(position: Int): Boolean {
        return cursor?.let {
            if (!it.moveToPosition(position)) {
                return@let false
            }
            val isHighlighted = it.isRemoved() ||
                    it.messageData is ModeratedOutMessageData
            highlightEnabled && isHighlighted
        } == true
    }

    /**
     * Replaces any earlier state stored for the same reference.
     */
    override fun update(serverMessageId: ServerMessageRef, state: MessageViewHolder.MessageState) {
        holderStates[serverMessageId] = state
    }

    /**
     * Only update writes this map and only onBindViewHolder reads it; nothing here removes
     * entries.
     */
    private val holderStates = HashMap<ServerMessageRef, MessageViewHolder.MessageState>()
}
