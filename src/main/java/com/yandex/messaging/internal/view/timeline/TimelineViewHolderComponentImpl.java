/*
 * Builds timeline view holders on demand. The Builder collects the chat screen's providers, and
 * containerView() followed by build() yields a component whose constructor copies those providers
 * and wraps every locally made object in a DoubleCheck provider. Nothing is constructed up front.
 * The first holder accessor called pulls that holder's provider, which pulls the shared
 * TimelineDependencies, which pulls every object it lists and, through them, the screen's
 * providers. Because every provider made in initialize caches its first result, one component
 * yields one TimelineDependencies and one instance of each holder type, however many times its
 * accessors are called.
 */
package com.yandex.messaging.internal.view.timeline;

import android.view.ViewGroup;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The view holder component of the chat's timeline, written in the shape Dagger gives it (no annotation processor
 * runs here): one for each holder, made for the holder's container view, with each holder's dependencies
 * (TimelineDependencies) made anew and the chat screen's bindings taken from the screen's component through its
 * builder.
 */
public final class TimelineViewHolderComponentImpl implements TimelineViewHolderComponent {
  /**
   * This is not taken from the Builder. The constructor wraps the single containerView in a
   * lambda, so every object in this component that asks for the container gets that same view. The
   * view is never null, because containerView() and build() both refuse a missing one.
   */
  private final Provider<android.view.ViewGroup> viewGroupViewHolderContainerViewProvider;
  /**
   * These final providers are the screen's bindings, copied one for one from the Builder. This
   * class does not cache them itself, so each get() on them returns whatever the screen's provider
   * returns. They are called only inside the cached lambdas of initialize.
   */
  private final Provider<com.yandex.messaging.AppMetricaReporter> appMetricaReporterProvider;
  private final Provider<app.navigation3.Router> routerProvider;
  private final Provider<com.yandex.messaging.internal.auth.AuthorizationObservable> authorizationObservableProvider;
  private final Provider<experiments.ExperimentConfig> experimentConfigProvider;
  private final Provider<com.yandex.messaging.analytics.msgsent.SendTimeProfiler> sendTimeProfilerProvider;
  private final Provider<com.yandex.messaging.internal.net.file.FileProgressObservable> fileProgressObservableProvider;
  private final Provider<com.yandex.messaging.internal.authorized.chat.ChatComponentManager> chatComponentManagerProvider;
  private final Provider<app.fonts2.FontProvider> fontProviderProvider;
  /**
   * This Looper is read by the pending reactions store, ChatSubscriptions, the backend
   * compatibility monitor and the unsupported message reporter, each at its own first
   * construction.
   */
  private final Provider<android.os.Looper> looperMessengerLogicProvider;
  private final Provider<com.yandex.messaging.internal.backendconfig.BackendConfigBridge> backendConfigBridgeProvider;
  private final Provider<com.yandex.messaging.internal.ChatController> chatControllerProvider;
  private final Provider<app.factories.CoroutineDispatchers> coroutineDispatchersProvider;
  private final Provider<app.factories.ScopeProvider> scopeProviderProvider;
  private final Provider<com.yandex.messaging.internal.GetChatInfoUseCase> getChatInfoUseCaseProvider;
  private final Provider<app.chat.ChatMentionsProvider> chatMentionsProviderProvider;
  private final Provider<com.yandex.messaging.internal.ThreadChatConfig> threadChatConfigProvider;
  private final Provider<com.yandex.messaging.formatting.SpanFormatterFactory> spanFormatterFactoryProvider;
  private final Provider<com.yandex.messaging.internal.displayname.UserDisplayNameProvider> userDisplayNameProviderProvider;
  private final Provider<app.chat.files.FileIconResolver> fileIconResolverProvider;
  private final Provider<com.yandex.messaging.internal.EditableSpanHighlighter> editableSpanHighlighterProvider;
  private final Provider<com.yandex.images.ImageManager> imageManagerProvider;
  private final Provider<android.content.Context> contextProvider;
  private final Provider<com.yandex.messaging.internal.authorized.UserComponentScheduler> userComponentSchedulerProvider;
  /**
   * Only ImageSizeCalculator reads these preferences in this component.
   */
  private final Provider<android.content.SharedPreferences> sharedPreferencesSdkPreferencesProvider;
  private final Provider<com.yandex.messaging.internal.calls.CallAvailabilityChecker> callAvailabilityCheckerProvider;
  private final Provider<com.yandex.messaging.MessengerEnvironment> messengerEnvironmentProvider;
  private final Provider<app.common.ClipboardController> clipboardControllerProvider;
  private final Provider<com.yandex.messaging.profile.ProfileCoroutineScope> profileCoroutineScopeProvider;
  private final Provider<upload.ChatUploadController> chatUploadControllerProvider;
  /**
   * The Activity is read by AskDiskSpaceDialog, PollRecentVotersView, PollRecentVotersBrick and
   * both stub voice UIs. Other objects take the separate Context binding instead.
   */
  private final Provider<android.app.Activity> activityProvider;
  private final Provider<com.yandex.messaging.internal.actions.ChatActions> chatActionsProvider;
  private final Provider<com.yandex.messaging.internal.net.file.FileCacheManager> fileCacheManagerProvider;
  private final Provider<experiment.ExperimentsController> experimentsControllerProvider;
  private final Provider<com.yandex.messaging.core.db.AppDatabase> appDatabaseProvider;
  /**
   * Only the Connection of this component is used, read once through connectionProvider.
   */
  private final Provider<com.yandex.messaging.internal.authorized.AuthorizedComponent> authorizedComponentProvider;
  private final Provider<audio.playback.PlayerHolder> playerHolderProvider;
  private final Provider<com.yandex.messaging.internal.storage.MessengerCacheStorage> messengerCacheStorageProvider;
  private final Provider<voice.VoiceFileLoader> voiceFileLoaderProvider;
  private final Provider<com.yandex.messaging.sdk.SdkFeatures> sdkFeaturesProvider;
  private final Provider<app.attachments3.FileSupportChecker> fileSupportCheckerProvider;
  private final Provider<com.yandex.messaging.internal.view.timeline.TimelineOffsetCalculator> timelineOffsetCalculatorProvider;
  private final Provider<app.config.parsing.AiBotActionsAltExperiment> aiBotActionsAltExperimentProvider;

  /**
   * The providers from here on are assigned in initialize() rather than in the constructor, so
   * they are not final. Each is a DoubleCheck that keeps its first successful result for the life
   * of the component.
   */
  private Provider<com.yandex.messaging.analytics.msgsent.MessageSentReporter> messageSentReporterProvider;
  private Provider<app.di.timeline.MessageReactionsUpdater> messageReactionsUpdaterProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.overlay.ReactionDrawables> reactionDrawablesProvider;
  private Provider<app.factory.chat.PendingReactionsStore> pendingReactionsStoreProvider;
  private Provider<app.di.timeline.PendingReactionsObservable> pendingReactionsObservableProvider;
  private Provider<app.di.timeline.ReactionsOverlayFactory> reactionsOverlayFactoryProvider;
  private Provider<app.organization.PendingStarStore> pendingStarStoreProvider;
  private Provider<app.di.timeline.StarredMessageOverlay.Factory2> factory2Provider;
  private Provider<app.di.timeline.EphemeralMessageOverlay.Factory2> factory22Provider;
  private Provider<app.di.timeline.ThreadCounterAnchor.ThreadCounterAnchorFactory> threadCounterAnchorFactoryProvider;
  private Provider<app.di.timeline.MessageDecorationsController.Factory2> factory23Provider;
  private Provider<com.yandex.messaging.formatting.SpanFormatter> spanFormatterProvider;
  private Provider<app.common.DateFormatter> dateFormatterProvider;
  private Provider<com.yandex.messaging.internal.ChatSubscriptions> chatSubscriptionsProvider;
  private Provider<app.common.ImageSizeCalculator> imageSizeCalculatorProvider;
  private Provider<app.common.SizeCalculator> sizeCalculatorProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.GuidCopier> guidCopierProvider;
  private Provider<com.yandex.messaging.profile.ProfileScope> profileScopeProvider;
  private Provider<com.yandex.messaging.internal.TechMessageTextProvider> techMessageTextProviderProvider;
  private Provider<diskspace.AskDiskSpaceDialog> askDiskSpaceDialogProvider;
  private Provider<app.config.parsing.AiBotActionsExperiment> aiBotActionsExperimentProvider;
  private Provider<com.yandex.messaging.domain.poll.PollStore> pollStoreProvider;
  private Provider<polling.PollStatsRepository> pollStatsRepositoryProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.poll.PollRecentVotersView> pollRecentVotersViewProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.poll.PollRecentVotersBrick> pollRecentVotersBrickProvider;
  private Provider<app.alice.encoding.Connection> connectionProvider;
  private Provider<app.alice.encoding.RepetitiveCallFactory> repetitiveCallFactoryProvider;
  private Provider<app.polling.PollInfoFetcher> pollInfoFetcherProvider;
  private Provider<polling.PollStatsRequest> pollStatsRequestProvider;
  private Provider<playback.AudioPlaybackController> audioPlaybackControllerProvider;
  private Provider<app.chat.ui2.ChatView> chatViewProvider;
  private Provider<com.yandex.messaging.internal.UnsupportedMessagePresenter> unsupportedMessagePresenterProvider;
  private Provider<com.yandex.messaging.internal.BackendCompatibilityMonitor> backendCompatibilityMonitorProvider;
  private Provider<com.yandex.messaging.internal.UnsupportedMessageReporter> unsupportedMessageReporterProvider;
  private Provider<app.contacts2.SystemContactsProvider.SystemContactsRecords> systemContactsRecordsProvider;
  private Provider<com.yandex.messaging.internal.authorized.CachedFileChecker> cachedFileCheckerProvider;
  private Provider<com.yandex.messaging.internal.AttachmentAccessChecker> attachmentAccessCheckerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.BotActionAnalytics> botActionAnalyticsProvider;
  private Provider<suggests.SuggestsProvider.Factory> factoryProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineDependencies> timelineDependenciesProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder> otherPollMessageViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.OtherStickerViewHolder> otherStickerViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ImageOtherViewHolder> imageOtherViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ChatActionsViewHolder> chatActionsViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TechnicalMessageViewHolder> technicalMessageViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.IncomingCallViewHolder> incomingCallViewHolderProvider;
  private Provider<app.veldelin.OtherVeldeLinEndedExpandedViewHolder> otherVeldeLinEndedExpandedViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.poll.PollOwnMessageBrick> pollOwnMessageBrickProvider;
  private Provider<chat.viewholder.file.IncomingFileViewHolder> incomingFileViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.UnsupportedMessageViewHolder> unsupportedMessageViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.StickerViewHolder> stickerViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.OwnStickerViewHolder> ownStickerViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.OutgoingCallViewHolder> outgoingCallViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.GalleryOtherViewHolder> galleryOtherViewHolderProvider;
  private Provider<chat.viewholder.file.OutgoingFileViewHolder> outgoingFileViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.OwnTextMessageViewHolder> ownTextMessageViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.OwnGalleryMessageViewHolder> ownGalleryMessageViewHolderProvider;
  private Provider<app.veldelin.OwnVeldeLinEndedViewHolder> ownVeldeLinEndedViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.HiddenMessageViewHolder> hiddenMessageViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.RemovedMessageViewHolder> removedMessageViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.OwnImageMessageViewHolder> ownImageMessageViewHolderProvider;
  private Provider<voice.OwnStubVoiceMessageViewHolder.OwnStubVoiceMessageUi> ownStubVoiceMessageUiProvider;
  private Provider<voice.OwnStubVoiceMessageViewHolder> ownStubVoiceMessageViewHolderProvider;
  private Provider<voice.OwnVoiceMessageViewHolder> ownVoiceMessageViewHolderProvider;
  private Provider<app.veldelin.OtherVeldeLinEndedViewHolder> otherVeldeLinEndedViewHolderProvider;
  private Provider<voice.OtherStubVoiceMessageViewHolder.OtherStubVoiceMessageUi> otherStubVoiceMessageUiProvider;
  private Provider<voice.OtherStubVoiceMessageViewHolder> otherStubVoiceMessageViewHolderProvider;
  private Provider<voice.OtherVoiceMessageViewHolder> otherVoiceMessageViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ModeratedOutMessageViewHolder> moderatedOutMessageViewHolderProvider;
  private Provider<app.veldelin.OwnVeldeLinEndedExpandedViewHolder> ownVeldeLinEndedExpandedViewHolderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.DivViewHolder> divViewHolderProvider;
  private Provider<buttons.ButtonsViewHolder> buttonsViewHolderProvider;

  /**
   * Private: only Builder.build() calls it, after containerView has been checked. All builder
   * providers are copied before initialize() runs. Every lambda built there reads these fields
   * only when first pulled, so all of them must be set before any accessor is called.
   */
  private TimelineViewHolderComponentImpl(Builder builder, ViewGroup containerView) {
    this.appMetricaReporterProvider = builder.appMetricaReporterProvider;
    this.routerProvider = builder.routerProvider;
    this.authorizationObservableProvider = builder.authorizationObservableProvider;
    this.experimentConfigProvider = builder.experimentConfigProvider;
    this.sendTimeProfilerProvider = builder.sendTimeProfilerProvider;
    this.fileProgressObservableProvider = builder.fileProgressObservableProvider;
    this.chatComponentManagerProvider = builder.chatComponentManagerProvider;
    this.fontProviderProvider = builder.fontProviderProvider;
    this.looperMessengerLogicProvider = builder.looperMessengerLogicProvider;
    this.backendConfigBridgeProvider = builder.backendConfigBridgeProvider;
    this.chatControllerProvider = builder.chatControllerProvider;
    this.coroutineDispatchersProvider = builder.coroutineDispatchersProvider;
    this.scopeProviderProvider = builder.scopeProviderProvider;
    this.getChatInfoUseCaseProvider = builder.getChatInfoUseCaseProvider;
    this.chatMentionsProviderProvider = builder.chatMentionsProviderProvider;
    this.threadChatConfigProvider = builder.threadChatConfigProvider;
    this.spanFormatterFactoryProvider = builder.spanFormatterFactoryProvider;
    this.userDisplayNameProviderProvider = builder.userDisplayNameProviderProvider;
    this.fileIconResolverProvider = builder.fileIconResolverProvider;
    this.editableSpanHighlighterProvider = builder.editableSpanHighlighterProvider;
    this.imageManagerProvider = builder.imageManagerProvider;
    this.contextProvider = builder.contextProvider;
    this.userComponentSchedulerProvider = builder.userComponentSchedulerProvider;
    this.sharedPreferencesSdkPreferencesProvider = builder.sharedPreferencesSdkPreferencesProvider;
    this.callAvailabilityCheckerProvider = builder.callAvailabilityCheckerProvider;
    this.messengerEnvironmentProvider = builder.messengerEnvironmentProvider;
    this.clipboardControllerProvider = builder.clipboardControllerProvider;
    this.profileCoroutineScopeProvider = builder.profileCoroutineScopeProvider;
    this.chatUploadControllerProvider = builder.chatUploadControllerProvider;
    this.activityProvider = builder.activityProvider;
    this.chatActionsProvider = builder.chatActionsProvider;
    this.fileCacheManagerProvider = builder.fileCacheManagerProvider;
    this.experimentsControllerProvider = builder.experimentsControllerProvider;
    this.appDatabaseProvider = builder.appDatabaseProvider;
    this.authorizedComponentProvider = builder.authorizedComponentProvider;
    this.playerHolderProvider = builder.playerHolderProvider;
    this.messengerCacheStorageProvider = builder.messengerCacheStorageProvider;
    this.voiceFileLoaderProvider = builder.voiceFileLoaderProvider;
    this.sdkFeaturesProvider = builder.sdkFeaturesProvider;
    this.fileSupportCheckerProvider = builder.fileSupportCheckerProvider;
    this.timelineOffsetCalculatorProvider = builder.timelineOffsetCalculatorProvider;
    this.aiBotActionsAltExperimentProvider = builder.aiBotActionsAltExperimentProvider;
    // Wraps the plain view as a provider so that DivViewHolder and TimelineDependencies can ask
    // for it like any other binding. The lambda captures this argument, not the builder's field,
    // so a later containerView() call on the same builder does not change this component.
    this.viewGroupViewHolderContainerViewProvider = () -> containerView;
    // Runs last, after every field it reads has been assigned. It only wires providers and
    // constructs nothing.
    initialize();
  }

  /**
   * Wires each local object as a DoubleCheck provider whose lambda pulls its own inputs on the
   * first get(). Because the lambdas read fields only at call time, construction order follows the
   * first accessor called, not the order of these lines. For example, ownTextMessage() triggers
   * the chain ownTextMessageViewHolderProvider, timelineDependenciesProvider, factory23Provider,
   * messageReactionsUpdaterProvider, and finally the screen's ChatComponentManager. Each result is
   * cached on the way, so a second holder reuses all of them.
   */
  private void initialize() {
    // One MessageSentReporter per component, built on the screen's reporter. TimelineDependencies
    // receives this instance, so holders do not each get a new one.
    this.messageSentReporterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.msgsent.MessageSentReporter(this.appMetricaReporterProvider.get()));
    // The reactions updater works over the ChatComponentManager. Within this component it feeds
    // only the decorations factory.
    this.messageReactionsUpdaterProvider = DoubleCheck.provider(() -> new app.di.timeline.MessageReactionsUpdater(this.chatComponentManagerProvider.get()));
    // ReactionDrawables takes no inputs, so one set per component is shared through
    // ReactionsOverlayFactory.
    this.reactionDrawablesProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.overlay.ReactionDrawables());
    // The pending reactions store is built on the messenger logic Looper.
    // PendingReactionsObservable on the next line reads this same cached store rather than a new
    // one.
    this.pendingReactionsStoreProvider = DoubleCheck.provider(() -> new app.factory.chat.PendingReactionsStore(this.looperMessengerLogicProvider.get()));
    this.pendingReactionsObservableProvider = DoubleCheck.provider(() -> new app.di.timeline.PendingReactionsObservable(this.pendingReactionsStoreProvider.get(), this.chatComponentManagerProvider.get()));
    // The overlay factory combines the font provider, the cached drawables, the pending reactions
    // observable and the backend config bridge. Pulling it builds the store, the observable and
    // the drawables if they are not built yet.
    this.reactionsOverlayFactoryProvider = DoubleCheck.provider(() -> new app.di.timeline.ReactionsOverlayFactory(this.fontProviderProvider.get(), this.reactionDrawablesProvider.get(), this.pendingReactionsObservableProvider.get(), this.backendConfigBridgeProvider.get()));
    // The star store needs only the coroutine dispatchers. It is reached solely through the Lazy
    // handed to the starred overlay factory below.
    this.pendingStarStoreProvider = DoubleCheck.provider(() -> new app.organization.PendingStarStore(this.coroutineDispatchersProvider.get()));
    // The star store reaches the factory as a Lazy over its cached provider. PendingStarStore is
    // therefore built only when the factory first calls get() on it, and then only once per
    // component.
    this.factory2Provider = DoubleCheck.provider(() -> new app.di.timeline.StarredMessageOverlay.Factory2(this.chatControllerProvider.get(), DoubleCheck.lazy(this.pendingStarStoreProvider), this.scopeProviderProvider.get()));
    this.factory22Provider = DoubleCheck.provider(() -> new app.di.timeline.EphemeralMessageOverlay.Factory2());
    // The thread counter anchor factory reads GetChatInfoUseCase, the chat mentions provider and
    // the ScopeProvider. TechMessageTextProvider below calls the same GetChatInfoUseCase provider.
    this.threadCounterAnchorFactoryProvider = DoubleCheck.provider(() -> new app.di.timeline.ThreadCounterAnchor.ThreadCounterAnchorFactory(this.getChatInfoUseCaseProvider.get(), this.chatMentionsProviderProvider.get(), this.scopeProviderProvider.get()));
    // This is the decorations factory every holder reaches through TimelineDependencies. Pulling
    // it constructs the reactions updater, the overlay factory, the starred and ephemeral
    // factories and the thread counter factory, in argument order, each once per component. It
    // also reads the screen's ThreadChatConfig.
    this.factory23Provider = DoubleCheck.provider(() -> new app.di.timeline.MessageDecorationsController.Factory2(this.messageReactionsUpdaterProvider.get(), this.reactionsOverlayFactoryProvider.get(), this.factory2Provider.get(), this.factory22Provider.get(), this.threadCounterAnchorFactoryProvider.get(), this.threadChatConfigProvider.get()));
    this.spanFormatterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.formatting.SpanFormatter());
    // The date formatter takes the Context binding, not the Activity.
    this.dateFormatterProvider = DoubleCheck.provider(() -> new app.common.DateFormatter(this.contextProvider.get()));
    // ChatSubscriptions comes from LooperDispatcherFactory.newInstance, with the logic Looper and
    // the user component scheduler. Whatever that returns is cached, so all holders share one
    // subscriptions object.
    this.chatSubscriptionsProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.LooperDispatcherFactory.newInstance(this.looperMessengerLogicProvider.get(), this.userComponentSchedulerProvider.get()));
    // ImageSizeCalculator reads the Context and the SDK preferences.
    this.imageSizeCalculatorProvider = DoubleCheck.provider(() -> new app.common.ImageSizeCalculator(this.contextProvider.get(), this.sharedPreferencesSdkPreferencesProvider.get()));
    // The SizeCalculator binding only forwards to imageSizeCalculatorProvider, so both caches hold
    // the same ImageSizeCalculator object.
    this.sizeCalculatorProvider = DoubleCheck.provider(() -> this.imageSizeCalculatorProvider.get());
    // The clipboard controller provider is pulled here and again for TimelineDependencies.
    // GuidCopier and the dependencies share one controller only if the screen's provider returns
    // one instance.
    this.guidCopierProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.GuidCopier(this.contextProvider.get(), this.messengerEnvironmentProvider.get(), this.clipboardControllerProvider.get()));
    // Aliases ProfileScope to the screen's ProfileCoroutineScope, cached at its first result. Only
    // TechMessageTextProvider reads it.
    this.profileScopeProvider = DoubleCheck.provider(() -> this.profileCoroutineScopeProvider.get());
    // One text provider per component. It goes both into TimelineDependencies and directly to
    // TechnicalMessageViewHolder, so that holder's two references are the same object.
    this.techMessageTextProviderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.TechMessageTextProvider(this.contextProvider.get(), this.getChatInfoUseCaseProvider.get(), this.experimentConfigProvider.get(), this.profileScopeProvider.get()));
    // The disk space dialog is built on the Activity, the Router, the coroutine dispatchers and
    // ChatActions, once per component.
    this.askDiskSpaceDialogProvider = DoubleCheck.provider(() -> new diskspace.AskDiskSpaceDialog(this.activityProvider.get(), this.routerProvider.get(), this.coroutineDispatchersProvider.get(), this.chatActionsProvider.get()));
    // The AI-bot actions experiment is computed once per component by
    // FeatureToggleModule.INSTANCE, the instance of a Kotlin object, from the
    // ExperimentsController. TimelineDependencies reaches it only through DoubleCheck.lazy, so
    // this call waits for the first get() on that Lazy.
    this.aiBotActionsExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideAiBotActionsExperiment(this.experimentsControllerProvider.get()));
    // PollStore sits on the app database. PollStatsRepository on the next line pairs it with the
    // coroutine dispatchers.
    this.pollStoreProvider = DoubleCheck.provider(() -> new com.yandex.messaging.domain.poll.PollStore(this.appDatabaseProvider.get()));
    this.pollStatsRepositoryProvider = DoubleCheck.provider(() -> new polling.PollStatsRepository(this.pollStoreProvider.get(), this.coroutineDispatchersProvider.get()));
    // One voters view per component, made on the Activity. The brick on the next line wraps this
    // same view.
    this.pollRecentVotersViewProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.poll.PollRecentVotersView(this.activityProvider.get()));
    // The brick combines the cached voters view, the Activity and the display name provider, and
    // TimelineDependencies stores it.
    this.pollRecentVotersBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.poll.PollRecentVotersBrick(this.pollRecentVotersViewProvider.get(), this.activityProvider.get(), this.userDisplayNameProviderProvider.get()));
    // getConnection() is called once per component and its result is kept. RepetitiveCallFactory
    // and PollInfoFetcher both receive this same Connection.
    this.connectionProvider = DoubleCheck.provider(() -> this.authorizedComponentProvider.get().getConnection());
    this.repetitiveCallFactoryProvider = DoubleCheck.provider(() -> new app.alice.encoding.RepetitiveCallFactory(this.connectionProvider.get()));
    // PollInfoFetcher takes the repetitive call factory, the Connection and the dispatchers.
    // PollStatsRequest on the next line adds the dispatchers again on top of it.
    this.pollInfoFetcherProvider = DoubleCheck.provider(() -> new app.polling.PollInfoFetcher(this.repetitiveCallFactoryProvider.get(), this.connectionProvider.get(), this.coroutineDispatchersProvider.get()));
    this.pollStatsRequestProvider = DoubleCheck.provider(() -> new polling.PollStatsRequest(this.pollInfoFetcherProvider.get(), this.coroutineDispatchersProvider.get()));
    // The playback controller is built from the messenger cache storage, ChatActions and the voice
    // file loader. The screen's PlayerHolder reaches TimelineDependencies separately.
    this.audioPlaybackControllerProvider = DoubleCheck.provider(() -> new playback.AudioPlaybackController(this.messengerCacheStorageProvider.get(), this.chatActionsProvider.get(), this.voiceFileLoaderProvider.get()));
    this.chatViewProvider = DoubleCheck.provider(() -> new UnbuiltChatView());
    // The unsupported message presenter reads the Context and the display name provider.
    this.unsupportedMessagePresenterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.UnsupportedMessagePresenter(this.contextProvider.get(), this.userDisplayNameProviderProvider.get()));
    this.backendCompatibilityMonitorProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.BackendCompatibilityMonitor(this.looperMessengerLogicProvider.get()));
    // The backend compatibility monitor reaches the reporter only as a Lazy over its cached
    // provider, so the monitor is built on first use inside UnsupportedMessageReporter. The
    // monitor also runs on the logic Looper.
    this.unsupportedMessageReporterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.UnsupportedMessageReporter(DoubleCheck.lazy(this.backendCompatibilityMonitorProvider), this.looperMessengerLogicProvider.get(), this.appMetricaReporterProvider.get()));
    this.systemContactsRecordsProvider = DoubleCheck.provider(() -> new app.contacts2.SystemContactsProvider.SystemContactsRecords(new android.database.MatrixCursor(new String[0])));
    // CachedFileChecker wraps the screen's FileCacheManager. The AttachmentAccessChecker on the
    // next line combines it with the FileSupportChecker and the ExperimentConfig.
    this.cachedFileCheckerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.CachedFileChecker(this.fileCacheManagerProvider.get()));
    this.attachmentAccessCheckerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.AttachmentAccessChecker(this.fileSupportCheckerProvider.get(), this.cachedFileCheckerProvider.get(), this.experimentConfigProvider.get()));
    // BotActionAnalytics is built on the screen's reporter, once per component.
    this.botActionAnalyticsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.BotActionAnalytics(this.appMetricaReporterProvider.get()));
    this.factoryProvider = DoubleCheck.provider(() -> (rowColors, messageCallbacks) -> null);
    // Builds the single TimelineDependencies of this component, with arguments in its
    // constructor's order. Most arguments are pulled with get(), so the first holder request
    // constructs all of them together. The ImageManager and the experiment bindings are wrapped
    // with DoubleCheck.lazy instead, which leaves them unbuilt until a holder calls get() on the
    // Lazy.
    this.timelineDependenciesProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.TimelineDependencies(this.viewGroupViewHolderContainerViewProvider.get(), this.appMetricaReporterProvider.get(), this.routerProvider.get(), this.authorizationObservableProvider.get(), this.experimentConfigProvider.get(), this.sendTimeProfilerProvider.get(), this.messageSentReporterProvider.get(), this.fileProgressObservableProvider.get(), this.factory23Provider.get(), this.spanFormatterProvider.get(), this.spanFormatterFactoryProvider.get(), this.userDisplayNameProviderProvider.get(), this.fileIconResolverProvider.get(), this.editableSpanHighlighterProvider.get(), DoubleCheck.lazy(this.imageManagerProvider), this.dateFormatterProvider.get(), this.scopeProviderProvider.get(), this.chatSubscriptionsProvider.get(), this.sizeCalculatorProvider.get(), this.callAvailabilityCheckerProvider.get(), this.guidCopierProvider.get(), this.techMessageTextProviderProvider.get(), this.chatUploadControllerProvider.get(), this.askDiskSpaceDialogProvider.get(), this.fileCacheManagerProvider.get(), DoubleCheck.lazy(this.aiBotActionsExperimentProvider), DoubleCheck.lazy(this.aiBotActionsExperimentProvider), this.pollStatsRepositoryProvider.get(), this.pollRecentVotersBrickProvider.get(), this.pollStatsRequestProvider.get(), this.playerHolderProvider.get(), this.audioPlaybackControllerProvider.get(), this.chatViewProvider.get(), this.unsupportedMessagePresenterProvider.get(), this.unsupportedMessageReporterProvider.get(), this.systemContactsRecordsProvider.get(), this.clipboardControllerProvider.get(), this.sdkFeaturesProvider.get(), this.fileSupportCheckerProvider.get(), this.attachmentAccessCheckerProvider.get(), this.timelineOffsetCalculatorProvider.get(), this.botActionAnalyticsProvider.get(), this.coroutineDispatchersProvider.get(), DoubleCheck.lazy(this.aiBotActionsAltExperimentProvider), this.factoryProvider.get()));
    // Each holder below takes the one cached TimelineDependencies, so all holders from this
    // component share its objects. Each holder provider is cached too, so otherPollHolder()
    // returns the same holder on every call.
    this.otherPollMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.otherStickerViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.OtherStickerViewHolder(this.timelineDependenciesProvider.get()));
    this.imageOtherViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ImageOtherViewHolder(this.timelineDependenciesProvider.get()));
    this.chatActionsViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ChatActionsViewHolder(this.timelineDependenciesProvider.get()));
    // This holder gets the same TechMessageTextProvider twice: once inside TimelineDependencies
    // and once directly.
    this.technicalMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.TechnicalMessageViewHolder(this.timelineDependenciesProvider.get(), this.techMessageTextProviderProvider.get()));
    this.incomingCallViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.IncomingCallViewHolder(this.timelineDependenciesProvider.get()));
    this.otherVeldeLinEndedExpandedViewHolderProvider = DoubleCheck.provider(() -> new app.veldelin.OtherVeldeLinEndedExpandedViewHolder(this.timelineDependenciesProvider.get()));
    // This is a brick type rather than a ViewHolder, but it is built and cached exactly like the
    // holders, from the shared dependencies.
    this.pollOwnMessageBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.poll.PollOwnMessageBrick(this.timelineDependenciesProvider.get()));
    this.incomingFileViewHolderProvider = DoubleCheck.provider(() -> new chat.viewholder.file.IncomingFileViewHolder(this.timelineDependenciesProvider.get()));
    this.unsupportedMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.UnsupportedMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.stickerViewHolderProvider = DoubleCheck.provider(() -> throwing("no sticker holder: nothing binds the abstract StickerViewHolder"));
    this.ownStickerViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.OwnStickerViewHolder(this.timelineDependenciesProvider.get()));
    this.outgoingCallViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.OutgoingCallViewHolder(this.timelineDependenciesProvider.get()));
    this.galleryOtherViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.GalleryOtherViewHolder(this.timelineDependenciesProvider.get()));
    this.outgoingFileViewHolderProvider = DoubleCheck.provider(() -> new chat.viewholder.file.OutgoingFileViewHolder(this.timelineDependenciesProvider.get()));
    this.ownTextMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.OwnTextMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.ownGalleryMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.OwnGalleryMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.ownVeldeLinEndedViewHolderProvider = DoubleCheck.provider(() -> new app.veldelin.OwnVeldeLinEndedViewHolder(this.timelineDependenciesProvider.get()));
    this.hiddenMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.HiddenMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.removedMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.RemovedMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.ownImageMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.OwnImageMessageViewHolder(this.timelineDependenciesProvider.get()));
    // One stub UI per component, made on the Activity. The stub holder on the next line receives
    // it along with the dependencies.
    this.ownStubVoiceMessageUiProvider = DoubleCheck.provider(() -> new voice.OwnStubVoiceMessageViewHolder.OwnStubVoiceMessageUi(this.activityProvider.get()));
    this.ownStubVoiceMessageViewHolderProvider = DoubleCheck.provider(() -> new voice.OwnStubVoiceMessageViewHolder(this.ownStubVoiceMessageUiProvider.get(), this.timelineDependenciesProvider.get()));
    this.ownVoiceMessageViewHolderProvider = DoubleCheck.provider(() -> new voice.OwnVoiceMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.otherVeldeLinEndedViewHolderProvider = DoubleCheck.provider(() -> new app.veldelin.OtherVeldeLinEndedViewHolder(this.timelineDependenciesProvider.get()));
    // This mirrors the own-side stub, with its own UI built on the Activity and cached once per
    // component.
    this.otherStubVoiceMessageUiProvider = DoubleCheck.provider(() -> new voice.OtherStubVoiceMessageViewHolder.OtherStubVoiceMessageUi(this.activityProvider.get()));
    this.otherStubVoiceMessageViewHolderProvider = DoubleCheck.provider(() -> new voice.OtherStubVoiceMessageViewHolder(this.otherStubVoiceMessageUiProvider.get(), this.timelineDependenciesProvider.get()));
    this.otherVoiceMessageViewHolderProvider = DoubleCheck.provider(() -> new voice.OtherVoiceMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.moderatedOutMessageViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ModeratedOutMessageViewHolder(this.timelineDependenciesProvider.get()));
    this.ownVeldeLinEndedExpandedViewHolderProvider = DoubleCheck.provider(() -> new app.veldelin.OwnVeldeLinEndedExpandedViewHolder(this.timelineDependenciesProvider.get()));
    // DivViewHolder receives the container view both directly and inside TimelineDependencies.
    // Both are the view captured by the constructor.
    this.divViewHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.DivViewHolder(this.viewGroupViewHolderContainerViewProvider.get(), this.timelineDependenciesProvider.get()));
    this.buttonsViewHolderProvider = DoubleCheck.provider(() -> new buttons.ButtonsViewHolder(this.timelineDependenciesProvider.get()));
  }

  /**
   * Generic in T so that a provider lambda of any type can call it. It never returns and always
   * throws UnsupportedOperationException with the given reason. DoubleCheck keeps no result when
   * creation throws, so each later get() on such a provider throws again.
   */
  private static <T> T throwing(String reason) {
    throw new UnsupportedOperationException(reason);
  }

  /**
   * Each accessor only pulls its cached provider. The first call builds the holder, and for the
   * first holder of the component also the whole TimelineDependencies graph. Later calls return
   * that same holder.
   */
  @Override
  public com.yandex.messaging.internal.view.timeline.poll.OtherPollMessageViewHolder otherPollHolder() {
    return otherPollMessageViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.OtherStickerViewHolder otherStickerHolder() {
    return otherStickerViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.ImageOtherViewHolder otherImageHolder() {
    return imageOtherViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.ChatActionsViewHolder chatActionsHolder() {
    return chatActionsViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.TechnicalMessageViewHolder technicalMessage() {
    // The first call also builds the TechMessageTextProvider, if no other holder has built it
    // already.
    return technicalMessageViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.IncomingCallViewHolder incomingCallHolder() {
    return incomingCallViewHolderProvider.get();
  }

  @Override
  public app.veldelin.OtherVeldeLinEndedExpandedViewHolder otherVeldeLinEndedExpandedHolder() {
    return otherVeldeLinEndedExpandedViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.poll.PollOwnMessageBrick ownPollHolder() {
    // Returns the cached PollOwnMessageBrick, built on the shared dependencies like the holders.
    return pollOwnMessageBrickProvider.get();
  }

  @Override
  public chat.viewholder.file.IncomingFileViewHolder incomingFileHolder() {
    return incomingFileViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.UnsupportedMessageViewHolder unsupportedHolder() {
    return unsupportedMessageViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.StickerViewHolder stickerHolder() {
    return stickerViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.OwnStickerViewHolder ownStickerHolder() {
    return ownStickerViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.OutgoingCallViewHolder outgoingCallHolder() {
    return outgoingCallViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.GalleryOtherViewHolder otherGalleryHolder() {
    return galleryOtherViewHolderProvider.get();
  }

  @Override
  public chat.viewholder.file.OutgoingFileViewHolder outgoingFileHolder() {
    return outgoingFileViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.OwnTextMessageViewHolder ownTextMessage() {
    return ownTextMessageViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.OwnGalleryMessageViewHolder ownGalleryHolder() {
    return ownGalleryMessageViewHolderProvider.get();
  }

  @Override
  public app.veldelin.OwnVeldeLinEndedViewHolder ownVeldeLinEndedHolder() {
    return ownVeldeLinEndedViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.HiddenMessageViewHolder hiddenMessageHolder() {
    return hiddenMessageViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.RemovedMessageViewHolder removedMessageHolder() {
    return removedMessageViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.OwnImageMessageViewHolder ownImageHolder() {
    return ownImageMessageViewHolderProvider.get();
  }

  @Override
  public voice.OwnStubVoiceMessageViewHolder ownStubVoiceHolder() {
    // The first call builds the stub UI on the Activity before the holder.
    return ownStubVoiceMessageViewHolderProvider.get();
  }

  @Override
  public voice.OwnVoiceMessageViewHolder ownVoiceHolder() {
    return ownVoiceMessageViewHolderProvider.get();
  }

  @Override
  public app.veldelin.OtherVeldeLinEndedViewHolder otherVeldeLinEndedHolder() {
    return otherVeldeLinEndedViewHolderProvider.get();
  }

  @Override
  public voice.OtherStubVoiceMessageViewHolder otherStubVoiceHolder() {
    // The first call builds the other-side stub UI on the Activity before the holder.
    return otherStubVoiceMessageViewHolderProvider.get();
  }

  @Override
  public voice.OtherVoiceMessageViewHolder otherVoiceHolder() {
    return otherVoiceMessageViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.ModeratedOutMessageViewHolder moderatedOutHolder() {
    return moderatedOutMessageViewHolderProvider.get();
  }

  @Override
  public app.veldelin.OwnVeldeLinEndedExpandedViewHolder ownVeldeLinEndedExpandedHolder() {
    return ownVeldeLinEndedExpandedViewHolderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.view.timeline.DivViewHolder divHolder() {
    // The holder comes back with the component's container view already set.
    return divViewHolderProvider.get();
  }

  @Override
  public buttons.ButtonsViewHolder buttons() {
    return buttonsViewHolderProvider.get();
  }

  /** A div message's chat view, which nothing implements: only a div message's holder reaches it, and it throws. */
  private static final class UnbuiltChatView implements app.chat.ui2.ChatView {
    private static UnsupportedOperationException unbuilt() {
      return new UnsupportedOperationException("no chat view for a div message: nothing implements ChatView");
    }

    @Override
    public android.view.View getView() {
      throw unbuilt();
    }

    @Override
    public void hide() {
      throw unbuilt();
    }

    @Override
    public void scrollToBottom() {
      throw unbuilt();
    }

    @Override
    public void showTimeline(com.yandex.messaging.ChatRequest chatRequest, Object sender) {
      throw unbuilt();
    }

    @Override
    public void bindStorage(com.yandex.messaging.internal.storage.MessageCursor cursor) {
      throw unbuilt();
    }

    @Override
    public void clear() {
      throw unbuilt();
    }
  }

  /** The builder the timeline's view holder factory is given: the screen's bindings, then each holder's container. */
  public static final class Builder implements TimelineViewHolderComponent.Builder {
    /**
     * These are held only to be copied into each component built. The Builder never calls get() on
     * them, so building a component constructs nothing.
     */
    private final Provider<com.yandex.messaging.AppMetricaReporter> appMetricaReporterProvider;
    private final Provider<app.navigation3.Router> routerProvider;
    private final Provider<com.yandex.messaging.internal.auth.AuthorizationObservable> authorizationObservableProvider;
    private final Provider<experiments.ExperimentConfig> experimentConfigProvider;
    private final Provider<com.yandex.messaging.analytics.msgsent.SendTimeProfiler> sendTimeProfilerProvider;
    private final Provider<com.yandex.messaging.internal.net.file.FileProgressObservable> fileProgressObservableProvider;
    private final Provider<com.yandex.messaging.internal.authorized.chat.ChatComponentManager> chatComponentManagerProvider;
    private final Provider<app.fonts2.FontProvider> fontProviderProvider;
    private final Provider<android.os.Looper> looperMessengerLogicProvider;
    private final Provider<com.yandex.messaging.internal.backendconfig.BackendConfigBridge> backendConfigBridgeProvider;
    private final Provider<com.yandex.messaging.internal.ChatController> chatControllerProvider;
    private final Provider<app.factories.CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<app.factories.ScopeProvider> scopeProviderProvider;
    private final Provider<com.yandex.messaging.internal.GetChatInfoUseCase> getChatInfoUseCaseProvider;
    private final Provider<app.chat.ChatMentionsProvider> chatMentionsProviderProvider;
    private final Provider<com.yandex.messaging.internal.ThreadChatConfig> threadChatConfigProvider;
    private final Provider<com.yandex.messaging.formatting.SpanFormatterFactory> spanFormatterFactoryProvider;
    private final Provider<com.yandex.messaging.internal.displayname.UserDisplayNameProvider> userDisplayNameProviderProvider;
    private final Provider<app.chat.files.FileIconResolver> fileIconResolverProvider;
    private final Provider<com.yandex.messaging.internal.EditableSpanHighlighter> editableSpanHighlighterProvider;
    private final Provider<com.yandex.images.ImageManager> imageManagerProvider;
    private final Provider<android.content.Context> contextProvider;
    private final Provider<com.yandex.messaging.internal.authorized.UserComponentScheduler> userComponentSchedulerProvider;
    private final Provider<android.content.SharedPreferences> sharedPreferencesSdkPreferencesProvider;
    private final Provider<com.yandex.messaging.internal.calls.CallAvailabilityChecker> callAvailabilityCheckerProvider;
    private final Provider<com.yandex.messaging.MessengerEnvironment> messengerEnvironmentProvider;
    private final Provider<app.common.ClipboardController> clipboardControllerProvider;
    private final Provider<com.yandex.messaging.profile.ProfileCoroutineScope> profileCoroutineScopeProvider;
    private final Provider<upload.ChatUploadController> chatUploadControllerProvider;
    private final Provider<android.app.Activity> activityProvider;
    private final Provider<com.yandex.messaging.internal.actions.ChatActions> chatActionsProvider;
    private final Provider<com.yandex.messaging.internal.net.file.FileCacheManager> fileCacheManagerProvider;
    private final Provider<experiment.ExperimentsController> experimentsControllerProvider;
    private final Provider<com.yandex.messaging.core.db.AppDatabase> appDatabaseProvider;
    private final Provider<com.yandex.messaging.internal.authorized.AuthorizedComponent> authorizedComponentProvider;
    private final Provider<audio.playback.PlayerHolder> playerHolderProvider;
    private final Provider<com.yandex.messaging.internal.storage.MessengerCacheStorage> messengerCacheStorageProvider;
    private final Provider<voice.VoiceFileLoader> voiceFileLoaderProvider;
    private final Provider<com.yandex.messaging.sdk.SdkFeatures> sdkFeaturesProvider;
    private final Provider<app.attachments3.FileSupportChecker> fileSupportCheckerProvider;
    private final Provider<com.yandex.messaging.internal.view.timeline.TimelineOffsetCalculator> timelineOffsetCalculatorProvider;
    private final Provider<app.config.parsing.AiBotActionsAltExperiment> aiBotActionsAltExperimentProvider;
    /**
     * The only mutable builder state: containerView() sets it and build() reads it, but nothing
     * clears it afterwards. A second build() without a new containerView() therefore gives another
     * component on the same view, with its own fresh caches.
     */
    private ViewGroup containerView;

    /**
     * Takes the screen's providers in the same order as the component's fields. None is checked
     * for null here, so a null provider shows up only as a NullPointerException when some lambda
     * first calls get() on it.
     */
    public Builder(
        Provider<com.yandex.messaging.AppMetricaReporter> appMetricaReporterProvider,
        Provider<app.navigation3.Router> routerProvider,
        Provider<com.yandex.messaging.internal.auth.AuthorizationObservable> authorizationObservableProvider,
        Provider<experiments.ExperimentConfig> experimentConfigProvider,
        Provider<com.yandex.messaging.analytics.msgsent.SendTimeProfiler> sendTimeProfilerProvider,
        Provider<com.yandex.messaging.internal.net.file.FileProgressObservable> fileProgressObservableProvider,
        Provider<com.yandex.messaging.internal.authorized.chat.ChatComponentManager> chatComponentManagerProvider,
        Provider<app.fonts2.FontProvider> fontProviderProvider,
        Provider<android.os.Looper> looperMessengerLogicProvider,
        Provider<com.yandex.messaging.internal.backendconfig.BackendConfigBridge> backendConfigBridgeProvider,
        Provider<com.yandex.messaging.internal.ChatController> chatControllerProvider,
        Provider<app.factories.CoroutineDispatchers> coroutineDispatchersProvider,
        Provider<app.factories.ScopeProvider> scopeProviderProvider,
        Provider<com.yandex.messaging.internal.GetChatInfoUseCase> getChatInfoUseCaseProvider,
        Provider<app.chat.ChatMentionsProvider> chatMentionsProviderProvider,
        Provider<com.yandex.messaging.internal.ThreadChatConfig> threadChatConfigProvider,
        Provider<com.yandex.messaging.formatting.SpanFormatterFactory> spanFormatterFactoryProvider,
        Provider<com.yandex.messaging.internal.displayname.UserDisplayNameProvider> userDisplayNameProviderProvider,
        Provider<app.chat.files.FileIconResolver> fileIconResolverProvider,
        Provider<com.yandex.messaging.internal.EditableSpanHighlighter> editableSpanHighlighterProvider,
        Provider<com.yandex.images.ImageManager> imageManagerProvider,
        Provider<android.content.Context> contextProvider,
        Provider<com.yandex.messaging.internal.authorized.UserComponentScheduler> userComponentSchedulerProvider,
        Provider<android.content.SharedPreferences> sharedPreferencesSdkPreferencesProvider,
        Provider<com.yandex.messaging.internal.calls.CallAvailabilityChecker> callAvailabilityCheckerProvider,
        Provider<com.yandex.messaging.MessengerEnvironment> messengerEnvironmentProvider,
        Provider<app.common.ClipboardController> clipboardControllerProvider,
        Provider<com.yandex.messaging.profile.ProfileCoroutineScope> profileCoroutineScopeProvider,
        Provider<upload.ChatUploadController> chatUploadControllerProvider,
        Provider<android.app.Activity> activityProvider,
        Provider<com.yandex.messaging.internal.actions.ChatActions> chatActionsProvider,
        Provider<com.yandex.messaging.internal.net.file.FileCacheManager> fileCacheManagerProvider,
        Provider<experiment.ExperimentsController> experimentsControllerProvider,
        Provider<com.yandex.messaging.core.db.AppDatabase> appDatabaseProvider,
        Provider<com.yandex.messaging.internal.authorized.AuthorizedComponent> authorizedComponentProvider,
        Provider<audio.playback.PlayerHolder> playerHolderProvider,
        Provider<com.yandex.messaging.internal.storage.MessengerCacheStorage> messengerCacheStorageProvider,
        Provider<voice.VoiceFileLoader> voiceFileLoaderProvider,
        Provider<com.yandex.messaging.sdk.SdkFeatures> sdkFeaturesProvider,
        Provider<app.attachments3.FileSupportChecker> fileSupportCheckerProvider,
        Provider<com.yandex.messaging.internal.view.timeline.TimelineOffsetCalculator> timelineOffsetCalculatorProvider,
        Provider<app.config.parsing.AiBotActionsAltExperiment> aiBotActionsAltExperimentProvider) {
      this.appMetricaReporterProvider = appMetricaReporterProvider;
      this.routerProvider = routerProvider;
      this.authorizationObservableProvider = authorizationObservableProvider;
      this.experimentConfigProvider = experimentConfigProvider;
      this.sendTimeProfilerProvider = sendTimeProfilerProvider;
      this.fileProgressObservableProvider = fileProgressObservableProvider;
      this.chatComponentManagerProvider = chatComponentManagerProvider;
      this.fontProviderProvider = fontProviderProvider;
      this.looperMessengerLogicProvider = looperMessengerLogicProvider;
      this.backendConfigBridgeProvider = backendConfigBridgeProvider;
      this.chatControllerProvider = chatControllerProvider;
      this.coroutineDispatchersProvider = coroutineDispatchersProvider;
      this.scopeProviderProvider = scopeProviderProvider;
      this.getChatInfoUseCaseProvider = getChatInfoUseCaseProvider;
      this.chatMentionsProviderProvider = chatMentionsProviderProvider;
      this.threadChatConfigProvider = threadChatConfigProvider;
      this.spanFormatterFactoryProvider = spanFormatterFactoryProvider;
      this.userDisplayNameProviderProvider = userDisplayNameProviderProvider;
      this.fileIconResolverProvider = fileIconResolverProvider;
      this.editableSpanHighlighterProvider = editableSpanHighlighterProvider;
      this.imageManagerProvider = imageManagerProvider;
      this.contextProvider = contextProvider;
      this.userComponentSchedulerProvider = userComponentSchedulerProvider;
      this.sharedPreferencesSdkPreferencesProvider = sharedPreferencesSdkPreferencesProvider;
      this.callAvailabilityCheckerProvider = callAvailabilityCheckerProvider;
      this.messengerEnvironmentProvider = messengerEnvironmentProvider;
      this.clipboardControllerProvider = clipboardControllerProvider;
      this.profileCoroutineScopeProvider = profileCoroutineScopeProvider;
      this.chatUploadControllerProvider = chatUploadControllerProvider;
      this.activityProvider = activityProvider;
      this.chatActionsProvider = chatActionsProvider;
      this.fileCacheManagerProvider = fileCacheManagerProvider;
      this.experimentsControllerProvider = experimentsControllerProvider;
      this.appDatabaseProvider = appDatabaseProvider;
      this.authorizedComponentProvider = authorizedComponentProvider;
      this.playerHolderProvider = playerHolderProvider;
      this.messengerCacheStorageProvider = messengerCacheStorageProvider;
      this.voiceFileLoaderProvider = voiceFileLoaderProvider;
      this.sdkFeaturesProvider = sdkFeaturesProvider;
      this.fileSupportCheckerProvider = fileSupportCheckerProvider;
      this.timelineOffsetCalculatorProvider = timelineOffsetCalculatorProvider;
      this.aiBotActionsAltExperimentProvider = aiBotActionsAltExperimentProvider;
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException.
     * It returns this so the call can be chained into build().
     */
    @Override
    public Builder containerView(ViewGroup viewGroup) {
      this.containerView = Preconditions.checkNotNull(viewGroup);
      return this;
    }

    /**
     * Throws IllegalStateException through checkBuilderRequirement if containerView() was never
     * called. Otherwise each call returns a new component with fresh caches, so holders from
     * different components share none of the objects made in initialize.
     */
    @Override
    public TimelineViewHolderComponent build() {
      Preconditions.checkBuilderRequirement(containerView, ViewGroup.class);
      return new TimelineViewHolderComponentImpl(this, containerView);
    }
  }
}
