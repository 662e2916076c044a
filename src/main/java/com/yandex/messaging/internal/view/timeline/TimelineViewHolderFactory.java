/*
 * Creates each kind of timeline view holder for a given parent ViewGroup, and every method returns
 * one concrete holder type. The instance in use comes from
 * ChatTimelineModule.provideViewHolderFactory, which receives a
 * TimelineViewHolderComponent.Builder. That Builder's containerView takes the same kind of
 * ViewGroup as the parameters here. Method names do not always match the holder they return, so
 * callers should choose a method by its return type.
 */
package com.yandex.messaging.internal.view.timeline;

import buttons.ButtonsViewHolder;

import android.view.ViewGroup;

import com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder;
import com.yandex.messaging.internal.view.timeline.poll.PollOwnMessageBrick;

import app.veldelin.OtherVeldeLinEndedExpandedViewHolder;
import app.veldelin.OtherVeldeLinEndedViewHolder;
import app.veldelin.OwnVeldeLinEndedExpandedViewHolder;
import app.veldelin.OwnVeldeLinEndedViewHolder;
import chat.viewholder.file.IncomingFileViewHolder;
import chat.viewholder.file.OutgoingFileViewHolder;
import voice.OtherStubVoiceMessageViewHolder;
import voice.OtherVoiceMessageViewHolder;
import voice.OwnStubVoiceMessageViewHolder;
import voice.OwnVoiceMessageViewHolder;

public interface TimelineViewHolderFactory {
    OwnStickerViewHolder createOwnStickerHolder(ViewGroup container);

    StickerViewHolder createStickerHolder(ViewGroup container);

    HiddenMessageViewHolder createHiddenMessageHolder(ViewGroup container);

    ChatActionsViewHolder createChatActionsHolder(ViewGroup container);

    OtherStickerViewHolder createOtherStickerHolder(ViewGroup container);

    UnsupportedMessageViewHolder createUnsupportedHolder(ViewGroup container);

    DivViewHolder createDivHolder(ViewGroup container);

    ModeratedOutMessageViewHolder createModeratedOutHolder(ViewGroup container);

    OtherVeldeLinEndedViewHolder createOtherVeldeLinEndedHolder(ViewGroup container);

    IncomingFileViewHolder createIncomingFileHolder(ViewGroup container);

    OtherVoiceMessageViewHolder createOtherVoiceHolder(ViewGroup container);

    ImageOtherViewHolder createOtherImageHolder(ViewGroup container);

    /**
     * Returns PollOwnMessageBrick, the same type that the component's ownPollHolder accessor
     * yields.
     */
    PollOwnMessageBrick createOwnPollHolder(ViewGroup container);

    OtherVeldeLinEndedExpandedViewHolder createOtherVeldeLinEndedExpandedHolder(ViewGroup container);

    RemovedMessageViewHolder createRemovedMessageHolder(ViewGroup container);

    OwnVoiceMessageViewHolder createOwnVoiceHolder(ViewGroup container);

    OwnVeldeLinEndedExpandedViewHolder createOwnVeldeLinEndedExpandedHolder(ViewGroup container);

    OtherStubVoiceMessageViewHolder createOtherStubVoiceHolder(ViewGroup container);

    OwnVeldeLinEndedViewHolder createOwnVeldeLinEndedHolder(ViewGroup container);

    OtherPollMessageViewHolder createOtherPollHolder(ViewGroup container);

    OwnImageMessageViewHolder createOwnImageHolder(ViewGroup container);

    OwnGalleryMessageViewHolder createOwnGalleryHolder(ViewGroup container);

    GalleryOtherViewHolder createOtherGalleryHolder(ViewGroup container);

    OutgoingCallViewHolder createOutgoingCallHolder(ViewGroup container);

    /**
     * Despite its name, this method returns a TechnicalMessageViewHolder.
     */
    TechnicalMessageViewHolder createTextHolder(ViewGroup container);

    IncomingCallViewHolder createIncomingCallHolder(ViewGroup container);

    /**
     * Despite its name, this method returns an OwnTextMessageViewHolder, the type the component
     * exposes as ownTextMessage.
     */
    OwnTextMessageViewHolder createSystemHolder(ViewGroup container);

    OwnStubVoiceMessageViewHolder createOwnStubVoiceHolder(ViewGroup container);

    OutgoingFileViewHolder createOutgoingFileHolder(ViewGroup container);

    ButtonsViewHolder createButtons(ViewGroup container);
}
