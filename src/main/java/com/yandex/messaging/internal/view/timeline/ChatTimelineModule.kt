/*
 * Wires the chat timeline's Dagger bindings: fixed timeline flags, the mention suggest brick under
 * the edit_message name, two feature-gated mini-app containers, the compose listener, the message
 * translator and the view-holder factory. The mini-app and translator providers read an experiment
 * or toggle at provision time. They then create only the chosen implementation through Provider or
 * Lazy, so the other one is never built. The view-holder factory turns every create call into a
 * fresh TimelineViewHolderComponent built for the given parent ViewGroup, and each holder comes
 * from that component's accessor.
 */
package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.view.ViewGroup
import buttons.ButtonsViewHolder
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
import app.config.parsing.DefaultFlagExperiment as ChatTranslationByButtonFeatureToggle
import app.config.parsing.LegacyFlagExperiment
import app.messaging.core.ChatLookup
import app.messaging.core.SyriRaPresenter
import app.messaging.core.SyriRaSubscriber
import app.cynolia.ActiveGapWorkflowResolver
import voice.OtherStubVoiceMessageViewHolder
import voice.OtherVoiceMessageViewHolder
import voice.OwnStubVoiceMessageViewHolder
import voice.OwnVoiceMessageViewHolder

class ChatTimelineModule {

    /**
     * Returns a new TimelineFlags built from two fixed constants on every injection; nothing here
     * reads configuration.
     */
    @Provides
    fun provideViewConfig(): TimelineFlags = TimelineFlags(true, false)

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
        activity = activity,
        chatRequest = chatRequest,
        calcCurrentUserWorkflowUseCase = calcCurrentUserWorkflowUseCase,
        getSuggestUseCase = getMentionSuggestUseCase,
        getDisplayUserStatusUseCase = getDisplayUserStatusUseCase,
        getUserBadgesUseCase = getUserBadgesUseCase,
        statusesFeatureToggle = statusesFeatureToggle,
        displayUserObservable = displayUserObservable,
        reporter = mentionSuggestReporter,
        inputHeightState = inputHeightState
    )

    /**
     * The DIALOG_MINIAPP and EMBEDDED_MINIAPP qualifiers keep the two MiniAppContainer bindings
     * apart; without them Dagger would see two providers of one type. The experiment is checked
     * again on each provision.
     */
    @Provides
    @Named("DIALOG_MINIAPP")
    fun provideDialogMiniApp(
        experimentsConfig: ExperimentConfig,
        impl: Provider<ComicIdMapper>
    ): MiniAppContainer =
        if (experimentsConfig.isDialogMiniAppEnabled()) {
            // Provider.get() is called only on this branch, so ComicIdMapper and its dependencies
            // are created only while the dialog mini-app experiment is on.
            impl.get()
        } else {
            // With the experiment off, every injection gets the same NoOpMiniAppContainer object,
            // so consumers always receive a non-null container and need no branch of their own.
            MiniAppContainer.NoOpMiniAppContainer
        }

    @Provides
    @Named("EMBEDDED_MINIAPP")
    fun provideEmbeddedMiniApp(
        experimentsConfig: ExperimentConfig,
        impl: Provider<EmbeddedMiniAppContainer>,
    ): MiniAppContainer =
        if (experimentsConfig.isEmbeddedMiniAppEnabled()) {
            // Same pattern as the dialog case: EmbeddedMiniAppContainer is requested from its
            // Provider only when isEmbeddedMiniAppEnabled() is true; otherwise the shared no-op
            // container is returned.
            impl.get()
        } else {
            MiniAppContainer.NoOpMiniAppContainer
        }

    /**
     * Binds the MessageComposeListener interface to MessageComposeListenerImpl, so injecting the
     * interface yields whatever instance Dagger builds for the implementation.
     */
    @Provides
    fun provideEmbeddedSource(impl: MessageComposeListenerImpl): MessageComposeListener = impl

    /**
     * Both implementations are wrapped in Lazy, so only the one chosen by the toggle is created.
     * When the by-button toggle is on, messages are translated one at a time; otherwise they are
     * translated in batches. Its factory (TimelineModuleLazyFactory, Java) calls it by this name.
     */
    @Provides
    @JvmName("provideMessageTranslator")
    internal fun provideMessageTranslator(
        translationByButtonFeatureToggle: Lazy<ChatTranslationByButtonFeatureToggle>,
        messageTranslationBatchUpdater: Lazy<SyriRaPresenter>,
        messageTranslationSingleUpdater: Lazy<SyriRaSubscriber>
    ): ChatLookup {
        // Lazy.get() on the toggle creates it on first use and returns that same instance
        // afterwards; only the branch taken below calls get() on its updater.
        return if (translationByButtonFeatureToggle.get().isEnabled()) {
            messageTranslationSingleUpdater.get()
        } else {
            messageTranslationBatchUpdater.get()
        }
    }

    /**
     * Gives the timeline a factory that holds the injected component builder; all holder creation
     * goes through it.
     */
    @Provides
    fun provideViewHolderFactory(
        builder: TimelineViewHolderComponent.Builder
    ): TimelineViewHolderFactory {
        return ViewHolderFactoryImpl(builder)
    }

    /**
     * Private to this module, so code elsewhere reaches it only through the
     * TimelineViewHolderFactory returned above. It keeps one builder for its whole life and reuses
     * it for every holder.
     */
    private class ViewHolderFactoryImpl(private val builder: TimelineViewHolderComponent.Builder) :
        TimelineViewHolderFactory {

        /**
         * Sets the container view and builds in one step, so each build sees the parent of the
         * current call. Because build() runs every time, each holder gets its own component and no
         * two holders share one.
         */
        private fun buildComponent(viewHolderContainer: ViewGroup): TimelineViewHolderComponent {
            return builder.containerView(viewHolderContainer).build()
        }

        /**
         * Each method is the factory interface's one for the holder type it returns, built by the
         * component's accessor for that type.
         */
        override fun createChatActionsHolder(parent: ViewGroup): ChatActionsViewHolder {
            return buildComponent(parent).chatActionsHolder()
        }

        override fun createStickerHolder(parent: ViewGroup): StickerViewHolder {
            return buildComponent(parent).stickerHolder()
        }

        override fun createHiddenMessageHolder(parent: ViewGroup): HiddenMessageViewHolder {
            return buildComponent(parent).hiddenMessageHolder()
        }

        override fun createTextHolder(parent: ViewGroup): TechnicalMessageViewHolder {
            return buildComponent(parent).technicalMessage()
        }

        override fun createOwnGalleryHolder(parent: ViewGroup): OwnGalleryMessageViewHolder {
            return buildComponent(parent).ownGalleryHolder()
        }

        override fun createUnsupportedHolder(parent: ViewGroup): UnsupportedMessageViewHolder {
            return buildComponent(parent).unsupportedHolder()
        }

        override fun createDivHolder(parent: ViewGroup): DivViewHolder {
            return buildComponent(parent).divHolder()
        }

        override fun createIncomingCallHolder(parent: ViewGroup): IncomingCallViewHolder {
            return buildComponent(parent).incomingCallHolder()
        }

        override fun createOtherVeldeLinEndedHolder(parent: ViewGroup): OtherVeldeLinEndedViewHolder {
            return buildComponent(parent).otherVeldeLinEndedHolder()
        }

        override fun createOutgoingFileHolder(parent: ViewGroup): OutgoingFileViewHolder {
            return buildComponent(parent).outgoingFileHolder()
        }

        override fun createOwnVoiceHolder(parent: ViewGroup): OwnVoiceMessageViewHolder {
            return buildComponent(parent).ownVoiceHolder()
        }

        override fun createOtherGalleryHolder(parent: ViewGroup): GalleryOtherViewHolder {
            return buildComponent(parent).otherGalleryHolder()
        }

        override fun createOtherPollHolder(parent: ViewGroup): OtherPollMessageViewHolder {
            return buildComponent(parent).otherPollHolder()
        }

        override fun createOwnVeldeLinEndedHolder(parent: ViewGroup): OwnVeldeLinEndedViewHolder {
            return buildComponent(parent).ownVeldeLinEndedHolder()
        }

        override fun createRemovedMessageHolder(parent: ViewGroup): RemovedMessageViewHolder {
            return buildComponent(parent).removedMessageHolder()
        }

        override fun createOtherVoiceHolder(parent: ViewGroup): OtherVoiceMessageViewHolder {
            return buildComponent(parent).otherVoiceHolder()
        }

        override fun createOwnVeldeLinEndedExpandedHolder(parent: ViewGroup): OwnVeldeLinEndedExpandedViewHolder {
            return buildComponent(parent).ownVeldeLinEndedExpandedHolder()
        }

        override fun createOwnStubVoiceHolder(parent: ViewGroup): OwnStubVoiceMessageViewHolder {
            return buildComponent(parent).ownStubVoiceHolder()
        }

        override fun createOtherVeldeLinEndedExpandedHolder(parent: ViewGroup): OtherVeldeLinEndedExpandedViewHolder {
            return buildComponent(parent).otherVeldeLinEndedExpandedHolder()
        }

        /**
         * The own poll holder is a PollOwnMessageBrick rather than a ViewHolder-named type, but it
         * is served through its ownPollHolder accessor like the others.
         */
        override fun createOwnPollHolder(parent: ViewGroup): PollOwnMessageBrick {
            return buildComponent(parent).ownPollHolder()
        }

        override fun createModeratedOutHolder(parent: ViewGroup): ModeratedOutMessageViewHolder {
            return buildComponent(parent).moderatedOutHolder()
        }

        override fun createOtherImageHolder(parent: ViewGroup): ImageOtherViewHolder {
            return buildComponent(parent).otherImageHolder()
        }

        override fun createOtherStickerHolder(parent: ViewGroup): OtherStickerViewHolder {
            return buildComponent(parent).otherStickerHolder()
        }

        override fun createOwnStickerHolder(parent: ViewGroup): OwnStickerViewHolder {
            return buildComponent(parent).ownStickerHolder()
        }

        /**
         * createSystemHolder is served by the ownTextMessage accessor, so what it returns is an
         * OwnTextMessageViewHolder.
         */
        override fun createSystemHolder(parent: ViewGroup): OwnTextMessageViewHolder {
            return buildComponent(parent).ownTextMessage()
        }

        override fun createOwnImageHolder(parent: ViewGroup): OwnImageMessageViewHolder {
            return buildComponent(parent).ownImageHolder()
        }

        override fun createOutgoingCallHolder(parent: ViewGroup): OutgoingCallViewHolder {
            return buildComponent(parent).outgoingCallHolder()
        }

        override fun createOtherStubVoiceHolder(parent: ViewGroup): OtherStubVoiceMessageViewHolder {
            return buildComponent(parent).otherStubVoiceHolder()
        }

        override fun createIncomingFileHolder(parent: ViewGroup): IncomingFileViewHolder {
            return buildComponent(parent).incomingFileHolder()
        }

        /**
         * This method's name has no Holder suffix, unlike the others, but it follows the same
         * pattern: build a component for parent, then read its buttons accessor.
         */
        override fun createButtons(parent: ViewGroup): ButtonsViewHolder {
            return buildComponent(parent).buttons()
        }
    }
}
