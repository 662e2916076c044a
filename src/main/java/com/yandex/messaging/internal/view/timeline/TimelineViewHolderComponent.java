/*
 * Interface that returns each timeline view holder type, with all holders built against one
 * container ViewGroup. A caller gets a Builder, binds the container through containerView, calls
 * build, and then calls the accessor for the holder it needs. Each accessor asks the graph for one
 * concrete holder type, and Dagger supplies that holder's injected dependencies.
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

import dagger.BindsInstance;

import javax.inject.Named;

public interface TimelineViewHolderComponent {

    OtherPollMessageViewHolder otherPollHolder();

    OtherStickerViewHolder otherStickerHolder();

    ImageOtherViewHolder otherImageHolder();

    ChatActionsViewHolder chatActionsHolder();

    TechnicalMessageViewHolder technicalMessage();

    IncomingCallViewHolder incomingCallHolder();

    OtherVeldeLinEndedExpandedViewHolder otherVeldeLinEndedExpandedHolder();

    PollOwnMessageBrick ownPollHolder();

    IncomingFileViewHolder incomingFileHolder();

    UnsupportedMessageViewHolder unsupportedHolder();

    StickerViewHolder stickerHolder();

    OwnStickerViewHolder ownStickerHolder();

    OutgoingCallViewHolder outgoingCallHolder();

    GalleryOtherViewHolder otherGalleryHolder();

    OutgoingFileViewHolder outgoingFileHolder();

    OwnTextMessageViewHolder ownTextMessage();

    OwnGalleryMessageViewHolder ownGalleryHolder();

    OwnVeldeLinEndedViewHolder ownVeldeLinEndedHolder();

    HiddenMessageViewHolder hiddenMessageHolder();

    RemovedMessageViewHolder removedMessageHolder();

    OwnImageMessageViewHolder ownImageHolder();

    OwnStubVoiceMessageViewHolder ownStubVoiceHolder();

    OwnVoiceMessageViewHolder ownVoiceHolder();

    OtherVeldeLinEndedViewHolder otherVeldeLinEndedHolder();

    OtherStubVoiceMessageViewHolder otherStubVoiceHolder();

    OtherVoiceMessageViewHolder otherVoiceHolder();

    ModeratedOutMessageViewHolder moderatedOutHolder();

    OwnVeldeLinEndedExpandedViewHolder ownVeldeLinEndedExpandedHolder();

    DivViewHolder divHolder();

    ButtonsViewHolder buttons();

    interface Builder {

        /**
         * The name qualifier means that classes injecting a ViewGroup named
         * view_holder_container_view receive this container rather than any other ViewGroup in the
         * graph.
         */
        @BindsInstance
        Builder containerView(@Named("view_holder_container_view") ViewGroup viewGroup);
        TimelineViewHolderComponent build();
    }
}
