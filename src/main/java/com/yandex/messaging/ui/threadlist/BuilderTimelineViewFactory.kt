/*
 * Creates thread-list timeline view holders. Every request builds a fresh
 * TimelineViewHolderComponent bound to the given parent and asks it for the matching holder, so no
 * component state is shared between calls. Eight kinds (system, own image, gallery, sticker,
 * voice, stub voice and poll, and outgoing file) throw IllegalStateException instead. Other kinds
 * are delegated, including both own VeldeLin ended holders and moderated-out messages.
 */
package com.yandex.messaging.ui.threadlist

import android.view.ViewGroup
import chat.viewholder.file.IncomingFileViewHolder
import app.veldelin.OtherVeldeLinEndedExpandedViewHolder
import app.veldelin.OtherVeldeLinEndedViewHolder
import app.veldelin.OwnVeldeLinEndedExpandedViewHolder
import app.veldelin.OwnVeldeLinEndedViewHolder
import buttons.ButtonsViewHolder
import com.yandex.messaging.internal.view.timeline.ChatActionsViewHolder
import com.yandex.messaging.internal.view.timeline.DivViewHolder
import com.yandex.messaging.internal.view.timeline.GalleryOtherViewHolder
import com.yandex.messaging.internal.view.timeline.HiddenMessageViewHolder
import com.yandex.messaging.internal.view.timeline.ImageOtherViewHolder
import com.yandex.messaging.internal.view.timeline.IncomingCallViewHolder
import com.yandex.messaging.internal.view.timeline.ModeratedOutMessageViewHolder
import com.yandex.messaging.internal.view.timeline.OtherStickerViewHolder
import com.yandex.messaging.internal.view.timeline.OutgoingCallViewHolder
import com.yandex.messaging.internal.view.timeline.RemovedMessageViewHolder
import com.yandex.messaging.internal.view.timeline.StickerViewHolder
import com.yandex.messaging.internal.view.timeline.TechnicalMessageViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderComponent
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderFactory
import com.yandex.messaging.internal.view.timeline.UnsupportedMessageViewHolder
import com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder
import voice.OtherStubVoiceMessageViewHolder
import voice.OtherVoiceMessageViewHolder

internal class BuilderTimelineViewFactory(private val builder: TimelineViewHolderComponent.Builder) :
    TimelineViewHolderFactory {

    /**
     * Setting the container and building happen in one expression on the shared builder, so each
     * component is bound to the parent passed to that call rather than an earlier one.
     */
    private fun createComponent(viewHolderParent: ViewGroup): TimelineViewHolderComponent {
        return builder.containerView(viewHolderParent).build()
    }

    /** Another member's text message (the other-message item). */
    override fun createChatActionsHolder(parent: ViewGroup): ChatActionsViewHolder =
        createComponent(parent).chatActionsHolder()

    override fun createButtons(parent: ViewGroup): ButtonsViewHolder = createComponent(parent).buttons()

    override fun createHiddenMessageHolder(parent: ViewGroup): HiddenMessageViewHolder =
        createComponent(parent).hiddenMessageHolder()

    /**
     * Nothing is a subtype of every holder type, so these overrides satisfy the interface. They
     * always throw, so the timeline must never ask this factory for these eight kinds.
     */
    override fun createSystemHolder(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnImageHolder(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnGalleryHolder(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnStickerHolder(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOutgoingFileHolder(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnVoiceHolder(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnStubVoiceHolder(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnPollHolder(parent: ViewGroup): Nothing = throw notShownError()

    /**
     * The remaining overrides each delegate to the matching accessor on a newly built component.
     */
    override fun createTextHolder(parent: ViewGroup): TechnicalMessageViewHolder =
        createComponent(parent).technicalMessage()

    /**
     * Own stickers are rejected above, but this sticker kind is still built through the component.
     */
    override fun createStickerHolder(parent: ViewGroup): StickerViewHolder =
        createComponent(parent).stickerHolder()

    override fun createUnsupportedHolder(parent: ViewGroup): UnsupportedMessageViewHolder =
        createComponent(parent).unsupportedHolder()

    override fun createDivHolder(parent: ViewGroup): DivViewHolder = createComponent(parent).divHolder()

    /** An incoming call's technical message. */
    override fun createIncomingCallHolder(parent: ViewGroup): IncomingCallViewHolder =
        createComponent(parent).incomingCallHolder()

    override fun createOtherVeldeLinEndedHolder(parent: ViewGroup): OtherVeldeLinEndedViewHolder =
        createComponent(parent).otherVeldeLinEndedHolder()

    override fun createOtherGalleryHolder(parent: ViewGroup): GalleryOtherViewHolder =
        createComponent(parent).otherGalleryHolder()

    override fun createOtherPollHolder(parent: ViewGroup): OtherPollMessageViewHolder =
        createComponent(parent).otherPollHolder()

    /**
     * Unlike the rejected own-message kinds above, the own VeldeLin ended holder is delegated and
     * can appear in this list.
     */
    override fun createOwnVeldeLinEndedHolder(parent: ViewGroup): OwnVeldeLinEndedViewHolder =
        createComponent(parent).ownVeldeLinEndedHolder()

    override fun createRemovedMessageHolder(parent: ViewGroup): RemovedMessageViewHolder =
        createComponent(parent).removedMessageHolder()

    override fun createOtherVoiceHolder(parent: ViewGroup): OtherVoiceMessageViewHolder =
        createComponent(parent).otherVoiceHolder()

    override fun createOwnVeldeLinEndedExpandedHolder(
        parent: ViewGroup
    ): OwnVeldeLinEndedExpandedViewHolder =
        createComponent(parent).ownVeldeLinEndedExpandedHolder()

    override fun createOtherVeldeLinEndedExpandedHolder(
        parent: ViewGroup
    ): OtherVeldeLinEndedExpandedViewHolder =
        createComponent(parent).otherVeldeLinEndedExpandedHolder()

    /**
     * Moderated outgoing messages are delegated too rather than rejected.
     */
    override fun createModeratedOutHolder(parent: ViewGroup): ModeratedOutMessageViewHolder =
        createComponent(parent).moderatedOutHolder()

    override fun createOtherImageHolder(parent: ViewGroup): ImageOtherViewHolder =
        createComponent(parent).otherImageHolder()

    override fun createOtherStickerHolder(parent: ViewGroup): OtherStickerViewHolder =
        createComponent(parent).otherStickerHolder()

    /** An outgoing call's technical message. */
    override fun createOutgoingCallHolder(parent: ViewGroup): OutgoingCallViewHolder =
        createComponent(parent).outgoingCallHolder()

    override fun createOtherStubVoiceHolder(parent: ViewGroup): OtherStubVoiceMessageViewHolder =
        createComponent(parent).otherStubVoiceHolder()

    /**
     * Incoming files get a holder, while outgoing files throw at createOutgoingFileHolder.
     */
    override fun createIncomingFileHolder(parent: ViewGroup): IncomingFileViewHolder =
        createComponent(parent).incomingFileHolder()

    /**
     * A new exception is built for each throw, with the same message for all eight rejected kinds.
     */
    private fun notShownError() = IllegalStateException("Own messages not shown here")
}
