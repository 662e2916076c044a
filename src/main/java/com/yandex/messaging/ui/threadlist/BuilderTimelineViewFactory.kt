package com.yandex.messaging.ui.threadlist

import android.view.ViewGroup
import chat.viewholder.file.IncomingFileViewHolder
import app.veldelin.OtherVeldeLinEndedExpandedViewHolder
import app.veldelin.OtherVeldeLinEndedViewHolder
import app.veldelin.OwnVeldeLinEndedExpandedViewHolder
import app.veldelin.OwnVeldeLinEndedViewHolder
import buttons.ButtonsViewHolder
import com.yandex.messaging.internal.view.timeline.DivViewHolder
import com.yandex.messaging.internal.view.timeline.GalleryOtherViewHolder
import com.yandex.messaging.internal.view.timeline.HiddenMessageViewHolder
import com.yandex.messaging.internal.view.timeline.ImageOtherViewHolder
import com.yandex.messaging.internal.view.timeline.IncomingTechnicalMessageViewHolder
import com.yandex.messaging.internal.view.timeline.ModeratedOutMessageViewHolder
import com.yandex.messaging.internal.view.timeline.OtherStickerViewHolder
import com.yandex.messaging.internal.view.timeline.OtherTextMessageViewHolder
import com.yandex.messaging.internal.view.timeline.OutgoingTechnicalMessageViewHolder
import com.yandex.messaging.internal.view.timeline.RemovedMessageViewHolder
import com.yandex.messaging.internal.view.timeline.TechnicalMessageViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderComponent
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderFactory
import com.yandex.messaging.internal.view.timeline.UnsupportedMessageViewHolder
import com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder
import voice.OtherStubVoiceMessageViewHolder
import voice.OtherVoiceMessageViewHolder

/**
 * Builds each view holder from a fresh timeline component bound to the given parent, so holders
 * never share a component.
 */
internal class BuilderTimelineViewFactory(private val builder: TimelineViewHolderComponent.Builder) :
    TimelineViewHolderFactory {

    /**
     * A new component is built per call; the builder is reused, and the container set here
     * replaces the one from the previous call.
     */
    private fun createComponent(viewHolderParent: ViewGroup): TimelineViewHolderComponent {
        return builder.setViewHolderContainer(viewHolderParent).build()
    }

    override fun createOtherTextMessage(parent: ViewGroup): OtherTextMessageViewHolder =
        createComponent(parent).otherTextMessage()

    override fun createButtons(parent: ViewGroup): ButtonsViewHolder = createComponent(parent).buttons()

    override fun createHiddenMessage(parent: ViewGroup): HiddenMessageViewHolder =
        createComponent(parent).hiddenMessage()

    /**
     * Own-message holders are never created in this list; each of these throws
     * IllegalStateException, and the return type Nothing tells callers the call cannot complete
     * normally.
     */
    override fun createOwnTextMessage(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnImage(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnGallery(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnSticker(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnFileMessage(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnVoiceMessage(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnStubVoiceMessage(parent: ViewGroup): Nothing = throw notShownError()
    override fun createOwnPollMessage(parent: ViewGroup): Nothing = throw notShownError()

    /**
     * The remaining overrides each delegate to the same-named accessor on a newly built component.
     */
    override fun createTechnicalMessage(parent: ViewGroup): TechnicalMessageViewHolder =
        createComponent(parent).technicalMessage()

    override fun createUnsupportedMessage(parent: ViewGroup): UnsupportedMessageViewHolder =
        createComponent(parent).unsupportedMessage()

    override fun createDivMessage(parent: ViewGroup): DivViewHolder = createComponent(parent).divMessage()

    override fun createIncomingTechnicalMessage(parent: ViewGroup): IncomingTechnicalMessageViewHolder =
        createComponent(parent).incomingTechnicalMessage()

    /**
     * Incoming personal meeting holders come in a compact and an expanded variant; both are
     * supported here.
     */
    override fun createIncomingVeldeLinEndedMessage(parent: ViewGroup): OtherVeldeLinEndedViewHolder =
        createComponent(parent).incomingVeldeLinEndedMessage()

    override fun createOtherGallery(parent: ViewGroup): GalleryOtherViewHolder =
        createComponent(parent).otherGallery()

    override fun createOtherPollMessage(parent: ViewGroup): OtherPollMessageViewHolder =
        createComponent(parent).otherPollMessage()

    override fun createOutgoingVeldeLinEndedMessage(parent: ViewGroup): OwnVeldeLinEndedViewHolder =
        createComponent(parent).outgoingVeldeLinEndedMessage()

    override fun createRemovedMessage(parent: ViewGroup): RemovedMessageViewHolder =
        createComponent(parent).removedMessage()

    override fun createOtherVoiceMessage(parent: ViewGroup): OtherVoiceMessageViewHolder =
        createComponent(parent).otherVoiceMessage()

    override fun createOutgoingVeldeLinEndedMessageExpanded(
        parent: ViewGroup
    ): OwnVeldeLinEndedExpandedViewHolder =
        createComponent(parent).outgoingVeldeLinEndedMessageExpanded()

    override fun createIncomingVeldeLinEndedMessageExpanded(
        parent: ViewGroup
    ): OtherVeldeLinEndedExpandedViewHolder =
        createComponent(parent).incomingVeldeLinEndedMessageExpanded()

    override fun createModeratedOutMessage(parent: ViewGroup): ModeratedOutMessageViewHolder =
        createComponent(parent).moderatedOutMessage()

    override fun createOtherImage(parent: ViewGroup): ImageOtherViewHolder = createComponent(parent).otherImage()

    override fun createOtherSticker(parent: ViewGroup): OtherStickerViewHolder =
        createComponent(parent).otherSticker()

    override fun createOutgoingTechnicalMessage(parent: ViewGroup): OutgoingTechnicalMessageViewHolder =
        createComponent(parent).outgoingTechnicalMessage()

    override fun createOtherStubVoiceMessage(parent: ViewGroup): OtherStubVoiceMessageViewHolder =
        createComponent(parent).otherStubVoiceMessage()

    override fun createOtherFileMessage(parent: ViewGroup): IncomingFileViewHolder =
        createComponent(parent).otherFileMessage()

    /**
     * One message is shared by every own-message factory so a failure points at the same cause.
     */
    private fun notShownError() = IllegalStateException("Own messages not shown here")
}
