package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.view.ViewGroup
import com.yandex.messaging.internal.view.timeline.StickerViewHolder
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatStateMachine
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder
import com.yandex.messaging.internal.view.timeline.poll.PollOwnMessageBrick
import com.yandex.messaging.ui.timeline.EmbeddedMiniAppContainer
import config.ExperimentConfig
import dagger.Lazy
import dagger.Provides
import experiments.isDialogMiniAppEnabled
import experiments.isEmbeddedMiniAppEnabled
import chat.viewholder.file.IncomingFileViewHolder
import chat.viewholder.file.OutgoingFileViewHolder
import app.input.MessageComposeListener
import input.MessageComposeListenerImpl
import javax.inject.Named
import javax.inject.Provider
import mentions.MentionsSuggestBrick
import mentions.SuggestDrawTracker
import miniapp.ComicIdMapper
import miniapp2.MiniAppContainer
import app.chat.admins.ParticipantsUseCase
import app.veldelin.OtherVeldeLinEndedExpandedViewHolder
import app.veldelin.OtherVeldeLinEndedViewHolder
import app.veldelin.OwnVeldeLinEndedExpandedViewHolder
import app.veldelin.OwnVeldeLinEndedViewHolder
import app.statuses.ObserveUserStatusUseCase2
import toggles.ChatTranslationByButtonFeatureToggle
import app.config.parsing.LegacyFlagExperiment
import app.messaging.core.ChatLookup
import app.messaging.core.SyriRaPresenter
import app.messaging.core.SyriRaSubscriber
import app.cynolia.ActiveGapWorkflowResolver
import voice.OtherStubVoiceMessageViewHolder
import voice.OtherVoiceMessageViewHolder
import voice.OwnStubVoiceMessageViewHolder
import voice.OwnVoiceMessageViewHolder

/**
 * Dagger bindings for the chat timeline screen.
 */
class ChatTimelineModule {

    @Provides
    fun provideViewConfig(): TimelineFlags = TimelineFlags(true, false)

    /**
     * The mention suggest brick is bound under the "edit_message" qualifier, so injection sites
     * must use that name to get this instance.
     */
    @Provides
    @Named("edit_message")
    fun provideEditMessageWorkflow(
        activity: Activity,
        chatRequest: ChatRequest,
        calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
        getMentionSuggestUseCase: ChatStateMachine,
        getUserBadgesUseCase: ParticipantsUseCase,
        displayUserObservable: UserDisplayNameProvider,
        mentionSuggestReporter: SuggestDrawTracker,
        getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
        statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
        inputHeightState: ChatInputHeightState,
    ): MentionsSuggestBrick = MentionsSuggestBrick(
        activityProvider = activity,
        chatRequest = chatRequest,
        calcCurrentUserWorkflowUseCase = calcCurrentUserWorkflowUseCase,
        getMentionSuggestUseCase = getMentionSuggestUseCase,
        getDisplayUserStatusUseCase = getDisplayUserStatusUseCase,
        getUserBadgesUseCase = getUserBadgesUseCase,
        statusesFeatureToggle = statusesFeatureToggle,
        getDisplayUserObservable = displayUserObservable,
        mentionSuggestReporter = mentionSuggestReporter,
        inputHeightState = inputHeightState
    )

    /**
     * The experiment is read on every provision. When it is off, the no-op container is returned
     * and ComicIdMapper is never created, because the Provider defers construction.
     */
    @Provides
    @Named("DIALOG_MINIAPP")
    fun provideDialogMiniApp(
        experimentsConfig: ExperimentConfig,
        impl: Provider<ComicIdMapper>
    ): MiniAppContainer =
        if (experimentsConfig.isDialogMiniAppEnabled()) {
            impl.get()
        } else {
            MiniAppContainer.NoOpMiniAppContainer
        }

    /**
     * Same gating as the dialog mini app, but driven by the embedded experiment flag and its own
     * qualifier.
     */
    @Provides
    @Named("EMBEDDED_MINIAPP")
    fun provideEmbeddedMiniApp(
        experimentsConfig: ExperimentConfig,
        impl: Provider<EmbeddedMiniAppContainer>,
    ): MiniAppContainer =
        if (experimentsConfig.isEmbeddedMiniAppEnabled()) {
            impl.get()
        } else {
            MiniAppContainer.NoOpMiniAppContainer
        }

    @Provides
    fun provideEmbeddedSource(impl: MessageComposeListenerImpl): MessageComposeListener = impl

    /**
     * Both implementations are wrapped in Lazy, so only the one chosen by the toggle is created.
     * When the by-button toggle is on, messages are translated one at a time; otherwise they are
     * translated in batches.
     */
    @Provides
    fun provideMessageTranslator(
        translationByButtonFeatureToggle: Lazy<ChatTranslationByButtonFeatureToggle>,
        messageTranslationBatchUpdater: Lazy<SyriRaPresenter>,
        messageTranslationSingleUpdater: Lazy<SyriRaSubscriber>
    ): ChatLookup {
        // The toggle is read at provision time. A change takes effect only for ChatLookup
        // instances provided later.
        return if (translationByButtonFeatureToggle.get().isEnabled) {
            messageTranslationSingleUpdater.get()
        } else {
            messageTranslationBatchUpdater.get()
        }
    }

    @Provides
    fun provideViewHolderFactory(
        builder: TimelineViewHolderComponent.Builder
    ): TimelineViewHolderFactory {
        return ViewHolderFactoryImpl(builder)
    }

    /**
     * Each create call builds a new TimelineViewHolderComponent bound to the given parent. Every
     * view holder therefore gets its own subcomponent, with its container set to that parent.
     */
    private class ViewHolderFactoryImpl(private val builder: TimelineViewHolderComponent.Builder) :
        TimelineViewHolderFactory {

        /**
         * The shared builder is reconfigured with the container before each build. Calls must not
         * interleave, or a holder could be built against another parent.
         */
        private fun buildComponent(viewHolderContainer: ViewGroup): TimelineViewHolderComponent {
            return builder.setViewHolderContainer(viewHolderContainer).build()
        }

        /**
         * Method names do not describe the returned holders. Match holders by the declared return
         * type and the component accessor, not by the create method name.
         */
        override fun createFileHolder(parent: ViewGroup): ChatActionsViewHolder {
            return buildComponent(parent).otherTextMessage()
        }

        override fun createStickerHolder(parent: ViewGroup): StickerViewHolder {
            return buildComponent(parent).buttons()
        }

        override fun createDeletedHolder(parent: ViewGroup): HiddenMessageViewHolder {
            return buildComponent(parent).hiddenMessage()
        }

        override fun createTextHolder(parent: ViewGroup): TechnicalMessageViewHolder {
            return buildComponent(parent).technicalMessage()
        }

        override fun createActionHolder(parent: ViewGroup): OwnGalleryMessageViewHolder {
            return buildComponent(parent).ownGallery()
        }

        override fun createUnsupportedHolder(parent: ViewGroup): UnsupportedMessageViewHolder {
            return buildComponent(parent).unsupportedMessage()
        }

        override fun createFooterHolder(parent: ViewGroup): DivViewHolder {
            return buildComponent(parent).divMessage()
        }

        override fun createBannerHolder(parent: ViewGroup): IncomingCallViewHolder {
            return buildComponent(parent).incomingTechnicalMessage()
        }

        override fun createAudioProvider(parent: ViewGroup): OtherVeldeLinEndedViewHolder {
            return buildComponent(parent).incomingVeldeLinEndedMessage()
        }

        override fun createReactionPresenter(parent: ViewGroup): OutgoingFileViewHolder {
            return buildComponent(parent).ownFileMessage()
        }

        override fun createMessageTextProvider(parent: ViewGroup): OwnVoiceMessageViewHolder {
            return buildComponent(parent).ownVoiceMessage()
        }

        override fun createMediaHolder(parent: ViewGroup): GalleryOtherViewHolder {
            return buildComponent(parent).otherGallery()
        }

        override fun createPollHolder(parent: ViewGroup): OtherPollMessageViewHolder {
            return buildComponent(parent).otherPollMessage()
        }

        override fun createReactionsProvider(parent: ViewGroup): OwnVeldeLinEndedViewHolder {
            return buildComponent(parent).outgoingVeldeLinEndedMessage()
        }

        override fun createRemovedMessageHolder(parent: ViewGroup): RemovedMessageViewHolder {
            return buildComponent(parent).removedMessage()
        }

        override fun createGifProvider(parent: ViewGroup): OtherVoiceMessageViewHolder {
            return buildComponent(parent).otherVoiceMessage()
        }

        override fun createQuoteProvider(parent: ViewGroup): OwnVeldeLinEndedExpandedViewHolder {
            return buildComponent(parent).outgoingVeldeLinEndedMessageExpanded()
        }

        override fun createDocumentProvider(parent: ViewGroup): OwnStubVoiceMessageViewHolder {
            return buildComponent(parent).ownStubVoiceMessage()
        }

        override fun createLinkPreviewProvider(parent: ViewGroup): OtherVeldeLinEndedExpandedViewHolder {
            return buildComponent(parent).incomingVeldeLinEndedMessageExpanded()
        }

        override fun createPollViewHolder(parent: ViewGroup): PollOwnMessageBrick {
            return buildComponent(parent).ownPollMessage()
        }

        override fun createContactHolder(parent: ViewGroup): ModeratedOutMessageViewHolder {
            return buildComponent(parent).moderatedOutMessage()
        }

        override fun createLocationHolder(parent: ViewGroup): ImageOtherViewHolder {
            return buildComponent(parent).otherImage()
        }

        override fun createVoiceHolder(parent: ViewGroup): OtherStickerViewHolder {
            return buildComponent(parent).otherSticker()
        }

        override fun createImageHolder(parent: ViewGroup): OwnStickerViewHolder {
            return buildComponent(parent).ownSticker()
        }

        override fun createSystemHolder(parent: ViewGroup): OwnTextMessageViewHolder {
            return buildComponent(parent).ownTextMessage()
        }

        override fun createCallHolder(parent: ViewGroup): OwnImageMessageViewHolder {
            return buildComponent(parent).ownImage()
        }

        override fun createVideoHolder(parent: ViewGroup): OutgoingCallViewHolder {
            return buildComponent(parent).outgoingTechnicalMessage()
        }

        override fun createStickerPackProvider(parent: ViewGroup): OtherStubVoiceMessageViewHolder {
            return buildComponent(parent).otherStubVoiceMessage()
        }

        override fun createReaderProvider(parent: ViewGroup): IncomingFileViewHolder {
            return buildComponent(parent).otherFileMessage()
        }
    }
}
