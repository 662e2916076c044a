/*
 * Builds one chat screen's object graph by hand and hands out its roots through four getters. The
 * constructor stores the outer providers and then runs the six initialize steps, which only assign
 * construction lambdas wrapped in DoubleCheck; no lambda runs yet. A getter, or any later get(),
 * then constructs the requested binding and, depth-first through the fields, whatever it takes,
 * each at most once per component. Where two bindings need each other, one receives a
 * DoubleCheck.lazy handle instead of the instance, so neither constructor has to call the other's
 * get().
 */
package com.yandex.messaging.isolated;

import app.auth2.AuthStarterBrick;
import app.bot.BotChatOpener;

import com.yandex.messaging.analytics.AnalyticsStore;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter;
import com.yandex.messaging.internal.view.timeline.ChatTimelineModule;
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderComponent;
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderComponentImpl;
import com.yandex.messaging.ui.timeline.TimelineChatBrick;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import timeline.MessageMenuComponent;

/**
 * One isolated chat screen, written in the shape Dagger gives it (no annotation processor runs here): the bindings of
 * IsolatedModule, IsolatedModule2, TimelineArgumentsProvider, ChatTimelineModule, FeatureToggleModule and the screen's
 * classes, for the activity, fragment, config, permissions and open arguments its builder takes. What the SDK, the
 * profile and the signed-in user's component hold comes in through the constructor. Each binding is one instance for
 * the screen but the message list's cursor adapters (the chat's and a thread header's, one each); the view holders
 * are made by TimelineViewHolderComponent, one component for each holder.
 */
public final class IsolatedChatComponentImpl implements IsolatedChatComponent {
  /**
   * Instance module rather than an object singleton, so its provide methods are called on this one
   * field. The view holder factory, the compose listener, the translator lookup and both mini-app
   * containers come from it. Each call sits inside a DoubleCheck, so each result is kept once per
   * component by the wrapper, whatever the module itself does.
   */
  private final ChatTimelineModule chatTimelineModule = new ChatTimelineModule();

  /**
   * These fields are not final because Java lets a final field be assigned only in a constructor
   * or initializer, and most of them are set inside the private initialize methods. Fields filled
   * from constructor arguments hold the caller's providers as given, with no DoubleCheck added, so
   * whether those return one instance is up to the caller. Every field set in the initialize
   * methods is a DoubleCheck wrapper except messageTimelineAdapterProvider.
   */
  private Provider<android.app.Activity> activityProvider;
  private Provider<com.yandex.messaging.ui.toolbar.ToolbarBrick.ToolbarConfig> toolbarConfigProvider;
  private Provider<com.yandex.messaging.ui.timeline.ChatOpenArguments> chatOpenArgumentsProvider;
  /**
   * Derived once from the open arguments through TimelineArgumentsProvider; most chat bindings
   * here read it, so every brick, presenter and use case of the screen is tied to the single chat
   * request taken on first use, for the component's whole life.
   */
  private Provider<com.yandex.messaging.ChatRequest> chatRequestProvider;
  private Provider<app.factories.CoroutineDispatchers> coroutineDispatchersProvider;
  /**
   * Source of the user's cache storage, chat storage, user status controller, credentials and
   * pending message manager; those bindings call a getter on it instead of constructing anything,
   * so they hand on whatever objects the authorized component returns at their first use.
   */
  private Provider<com.yandex.messaging.internal.authorized.AuthorizedComponent> authorizedComponentProvider;
  private Provider<com.yandex.messaging.internal.storage.MessengerCacheStorage> messengerCacheStorageProvider;
  private Provider<com.yandex.messaging.internal.authorized.UserComponentManager> userComponentManagerProvider;
  /**
   * The messenger logic thread's looper, from outside. The Handler binding, the looperProvider
   * alias, RestrictionsObservable, BannerVisibilityController, FileProgressObservable and
   * PushSettingsReporter take it directly; ChatComponentManager and AddRemoveUserDispatcher
   * receive it only as a Lazy, so building them does not fetch the looper.
   */
  private Provider<android.os.Looper> looperMessengerLogicProvider;
  private Provider<com.yandex.messaging.internal.authorized.UserComponentScheduler> userComponentSchedulerProvider;
  private Provider<com.yandex.messaging.internal.storage.ChatStorage2> chatStorage2Provider;
  private Provider<com.yandex.messaging.internal.authorized.chat.ChatComponent.ComponentBuilder> componentBuilderProvider;
  private Provider<com.yandex.messaging.profile.ProfileCoroutineScope> profileCoroutineScopeProvider;
  private Provider<com.yandex.messaging.internal.authorized.chat.ChatComponentManager> chatComponentManagerProvider;
  private Provider<com.yandex.messaging.internal.storage.ChatInfoCache> chatInfoCacheProvider;
  private Provider<com.yandex.messaging.internal.ChatEventSource> chatEventSourceProvider;
  private Provider<com.yandex.messaging.internal.GetChatInfoUseCase> getChatInfoUseCaseProvider;
  private Provider<com.yandex.messaging.internal.ChatInfoFlowUseCase> chatInfoFlowUseCaseProvider;
  private Provider<com.yandex.messaging.ui.timeline.ReducedUserInfoResolver> reducedUserInfoResolverProvider;
  private Provider<android.content.Context> contextProvider;
  private Provider<com.yandex.messaging.internal.ChatUpdatesUseCase> chatUpdatesUseCaseProvider;
  private Provider<app.di.avatar.AvatarPalette> avatarPaletteProvider;
  private Provider<com.yandex.messaging.internal.avatar.AvatarBitmapRenderer> avatarBitmapRendererProvider;
  private Provider<com.yandex.images.ImageManager> imageManagerProvider;
  private Provider<app.di.avatar.AvatarDrawableProvider> avatarDrawableProviderProvider;
  private Provider<app.experiments.ExperimentStore2> experimentStore2Provider;
  private Provider<com.yandex.messaging.AppMetricaReporter> appMetricaReporterProvider;
  private Provider<com.yandex.messaging.sdk.MessagingConfiguration> messagingConfigurationProvider;
  private Provider<app.chatlist.ExperimentList> experimentListProvider;
  private Provider<com.yandex.messaging.analytics.ExperimentsReporter> experimentsReporterProvider;
  private Provider<experiment.ExperimentsController> experimentsControllerProvider;
  private Provider<app.config.parsing.SquareAvatarsExperiment> squareAvatarsExperimentProvider;
  private Provider<com.yandex.messaging.internal.displayname.DisplayNameProvider> displayNameProviderProvider;
  private Provider<app.chat.flows.DisplayNameFlowUseCase> displayNameFlowUseCaseProvider;
  private Provider<app.di.factories3.CachedUserValueUseCase> cachedUserValueUseCaseProvider;
  private Provider<app.chat.flows.ChatPersonalAccessUseCase> chatPersonalAccessUseCaseProvider;
  private Provider<com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider> chatDisplayNameFlowProviderProvider;
  private Provider<com.yandex.messaging.MessengerEnvironment> messengerEnvironmentProvider;
  private Provider<app.cynolia.GetCynoLiaUseCase> getCynoLiaUseCaseProvider;
  private Provider<app.common.TimeProvider> timeProviderProvider;
  private Provider<app.cynolia.ActiveGapWorkflowResolver> activeGapWorkflowResolverProvider;
  private Provider<com.yandex.messaging.formatting.LastSeenDateFormatter> lastSeenDateFormatterProvider;
  private Provider<app.statuses.UserStatusTextProvider> userStatusTextProviderProvider;
  private Provider<com.yandex.messaging.internal.storage.StorageChangeNotifier> storageChangeNotifierProvider;
  private Provider<experiments.ExperimentConfig> experimentConfigProvider;
  private Provider<app.config.parsing.FederationsExperiment> federationsExperimentProvider;
  private Provider<app.config.parsing.ChatOrganizationsInfoExperiment> chatOrganizationsInfoExperimentProvider;
  private Provider<com.yandex.messaging.internal.authorized.chat.ChatOrganizationsCountUseCase> chatOrganizationsCountUseCaseProvider;
  private Provider<com.yandex.messaging.ui.timeline.ChatToolbarBrick> chatToolbarBrickProvider;
  private Provider<com.yandex.messaging.sdk.MessengerSdkModule> messengerSdkModuleProvider;
  private Provider<com.yandex.messaging.sdk.ShareTargetFilter> shareTargetFilterProvider;
  private Provider<androidx.fragment.app.Fragment> fragmentProvider;
  private Provider<com.yandex.messaging.isolated.IsolatedRouter.NavigationDelegate> navigationDelegateProvider;
  private Provider<app.uri.UriHandler> uriHandlerProvider;
  private Provider<com.yandex.messaging.isolated.ExternalUriHandler> externalUriHandlerProvider;
  private Provider<com.yandex.messaging.sdk.SdkFeatures> sdkFeaturesProvider;
  private Provider<com.yandex.messaging.isolated.IsolatedRouter> isolatedRouterProvider;
  private Provider<app.navigation3.Router> routerProvider;
  private Provider<com.yandex.messaging.ui.toolbar.ToolbarBackWithCounterBrick> toolbarBackWithCounterBrickProvider;
  private Provider<com.yandex.messaging.ui.timeline.TimelineToolbarBrick> timelineToolbarBrickProvider;
  private Provider<com.yandex.messaging.ui.timeline.ChatTimelineLayout> chatTimelineLayoutProvider;
  private Provider<com.yandex.messaging.analytics.ViewShownLogger> viewShownLoggerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineLoader> timelineLoaderProvider;
  /**
   * Holds a single TimelineViewHolderComponent builder for the screen. Because
   * viewHolderComponentBuilder hands it providers rather than instances, every holder component
   * resolves the screen's shared bindings only when it needs them and gets the same memoized
   * objects the screen uses.
   */
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineViewHolderComponent.Builder> builderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineViewHolderFactory> timelineViewHolderFactoryProvider;
  private Provider<com.yandex.messaging.internal.MessageVisibilityChecker> messageVisibilityCheckerProvider;
  private Provider<com.yandex.messaging.internal.storage.MessagesRangeReader> messagesRangeReaderProvider;
  private Provider<app.di.module.PluginController> pluginControllerProvider;
  /**
   * The only binding set in an initialize method without DoubleCheck: each get() runs the lambda
   * again and yields a new MessageTimelineAdapter.
   */
  private Provider<com.yandex.messaging.internal.view.timeline.MessageTimelineAdapter> messageTimelineAdapterProvider;
  private Provider<app.config.parsing.AiBotActionsAltExperiment> aiBotActionsAltExperimentProvider;
  private Provider<app.chat.timeline.TimelineController> timelineControllerProvider;
  private Provider<chatselection.SelectionState> selectionStateProvider;
  private Provider<com.yandex.messaging.internal.backendconfig.BackendConfigController> backendConfigControllerProvider;
  private Provider<com.yandex.messaging.internal.backendconfig.BackendConfigBridge> backendConfigBridgeProvider;
  private Provider<com.yandex.messaging.internal.ThreadChatConfig> threadChatConfigProvider;
  private Provider<com.yandex.messaging.calls.CallFeatureChecker> callFeatureCheckerProvider;
  private Provider<app.auth3.OptionalCallsFeature> optionalCallsFeatureProvider;
  private Provider<com.yandex.messaging.internal.ChatFeatures> chatFeaturesProvider;
  private Provider<com.yandex.messaging.internal.calls.CallAvailabilityChecker> callAvailabilityCheckerProvider;
  /**
   * Each plugin dependency builder field (this one, chatDependenciesBuilderProvider,
   * builder2Provider, dependenciesBuilderProvider and builder4Provider) holds a one-method lambda
   * whose only method throws UnsupportedOperationException with the message written beside it; the
   * binding that takes one receives an object, and only invoking that method throws.
   */
  private Provider<app.messaging.ui.MessengerDependencies.MessengerDependenciesBuilder> messengerDependenciesBuilderProvider;
  private Provider<app.messaging.ui.VeltevanController> veltevanControllerProvider;
  private Provider<app.messaging.ui.VeltevanController.VeltevanStatus> veltevanStatusProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ChatTimeline> chatTimelineProvider;
  private Provider<com.yandex.messaging.isolated.IsolatedChatConfig> isolatedChatConfigProvider;
  private Provider<app.config.parsing.DefaultFlagExperiment> defaultFlagExperimentProvider;
  private Provider<app.messaging.core.SyriRaFeatures> syriRaFeaturesProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ChatViewConfig> chatViewConfigProvider;
  private Provider<android.os.Handler> handlerMessengerLogicProvider;
  /**
   * Alias of looperMessengerLogicProvider: its lambda returns the same looper, so ActionLogic,
   * reading this field, and handlerMessengerLogicProvider's Handler, reading the other, are given
   * one and the same looper.
   */
  private Provider<android.os.Looper> looperProvider;
  private Provider<com.yandex.messaging.internal.authorized.LifecycleDispatcher> lifecycleDispatcherProvider;
  private Provider<com.yandex.messaging.internal.actions.ActionLogic> actionLogicProvider;
  private Provider<app.factories.ScopeProvider> scopeProviderProvider;
  private Provider<upload.ChatUploadController> chatUploadControllerProvider;
  private Provider<app.message.MessageFactory> messageFactoryProvider;
  private Provider<com.yandex.messaging.core.db.AppDatabase> appDatabaseProvider;
  private Provider<com.yandex.messaging.internal.pending.PendingMessageManager> pendingMessageManagerProvider;
  private Provider<app.organization.OrganizationPrefs> organizationPrefsProvider;
  /**
   * Four SharedPreferences bindings share this type and are told apart only by field: the logic
   * and view preferences come from the constructor, the SDK and SDK view preferences are built
   * from the context in initialize4. Passing one where another is read would make its user read
   * and write another store's keys.
   */
  private Provider<android.content.SharedPreferences> sharedPreferencesLogicPreferencesProvider;
  private Provider<com.yandex.messaging.ui.chatlist.banner.BannerVisibilityController> bannerVisibilityControllerProvider;
  private Provider<com.yandex.messaging.analytics.OrganizationChangeReporter> organizationChangeReporterProvider;
  private Provider<chatcomponent.ChatDependencies.ChatDependenciesBuilder> chatDependenciesBuilderProvider;
  private Provider<app.config.parsing.RemoteFlagExperiment> remoteFlagExperimentProvider;
  private Provider<chatcomponent.OnboardingGate> onboardingGateProvider;
  private Provider<com.yandex.messaging.internal.authorized.connection.ConnectionTimings> connectionTimingsProvider;
  private Provider<com.yandex.messaging.analytics.msgsent.SendTimeProfiler> sendTimeProfilerProvider;
  private Provider<com.yandex.messaging.internal.actions.ChatActions> chatActionsProvider;
  private Provider<app.chat.requests2.ChatRequestActions> chatRequestActionsProvider;
  private Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;
  private Provider<app.chat.requests.ChatFlowUseCase> chatFlowUseCaseProvider;
  private Provider<app.di.factories.GetSyriRaUseCase> getSyriRaUseCaseProvider;
  private Provider<app.di.factories.PersistentChatSaver> persistentChatSaverProvider;
  private Provider<app.di.factories.TranslationLanguageSaver> translationLanguageSaverProvider;
  private Provider<app.di.factories.SyriRaController> syriRaControllerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineMessageActions> timelineMessageActionsProvider;
  private Provider<actions.IntentHandler> intentHandlerProvider;
  private Provider<app.config.parsing.BotCommandHighlightExperiment> botCommandHighlightExperimentProvider;
  private Provider<com.yandex.messaging.internal.UserInfoCache> userInfoCacheProvider;
  private Provider<com.yandex.messaging.internal.UserInfoUseCase> userInfoUseCaseProvider;
  private Provider<com.yandex.messaging.internal.UserInfoFlowUseCase> userInfoFlowUseCaseProvider;
  private Provider<organization.GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;
  private Provider<app.di.factory.UserNameComputer> userNameComputerProvider;
  private Provider<app.config.parsing.DeletedUsersExperiment> deletedUsersExperimentProvider;
  private Provider<app.di.factory.UserNameFlowUseCase> userNameFlowUseCaseProvider;
  private Provider<com.yandex.messaging.internal.EditableSpanHighlighter> editableSpanHighlighterProvider;
  private Provider<com.yandex.messaging.internal.authorized.chat.RateLimitFlowHandler> rateLimitFlowHandlerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.OutgoingMessageSender> outgoingMessageSenderProvider;
  private Provider<input.MessageComposeListenerImpl> messageComposeListenerImplProvider;
  private Provider<app.input.MessageComposeListener> messageComposeListenerProvider;
  private Provider<com.yandex.messaging.internal.view.input.delete.DeleteMessageBrick> deleteMessageBrickProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatTitleHolder> chatTitleHolderProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatSearchToolbar> chatSearchToolbarProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatSubscriptionManager> chatSubscriptionManagerProvider;
  private Provider<formatting.MarkwonFormattingDependencies.Builder> builder2Provider;
  private Provider<formatting.FormattingProvider> formattingProviderProvider;
  private Provider<com.yandex.messaging.formatting.SpanFormatterFactoryImpl> spanFormatterFactoryImplProvider;
  private Provider<com.yandex.messaging.formatting.SpannableFormatter> spannableFormatterProvider;
  private Provider<com.yandex.messaging.sdk.EnvironmentProvider> environmentProviderProvider;
  private Provider<com.yandex.messaging.profile.ProfilePreferences> profilePreferencesProvider;
  private Provider<com.yandex.messaging.profile.MessengerEnvironmentHolder> messengerEnvironmentHolderProvider;
  private Provider<messenger.hosts.InviteHostsHandler> inviteHostsHandlerProvider;
  private Provider<actions.MessagingLinkParser> messagingLinkParserProvider;
  private Provider<actions.IntentParser> intentParserProvider;
  private Provider<com.yandex.messaging.analytics.ChatTimelineAnalytics> chatTimelineAnalyticsProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ChatOpenTracker> chatOpenTrackerProvider;
  private Provider<app.chat.files.FileIconResolver> fileIconResolverProvider;
  private Provider<app.attachments3.FileSupportChecker> fileSupportCheckerProvider;
  private Provider<com.yandex.messaging.internal.view.chat.PinnedMessageBrick> pinnedMessageBrickProvider;
  private Provider<app.di.factories.TranslationAvailabilityChecker> translationAvailabilityCheckerProvider;
  private Provider<app.di.factories.TranslatorChatPresenter> translatorChatPresenterProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatTranslatorBrick> chatTranslatorBrickProvider;
  private Provider<app.navigation3.FragmentScope> fragmentScopeProvider;
  private Provider<com.yandex.messaging.internal.auth.AuthorizationObservable> authorizationObservableProvider;
  private Provider<com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable> restrictionsObservableProvider;
  private Provider<com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter> messageMenuReporterProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.MessageMenu> messageMenuProvider;
  private Provider<actions.SelectedMessagesDeleter> selectedMessagesDeleterProvider;
  private Provider<actions.MessageDeleter> messageDeleterProvider;
  private Provider<com.yandex.messaging.internal.view.input.selection.MessageSelectionManager> messageSelectionManagerProvider;
  private Provider<com.yandex.messaging.internal.view.input.selection.SelectionPanel> selectionPanelProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatInputHeightState> chatInputHeightStateProvider;
  private Provider<com.yandex.messaging.internal.view.input.edit.EditBrick> editBrickProvider;
  private Provider<app.input.AvailabilityFragmentAdapter> availabilityFragmentAdapterProvider;
  private Provider<app.input.InputStateController> inputStateControllerProvider;
  private Provider<com.yandex.messaging.internal.ChatSettings> chatSettingsProvider;
  private Provider<com.yandex.messaging.internal.authorized.calls.CallManager> callManagerProvider;
  private Provider<com.yandex.messaging.internal.authorized.calls.ActiveCallHolder> activeCallHolderProvider;
  private Provider<calls.ui.CallStatusHolder> callStatusHolderProvider;
  private Provider<app.meetings.chat.OngoingMeetingChatController> ongoingMeetingChatControllerProvider;
  private Provider<analytics.EventLogger> eventLoggerProvider;
  private Provider<com.yandex.messaging.ui.timeline.TimelineAdapter> timelineAdapterProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatPresenter> chatPresenterProvider;
  private Provider<com.yandex.messaging.ui.timeline.SearchController> searchControllerProvider;
  private Provider<com.yandex.messaging.ui.timeline.TimelineActions> timelineActionsProvider;
  private Provider<chatactions.MessageDeleteCommand> messageDeleteCommandProvider;
  private Provider<com.yandex.messaging.internal.MessageMenuUseCase> messageMenuUseCaseProvider;
  private Provider<app.urlpreview.UrlPreviewProvider> urlPreviewProviderProvider;
  private Provider<timeline.MessageMenuComponent.Builder> builder3Provider;
  private Provider<com.yandex.messaging.internal.view.messagemenu.MessageMenuController> messageMenuControllerProvider;
  private Provider<com.yandex.messaging.internal.view.stickers.bottomsheet.StickerMenuController> stickerMenuControllerProvider;
  private Provider<com.yandex.alicekit.core.permissions.PermissionRequester> permissionRequesterProvider;
  private Provider<app.chat.input.ChatInputView> chatInputViewProvider;
  private Provider<mentions.MentionSpanFactory> mentionSpanFactoryProvider;
  private Provider<com.yandex.messaging.formatting.StyleTransformer> styleTransformerProvider;
  private Provider<com.yandex.messaging.formatting.RichTextParser> richTextParserProvider;
  private Provider<mentions.InputTextController> inputTextControllerProvider;
  private Provider<input.InputRequiredActions> inputRequiredActionsProvider;
  /**
   * Profile id string from the outer component; ChatLinkOpener is the only binding here that takes
   * it.
   */
  private Provider<java.lang.String> stringMessengerProfileIdProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ChatLinkOpener> chatLinkOpenerProvider;
  private Provider<calls.ui.CallMenuBrick> callMenuBrickProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.CallListener> callListenerProvider;
  private Provider<calls.ui.CallStarter> callStarterProvider;
  private Provider<calls.ui.CallMenuDialog> callMenuDialogProvider;
  private Provider<chatscreen.ChatCallMenuDialog> chatCallMenuDialogProvider;
  private Provider<com.yandex.messaging.internal.authorized.chat.ChatMainThreadHandler> chatMainThreadHandlerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ReportMenuController> reportMenuControllerProvider;
  private Provider<app.common.ClipboardController> clipboardControllerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.MessageActionsController> messageActionsControllerProvider;
  private Provider<app.navigation3.IntentProvider> intentProviderProvider;
  private Provider<com.yandex.messaging.activity.ActivityResultDispatcher> activityResultDispatcherProvider;
  private Provider<com.yandex.messaging.activity.ActivityRequestHandler> activityRequestHandlerProvider;
  private Provider<video.player.VideoPlayerPluginDependencies.DependenciesBuilder> dependenciesBuilderProvider;
  private Provider<video.player.VideoPlayerPlugin2> videoPlayerPlugin2Provider;
  private Provider<app.activity.MediaViewerLauncher> mediaViewerLauncherProvider;
  private Provider<com.yandex.messaging.ui.timeline.TimelinePresenter> timelinePresenterProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.MessageActionsListener> messageActionsListenerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineSpanFactory> timelineSpanFactoryProvider;
  private Provider<com.yandex.messaging.internal.auth.RegistrationController> registrationControllerProvider;
  private Provider<app.di.factory2.UserIdValidator> userIdValidatorProvider;
  private Provider<app.chat2.QuoteUseCase> quoteUseCaseProvider;
  private Provider<com.yandex.messaging.internal.net.FileCache> fileCacheProvider;
  private Provider<com.yandex.messaging.internal.net.file.FileCacheManager> fileCacheManagerProvider;
  private Provider<com.yandex.messaging.internal.net.file.FileProgressObservable> fileProgressObservableProvider;
  private Provider<audio.playback.AudioPlayer> audioPlayerProvider;
  private Provider<audio.playback.AudioFocusManager> audioFocusManagerProvider;
  private Provider<audio.playback.PlayerHolder> playerHolderProvider;
  private Provider<voice.VoiceFileLoader> voiceFileLoaderProvider;
  private Provider<chat.factories.ChatRequestController> chatRequestControllerProvider;
  private Provider<chat.factories.TrackBrick> trackBrickProvider;
  private Provider<chat.contacts.ContactChangedObserver> contactChangedObserverProvider;
  private Provider<chat.contacts.ContactRepository> contactRepositoryProvider;
  private Provider<com.yandex.messaging.internal.avatar.AvatarLoader> avatarLoaderProvider;
  private Provider<com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter> urlPreviewReporterProvider;
  private Provider<app.messaging.urlpreview.UrlPreviewFactory> urlPreviewFactoryProvider;
  private Provider<app.urlpreview.UrlPreviewController> urlPreviewControllerProvider;
  private Provider<actions.ActionsAdapter> actionsAdapterProvider;
  private Provider<app.messaging.core.TranslationThrottle> translationThrottleProvider;
  private Provider<app.messaging.core.SyriRaPresenter> syriRaPresenterProvider;
  private Provider<app.messaging.core.SyriRaSubscriber> syriRaSubscriberProvider;
  private Provider<app.messaging.core.ChatLookup> chatLookupProvider;
  private Provider<app.chat.timeline.SuggestButtonClickReporter> suggestButtonClickReporterProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatMessageSender> chatMessageSenderProvider;
  private Provider<com.yandex.messaging.internal.view.chat.OpenUriHandler> openUriHandlerProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatBotDirectiveHandler> chatBotDirectiveHandlerProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatDirectiveDispatcher> chatDirectiveDispatcherProvider;
  private Provider<com.yandex.messaging.internal.ChatHistory> chatHistoryProvider;
  private Provider<com.yandex.messaging.internal.SpamSuggestFlowProvider> spamSuggestFlowProviderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ChatTimelineDependencies> chatTimelineDependenciesProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineAdapter> timelineAdapter2Provider;
  private Provider<font.TypefaceProvider> typefaceProviderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ViewInvalidator> viewInvalidatorProvider;
  private Provider<com.yandex.messaging.ui.timeline.DialogProgressAnimator> dialogProgressAnimatorProvider;
  private Provider<com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables> timelineBackgroundDrawablesProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.MessageHighlighter> messageHighlighterProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.LoadingTextPainter> loadingTextPainterProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ActivityTimelineHost> activityTimelineHostProvider;
  private Provider<app.common.AppTypefaceProvider> appTypefaceProviderProvider;
  private Provider<app.fonts2.FontProvider> fontProviderProvider;
  private Provider<com.yandex.messaging.internal.GetPersonalInfoUseCase> getPersonalInfoUseCaseProvider;
  private Provider<app.di.factory.UserNameResolver> userNameResolverProvider;
  private Provider<com.yandex.messaging.internal.displayname.UserDisplayNameProvider> userDisplayNameProviderProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineOffsetCalculator> timelineOffsetCalculatorProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.AuthorBadgeDecoration> authorBadgeDecorationProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineDecorations> timelineDecorationsProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.ChatNotifyAction> chatNotifyActionProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatItemListener> chatItemListenerProvider;
  private Provider<com.yandex.messaging.ui.timeline.ChatOpenFailLayout> chatOpenFailLayoutProvider;
  /**
   * Raw Provider, hence the rawtypes suppression: its get() is typed Object. It and
   * chatBrickControllerProvider refer to each other, one through a Lazy and the other through a
   * direct get().
   */
  @SuppressWarnings("rawtypes")
  private Provider spamSuggestViewProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatBrickController> chatBrickControllerProvider;
  private Provider<audio.AudioPlayerBrick> audioPlayerBrickProvider;
  private Provider<com.yandex.messaging.internal.ChatController> chatControllerProvider;
  private Provider<com.yandex.messaging.formatting.SpanFormatterFactory> spanFormatterFactoryProvider;
  private Provider<com.yandex.messaging.internal.view.chat.ChatMetadataBrick> chatMetadataBrickProvider;
  private Provider<calls.ui.CallIndicationBrick2> callIndicationBrick2Provider;
  private Provider<app.chat.ui.LegacyCallIndicationHolder> legacyCallIndicationHolderProvider;
  private Provider<app.chat.flows.ChatRequestResolver> chatRequestResolverProvider;
  private Provider<app.config.parsing.LegacyFlagExperiment> legacyFlagExperimentProvider;
  private Provider<app.statuses.ChatCallStatusUseCase> chatCallStatusUseCaseProvider;
  private Provider<calls.ui.CallActionsHelper> callActionsHelperProvider;
  private Provider<calls.ui.ChatCallBrick> chatCallBrickProvider;
  private Provider<com.yandex.messaging.chat.join.JoinBrick> joinBrickProvider;
  private Provider<app.auth2.AuthLauncher> authLauncherProvider;
  private Provider<com.yandex.messaging.input.bricks.ChatBrick> chatBrickProvider;
  private Provider<app.auth2.LoginLauncher> loginLauncherProvider;
  private Provider<com.yandex.messaging.input.bricks.InputBrick> inputBrickProvider;
  private Provider<com.yandex.messaging.input.bricks.UnblockInputView> unblockInputViewProvider;
  private Provider<com.yandex.messaging.input.bricks.UnblockInputBrick> unblockInputBrickProvider;
  private Provider<com.yandex.messaging.internal.view.input.mesix.Mesix> mesixProvider;
  private Provider<app.chat.input.InputPhasePresenter> inputPhasePresenterProvider;
  private Provider<app.chat.input.InputUrlPreviewController> inputUrlPreviewControllerProvider;
  private Provider<com.yandex.messaging.input.quote.QuotePresenter> quotePresenterProvider;
  private Provider<app.chat.input.AttachContainer> attachContainerProvider;
  private Provider<app.chat.input.AttachPanelPresenter> attachPanelPresenterProvider;
  private Provider<android.content.SharedPreferences> sharedPreferencesViewPreferencesProvider;
  private Provider<com.squareup.moshi.Moshi> moshiProvider;
  private Provider<app.chat.input.DraftSerializer> draftSerializerProvider;
  private Provider<app.chat.input.DraftRepository> draftRepositoryProvider;
  private Provider<voice.VoiceInputProvider> voiceInputProviderProvider;
  private Provider<app.chat.usecase.ChatInfoFlowUseCase> chatInfoFlowUseCase2Provider;
  private Provider<com.yandex.messaging.internal.backendconfig.BackendConfigProvider> backendConfigProviderProvider;
  private Provider<app.chat.usecase.ChatRightsConfigUseCase> chatRightsConfigUseCaseProvider;
  private Provider<app.chat2.SendingMessagesSettingsController> sendingMessagesSettingsControllerProvider;
  private Provider<app.chat2.ImportantMessageButtonBrick> importantMessageButtonBrickProvider;
  private Provider<app.chat2.StarInputPresenter> starInputPresenterProvider;
  private Provider<android.content.SharedPreferences> sharedPreferencesSdkPreferencesProvider;
  private Provider<android.content.SharedPreferences> sharedPreferencesSdkViewPreferencesProvider;
  private Provider<app.input.SendingSettingsPanel> sendingSettingsPanelProvider;
  private Provider<app.chat.input.ChatInputPresenter> chatInputPresenterProvider;
  private Provider<com.yandex.messaging.input.util.Keyboarder> keyboarderProvider;
  private Provider<com.yandex.messaging.stickers.StickerActions> stickerActionsProvider;
  private Provider<com.yandex.messaging.internal.storage.stickers.StickerStorage> stickerStorageProvider;
  private Provider<com.yandex.messaging.internal.storage.stickers.StickerPacksFlow> stickerPacksFlowProvider;
  private Provider<com.yandex.messaging.internal.view.input.emojipanel.EmojiDrawableCache> emojiDrawableCacheProvider;
  private Provider<com.yandex.messaging.internal.view.stickers.StickerPreviewer> stickerPreviewerProvider;
  private Provider<com.yandex.messaging.stickers.LocalPacksHolder> localPacksHolderProvider;
  private Provider<app.stickers.panel.StickerPanelBrick> stickerPanelBrickProvider;
  private Provider<com.yandex.messaging.internal.view.input.emojipanel.EmojiPanel> emojiPanelProvider;
  private Provider<app.input.StickerPanelController> stickerPanelControllerProvider;
  private Provider<com.yandex.messaging.internal.ChatStateMachine> chatStateMachineProvider;
  private Provider<app.statuses.UserStatusController> userStatusControllerProvider;
  private Provider<com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase> getStatusByGuidUseCaseProvider;
  private Provider<com.yandex.messaging.internal.ConnectionStatusSource> connectionStatusSourceProvider;
  private Provider<app.config.parsing.ParentFlagExperiment> parentFlagExperimentProvider;
  private Provider<app.statuses.ObserveUserStatusUseCase> observeUserStatusUseCaseProvider;
  private Provider<app.di.factory2.UserScopedFlowProvider> userScopedFlowProviderProvider;
  private Provider<app.statuses.ObserveUserStatusUseCase2> observeUserStatusUseCase2Provider;
  private Provider<app.messaging.di.GetEmployeeInfoUseCase> getEmployeeInfoUseCaseProvider;
  private Provider<app.chat.admins.ParticipantsUseCase> participantsUseCaseProvider;
  private Provider<mentions.SuggestDrawTracker> suggestDrawTrackerProvider;
  private Provider<mentions.MentionsSuggestBrick> mentionsSuggestBrickProvider;
  private Provider<com.yandex.messaging.attachments.AttachmentsPluginDependencies.Builder> builder4Provider;
  private Provider<com.yandex.messaging.attachments.AttachmentsPopup> attachmentsPopupProvider;
  private Provider<com.yandex.messaging.attachments.SystemAttachmentsController> systemAttachmentsControllerProvider;
  private Provider<com.yandex.messaging.attachments.AttachmentsController> attachmentsControllerProvider;
  private Provider<app.auth2.AuthStarterBrick> authStarterBrickProvider;
  private Provider<com.yandex.messaging.internal.auth.AuthStorage> authStorageProvider;
  private Provider<com.yandex.messaging.internal.auth.AuthApi> authApiProvider;
  private Provider<app.auth2.BaseAuthStarter.AuthStarterFactory> authStarterFactoryProvider;
  private Provider<app.input.ClipboardImageHandler> clipboardImageHandlerProvider;
  private Provider<app.input.RichTextInputController> richTextInputControllerProvider;
  private Provider<app.input.TextFormattingCallback> textFormattingCallbackProvider;
  private Provider<app.config.parsing.SendingMessagesSettingsExperiment> sendingMessagesSettingsExperimentProvider;
  private Provider<app.chat.input.ChatInputBrick> chatInputBrickProvider;
  private Provider<com.yandex.messaging.chat.join.JoinController> joinControllerProvider;
  private Provider<com.yandex.messaging.input.bricks.JoinButtonBrick> joinButtonBrickProvider;
  private Provider<messenger.hosts.InviteHostsSettings> inviteHostsSettingsProvider;
  private Provider<messenger.hosts.InviteLinkBuilder> inviteLinkBuilderProvider;
  private Provider<chat.request.ObserveInviteLinkUseCase> observeInviteLinkUseCaseProvider;
  private Provider<com.yandex.messaging.AuthorizedActionRunner> authorizedActionRunnerProvider;
  private Provider<app.chat.state.ChatRequestHolder> chatRequestHolderProvider;
  private Provider<com.yandex.messaging.internal.storage.ChatListState> chatListStateProvider;
  private Provider<messenger.channelinput.ChannelInputBrick> channelInputBrickProvider;
  private Provider<app.input.ChatInputController> chatInputControllerProvider;
  private Provider<app.chat.ui.DndWarningView> dndWarningViewProvider;
  private Provider<app.di.factory2.DisplayNameFlowProvider> displayNameFlowProviderProvider;
  private Provider<app.statuses.DndWarningSource> dndWarningSourceProvider;
  private Provider<app.statuses.Logger2> logger2Provider;
  private Provider<app.chat.ui.DndWarningBrick> dndWarningBrickProvider;
  private Provider<app.di.factories3.PersonalInfoFlowUseCase> personalInfoFlowUseCaseProvider;
  private Provider<app.chat.flows.OrganizationFlagUseCase> organizationFlagUseCaseProvider;
  private Provider<messenger.profile.ui.OrganizationsAdapter> organizationsAdapterProvider;
  private Provider<messenger.profile.ui.OrganizationsBrick> organizationsBrickProvider;
  private Provider<app.chat.flows.ChatLookupUseCase> chatLookupUseCaseProvider;
  private Provider<app.messaging.ui.VeltevanController.VeltevanUiComponent> veltevanUiComponentProvider;
  private Provider<com.yandex.messaging.ui.timeline.ChatReporter> chatReporterProvider;
  private Provider<app.messaging.ui.VeltevanController.VeltevanBrickProvider> veltevanBrickProviderProvider;
  private Provider<suggest.SuggestBrick> suggestBrickProvider;
  private Provider<com.yandex.messaging.ui.timeline.ChatTimelinePresenter> chatTimelinePresenterProvider;
  private Provider<com.yandex.messaging.internal.authorized.chat.ChatNotificationSubscriber> chatNotificationSubscriberProvider;
  private Provider<com.yandex.messaging.internal.authorized.AddRemoveUserDispatcher> addRemoveUserDispatcherProvider;
  private Provider<com.yandex.messaging.analytics.PushSettingsReporter> pushSettingsReporterProvider;
  private Provider<app.chat.admins.ModeratedChatFlowUseCase> moderatedChatFlowUseCaseProvider;
  private Provider<com.yandex.messaging.ui.timeline.TimelineMenuPresenter> timelineMenuPresenterProvider;
  private Provider<app.chat.files.UnreadCountController> unreadCountControllerProvider;
  private Provider<com.yandex.messaging.internal.view.timeline.TimelineListenerDispatcher> timelineListenerDispatcherProvider;
  private Provider<app.chat.ChatMentionsProvider> chatMentionsProviderProvider;
  private Provider<com.yandex.messaging.ui.timeline.ChatTimelineFabController> chatTimelineFabControllerProvider;
  private Provider<app.input.InputEditController> inputEditControllerProvider;
  private Provider<com.yandex.messaging.ui.timeline.EmbeddedMiniAppContainer> embeddedMiniAppContainerProvider;
  /**
   * Two MiniAppContainer bindings share a type and differ by recipe: the embedded one is built
   * from the EmbeddedMiniAppContainer provider, the dialog one from the ComicIdMapper provider,
   * and TimelineChatBrick takes the embedded one first and the dialog one second.
   */
  private Provider<miniapp2.MiniAppContainer> miniAppContainerEmbeddedMiniappProvider;
  private Provider<miniapp.ComicIdMapper> comicIdMapperProvider;
  private Provider<miniapp2.MiniAppContainer> miniAppContainerDialogMiniappProvider;
  private Provider<app.chat.admins.MiniAppMetadataRepository> miniAppMetadataRepositoryProvider;
  private Provider<messaging.chat.miniapp.ChatMiniappsObserver> chatMiniappsObserverProvider;
  private Provider<com.yandex.messaging.internal.ServerMessageTimelineUseCase> serverMessageTimelineUseCaseProvider;
  private Provider<com.yandex.messaging.ui.timeline.TimelineChatBrick> timelineChatBrickProvider;
  private Provider<identity.IdentityProvider> identityProviderProvider;
  private Provider<app.alice.sdk.AppServiceName> appServiceNameProvider;
  private Provider<app.alice.sdk.NamedService> namedServiceProvider;
  private Provider<app.alice.sdk.ClientInfoProvider> clientInfoProviderProvider;
  private Provider<app.bot.ChatOpenEventReporter> chatOpenEventReporterProvider;
  private Provider<app.bot.BotChatOpener> botChatOpenerProvider;
  private Provider<com.yandex.messaging.analytics.AnalyticsStore> analyticsStoreProvider;

  /**
   * Takes the outer graph's providers and builds nothing: after storing them it only registers
   * lambdas. Those lambdas call the stored providers whenever a binding is first requested,
   * possibly long after construction, so each provider passed in has to stay usable for as long as
   * this component is.
   */
  public IsolatedChatComponentImpl(
      Provider<android.app.Activity> activityProvider,
      Provider<com.yandex.messaging.core.db.AppDatabase> appDatabaseProvider,
      Provider<com.yandex.messaging.AppMetricaReporter> appMetricaReporterProvider,
      Provider<com.yandex.messaging.internal.auth.AuthorizationObservable> authorizationObservableProvider,
      Provider<com.yandex.messaging.internal.authorized.AuthorizedComponent> authorizedComponentProvider,
      Provider<com.yandex.messaging.ui.timeline.ChatOpenArguments> chatOpenArgumentsProvider,
      Provider<android.content.Context> contextProvider,
      Provider<app.factories.CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<experiments.ExperimentConfig> experimentConfigProvider,
      Provider<app.experiments.ExperimentStore2> experimentStore2Provider,
      Provider<com.yandex.messaging.internal.net.FileCache> fileCacheProvider,
      Provider<androidx.fragment.app.Fragment> fragmentProvider,
      Provider<com.yandex.images.ImageManager> imageManagerProvider,
      Provider<com.yandex.messaging.isolated.IsolatedChatConfig> isolatedChatConfigProvider,
      Provider<com.yandex.messaging.internal.authorized.LifecycleDispatcher> lifecycleDispatcherProvider,
      Provider<android.os.Looper> looperMessengerLogicProvider,
      Provider<com.yandex.messaging.sdk.MessagingConfiguration> messagingConfigurationProvider,
      Provider<com.yandex.messaging.MessengerEnvironment> messengerEnvironmentProvider,
      Provider<com.yandex.messaging.sdk.MessengerSdkModule> messengerSdkModuleProvider,
      Provider<com.yandex.alicekit.core.permissions.PermissionRequester> permissionRequesterProvider,
      Provider<com.yandex.messaging.profile.ProfileCoroutineScope> profileCoroutineScopeProvider,
      Provider<com.yandex.messaging.internal.auth.RegistrationController> registrationControllerProvider,
      Provider<app.factories.ScopeProvider> scopeProviderProvider,
      Provider<com.yandex.messaging.sdk.SdkFeatures> sdkFeaturesProvider,
      Provider<android.content.SharedPreferences> sharedPreferencesLogicPreferencesProvider,
      Provider<android.content.SharedPreferences> sharedPreferencesViewPreferencesProvider,
      Provider<com.yandex.messaging.internal.storage.StorageChangeNotifier> storageChangeNotifierProvider,
      Provider<java.lang.String> stringMessengerProfileIdProvider,
      Provider<app.common.TimeProvider> timeProviderProvider,
      Provider<com.yandex.messaging.internal.authorized.UserComponentManager> userComponentManagerProvider,
      Provider<com.yandex.messaging.internal.authorized.UserComponentScheduler> userComponentSchedulerProvider) {
    // Stored as given; the lambdas registered below capture this and read these fields when they
    // run, not when they are created.
    this.activityProvider = activityProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.appMetricaReporterProvider = appMetricaReporterProvider;
    this.authorizationObservableProvider = authorizationObservableProvider;
    this.authorizedComponentProvider = authorizedComponentProvider;
    this.chatOpenArgumentsProvider = chatOpenArgumentsProvider;
    this.contextProvider = contextProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.experimentConfigProvider = experimentConfigProvider;
    this.experimentStore2Provider = experimentStore2Provider;
    this.fileCacheProvider = fileCacheProvider;
    this.fragmentProvider = fragmentProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.isolatedChatConfigProvider = isolatedChatConfigProvider;
    this.lifecycleDispatcherProvider = lifecycleDispatcherProvider;
    this.looperMessengerLogicProvider = looperMessengerLogicProvider;
    this.messagingConfigurationProvider = messagingConfigurationProvider;
    this.messengerEnvironmentProvider = messengerEnvironmentProvider;
    this.messengerSdkModuleProvider = messengerSdkModuleProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.profileCoroutineScopeProvider = profileCoroutineScopeProvider;
    this.registrationControllerProvider = registrationControllerProvider;
    this.scopeProviderProvider = scopeProviderProvider;
    this.sdkFeaturesProvider = sdkFeaturesProvider;
    this.sharedPreferencesLogicPreferencesProvider = sharedPreferencesLogicPreferencesProvider;
    this.sharedPreferencesViewPreferencesProvider = sharedPreferencesViewPreferencesProvider;
    this.storageChangeNotifierProvider = storageChangeNotifierProvider;
    this.stringMessengerProfileIdProvider = stringMessengerProfileIdProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.userComponentSchedulerProvider = userComponentSchedulerProvider;
    // The six steps only assign fields, so their order among themselves does not matter.
    // TimelineActions, set in initialize2, takes a Lazy of chatTimelinePresenterProvider, which is
    // assigned only in initialize5; that works because the lambda reads the field when invoked.
    // What matters is that all six finish before any get(), which holds because the constructor
    // calls none.
    initialize0();
    initialize1();
    initialize2();
    initialize3();
    initialize4();
    initialize5();
  }

  /**
   * Covers the toolbar with its chat info and display name chain, the router, the timeline loading
   * pieces and call availability. ChatComponentManager, built here from the user component
   * scheduler and manager passed in, is the hub that most chat use cases in the later steps take.
   */
  private void initialize0() {
    // No arguments: the module's toolbar config is produced on first use and kept, and the
    // timeline toolbar, the timeline presenter and ChatTimelinePresenter all read this one value.
    this.toolbarConfigProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideToolbarConfig());
    // Reads the open arguments only on first use; since the DoubleCheck keeps that result, later
    // changes to what chatOpenArgumentsProvider returns never reach the screen's chat request.
    this.chatRequestProvider = DoubleCheck.provider(() -> com.yandex.messaging.ui.timeline.TimelineArgumentsProvider.INSTANCE.provideChatRequest(this.chatOpenArgumentsProvider.get()));
    // These two ask the authorized component for its storages on first use and cache the result,
    // so the screen keeps the storages returned at that moment for as long as it lives.
    this.messengerCacheStorageProvider = DoubleCheck.provider(() -> this.authorizedComponentProvider.get().getCacheStorage());
    this.chatStorage2Provider = DoubleCheck.provider(() -> this.authorizedComponentProvider.get().getChatStorage());
    // A new ChatComponentImpl.Builder held once; ChatComponentManager is its only receiver in this
    // component.
    this.componentBuilderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.chat.ChatComponentImpl.Builder());
    // Takes the looper as Lazy, so building the manager does not fetch it; the other arguments are
    // fetched at once, which makes the first get() here also build chatStorage2 and the component
    // builder before the manager.
    this.chatComponentManagerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.chat.ChatComponentManager(DoubleCheck.lazy(this.looperMessengerLogicProvider), this.userComponentSchedulerProvider.get(), this.userComponentManagerProvider.get(), this.chatStorage2Provider.get(), this.componentBuilderProvider.get(), this.coroutineDispatchersProvider.get(), this.profileCoroutineScopeProvider.get()));
    this.chatInfoCacheProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.storage.ChatInfoCache(this.coroutineDispatchersProvider.get()));
    // First use builds ChatComponentManager, the cache storage and ChatInfoCache, in argument
    // order, before the source; GetChatInfoUseCase, the toolbar brick, PinnedMessageBrick,
    // InputStateController, ChatNotifyAction, ChatRequestResolver and TimelineChatBrick all reuse
    // this one source.
    this.chatEventSourceProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ChatEventSource(this.chatComponentManagerProvider.get(), this.messengerCacheStorageProvider.get(), this.chatInfoCacheProvider.get(), this.coroutineDispatchersProvider.get()));
    this.getChatInfoUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.GetChatInfoUseCase(this.chatEventSourceProvider.get(), this.coroutineDispatchersProvider.get()));
    this.chatInfoFlowUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ChatInfoFlowUseCase(this.coroutineDispatchersProvider.get(), this.messengerCacheStorageProvider.get(), this.userComponentManagerProvider.get(), this.getChatInfoUseCaseProvider.get()));
    // Each of the resolver and ChatToolbarBrick takes the other only as Lazy. With direct get()
    // calls in both directions, building one would call the other's get() while the first was
    // still under construction; the nested get() would find no cached value and start the
    // construction again, recursing without end. With the Lazy, neither constructor reads the
    // other.
    this.reducedUserInfoResolverProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.ReducedUserInfoResolver(this.activityProvider.get(), DoubleCheck.lazy(this.chatToolbarBrickProvider)));
    this.chatUpdatesUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ChatUpdatesUseCase(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    // Palette, bitmap renderer and drawable provider form a chain built on the context; the
    // renderer is shared with AvatarLoader and OrganizationsBrick.
    this.avatarPaletteProvider = DoubleCheck.provider(() -> new app.di.avatar.AvatarPalette(this.contextProvider.get()));
    this.avatarBitmapRendererProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.avatar.AvatarBitmapRenderer(this.avatarPaletteProvider.get()));
    // ImageManager is passed as Lazy, so building the avatar drawable provider does not fetch the
    // image manager.
    this.avatarDrawableProviderProvider = DoubleCheck.provider(() -> new app.di.avatar.AvatarDrawableProvider(this.contextProvider.get(), this.avatarBitmapRendererProvider.get(), DoubleCheck.lazy(this.imageManagerProvider)));
    this.experimentListProvider = DoubleCheck.provider(() -> new app.chatlist.ExperimentList(this.messagingConfigurationProvider.get()));
    // The reporter combines the AppMetrica reporter with the experiment list built from the
    // messaging configuration; ExperimentsController then joins it with the experiment store.
    this.experimentsReporterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.ExperimentsReporter(this.appMetricaReporterProvider.get(), this.experimentListProvider.get()));
    this.experimentsControllerProvider = DoubleCheck.provider(() -> new experiment.ExperimentsController(this.experimentStore2Provider.get(), this.experimentsReporterProvider.get()));
    // The FeatureToggleModule toggles built from ExperimentsController (square avatars, chat
    // organizations info, AI bot actions, bot command highlight, deleted users, parent flag and
    // sending settings) all share the one controller built above.
    this.squareAvatarsExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideSquareAvatarsExperiment(this.experimentsControllerProvider.get()));
    // Built through DisplayNameProviderFactory from the context, chat updates, avatar drawables
    // and the square avatars toggle; DisplayNameFlowUseCase and CallStatusHolder take this
    // instance.
    this.displayNameProviderProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.displayname.DisplayNameProviderFactory.newInstance(this.contextProvider.get(), this.chatUpdatesUseCaseProvider.get(), this.avatarDrawableProviderProvider.get(), this.squareAvatarsExperimentProvider.get()));
    this.displayNameFlowUseCaseProvider = DoubleCheck.provider(() -> new app.chat.flows.DisplayNameFlowUseCase(this.coroutineDispatchersProvider.get(), this.displayNameProviderProvider.get()));
    // One cached-value use case for the user component; personal access, status observation,
    // participants, DND warnings and moderated chat flow all take this same instance.
    this.cachedUserValueUseCaseProvider = DoubleCheck.provider(() -> new app.di.factories3.CachedUserValueUseCase(this.userComponentSchedulerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.chatPersonalAccessUseCaseProvider = DoubleCheck.provider(() -> new app.chat.flows.ChatPersonalAccessUseCase(this.coroutineDispatchersProvider.get(), this.cachedUserValueUseCaseProvider.get()));
    this.chatDisplayNameFlowProviderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider(this.activityProvider.get(), this.displayNameFlowUseCaseProvider.get(), this.chatPersonalAccessUseCaseProvider.get()));
    // GetCynoLiaUseCase reads the user component manager and environment;
    // ActiveGapWorkflowResolver adds the time provider, and both the toolbar brick and
    // MentionsSuggestBrick receive this one resolver.
    this.getCynoLiaUseCaseProvider = DoubleCheck.provider(() -> new app.cynolia.GetCynoLiaUseCase(this.userComponentManagerProvider.get(), this.coroutineDispatchersProvider.get(), this.messengerEnvironmentProvider.get()));
    this.activeGapWorkflowResolverProvider = DoubleCheck.provider(() -> new app.cynolia.ActiveGapWorkflowResolver(this.getCynoLiaUseCaseProvider.get(), this.timeProviderProvider.get()));
    // LastSeenDateFormatter is built on the time provider and shared by UserStatusTextProvider
    // here and UrlPreviewFactory in initialize3.
    this.lastSeenDateFormatterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.formatting.LastSeenDateFormatter(this.timeProviderProvider.get()));
    this.userStatusTextProviderProvider = DoubleCheck.provider(() -> new app.statuses.UserStatusTextProvider(this.activityProvider.get(), this.lastSeenDateFormatterProvider.get()));
    // The federations toggle comes from ExperimentConfig alone; the chat organizations info toggle
    // combines it with ExperimentsController.
    this.federationsExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideFederationsFeatureToggleConfig(this.experimentConfigProvider.get()));
    this.chatOrganizationsInfoExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideChatOrganizationsInfoExperiment(this.experimentsControllerProvider.get(), this.federationsExperimentProvider.get()));
    // Takes that organizations info toggle as Lazy, so the toggle is built only when the count use
    // case first reads it; the other arguments, including GetChatInfoUseCase, are built first.
    this.chatOrganizationsCountUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.chat.ChatOrganizationsCountUseCase(this.chatComponentManagerProvider.get(), this.messengerCacheStorageProvider.get(), this.coroutineDispatchersProvider.get(), this.storageChangeNotifierProvider.get(), DoubleCheck.lazy(this.chatOrganizationsInfoExperimentProvider), this.getChatInfoUseCaseProvider.get()));
    // The heaviest binding of this step: its first get() builds chat info flow, event source,
    // display name flow, gap workflow resolver, status text and organizations count, in argument
    // order, before the brick itself; the resolver it takes lazily stays unbuilt.
    this.chatToolbarBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.ChatToolbarBrick(this.activityProvider.get(), this.chatRequestProvider.get(), this.chatInfoFlowUseCaseProvider.get(), this.chatEventSourceProvider.get(), DoubleCheck.lazy(this.reducedUserInfoResolverProvider), this.chatDisplayNameFlowProviderProvider.get(), this.activeGapWorkflowResolverProvider.get(), this.userStatusTextProviderProvider.get(), this.chatOrganizationsCountUseCaseProvider.get()));
    // Reads a getter on the SDK module once and caches the result, as the URI handler, environment
    // and identity provider bindings also do.
    this.shareTargetFilterProvider = DoubleCheck.provider(() -> this.messengerSdkModuleProvider.get().getOpenProfileClickInterceptor());
    this.navigationDelegateProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideNavigationDelegate());
    this.uriHandlerProvider = DoubleCheck.provider(() -> this.messengerSdkModuleProvider.get().getUriHandler());
    this.externalUriHandlerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.isolated.ExternalUriHandler(this.contextProvider.get(), this.uriHandlerProvider.get(), this.appMetricaReporterProvider.get()));
    // IsolatedRouter joins the SDK's interceptor, the fragment, the navigation delegate, the
    // external URI handler and the SDK features. routerProvider exposes it under the Router
    // contract and callListenerProvider under the call listener's, so both are built from this one
    // router.
    this.isolatedRouterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.isolated.IsolatedRouter(this.shareTargetFilterProvider.get(), this.fragmentProvider.get(), this.navigationDelegateProvider.get(), this.externalUriHandlerProvider.get(), this.sdkFeaturesProvider.get()));
    this.routerProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideRouterContract(this.isolatedRouterProvider.get()));
    this.toolbarBackWithCounterBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.toolbar.ToolbarBackWithCounterBrick(this.activityProvider.get(), this.routerProvider.get()));
    // Both toolbar bricks arrive as Lazy, so getting the timeline toolbar builds neither; only the
    // activity, the toolbar config and the chat request are fetched at once.
    this.timelineToolbarBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.TimelineToolbarBrick(this.activityProvider.get(), this.toolbarConfigProvider.get(), DoubleCheck.lazy(this.chatToolbarBrickProvider), this.chatRequestProvider.get(), DoubleCheck.lazy(this.toolbarBackWithCounterBrickProvider)));
    // The one layout of the screen; ChatTimelinePresenter, the fab controller, the embedded
    // mini-app container and TimelineChatBrick all receive this instance.
    this.chatTimelineLayoutProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.ChatTimelineLayout(this.activityProvider.get(), this.timelineToolbarBrickProvider.get()));
    this.viewShownLoggerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.ViewShownLogger(this.appMetricaReporterProvider.get()));
    this.timelineLoaderProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.timeline.TimelineLoaderFactory.newInstance(this.chatComponentManagerProvider.get()));
    // The DoubleCheck makes viewHolderComponentBuilder run once, so every holder the factory makes
    // goes through a single builder object.
    this.builderProvider = DoubleCheck.provider(() -> viewHolderComponentBuilder());
    this.timelineViewHolderFactoryProvider = DoubleCheck.provider(() -> chatTimelineModule.provideViewHolderFactory(this.builderProvider.get()));
    this.messageVisibilityCheckerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.MessageVisibilityChecker());
    this.messagesRangeReaderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.storage.MessagesRangeReader());
    this.pluginControllerProvider = DoubleCheck.provider(() -> new app.di.module.PluginController());
    // Each new adapter still shares the memoized view holder factory, visibility checker, range
    // reader and plugin controller; only the adapter objects differ.
    this.messageTimelineAdapterProvider = () -> new com.yandex.messaging.internal.view.timeline.MessageTimelineAdapter(this.timelineViewHolderFactoryProvider.get(), this.messageVisibilityCheckerProvider.get(), this.messagesRangeReaderProvider.get(), this.pluginControllerProvider.get(), this.experimentConfigProvider.get());
    this.aiBotActionsAltExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideAiBotActionsAltExperiment(this.experimentsControllerProvider.get()));
    // TimelineController shares the view holder factory with the message adapters and adds the AI
    // bot actions toggle.
    this.timelineControllerProvider = DoubleCheck.provider(() -> new app.chat.timeline.TimelineController(this.timelineViewHolderFactoryProvider.get(), this.aiBotActionsAltExperimentProvider.get()));
    // Bound to the chat request; TimelineAdapter and TimelinePresenter take it as Lazy,
    // SelectionPanel directly.
    this.selectionStateProvider = DoubleCheck.provider(() -> new chatselection.SelectionState(this.chatRequestProvider.get()));
    this.backendConfigControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.backendconfig.BackendConfigController());
    // The backend config controller reaches the bridge only as Lazy; ThreadChatConfig,
    // SyriRaFeatures, FileSupportChecker and every view holder component read this one bridge.
    this.backendConfigBridgeProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.backendconfig.BackendConfigBridge(DoubleCheck.lazy(this.backendConfigControllerProvider), this.profileCoroutineScopeProvider.get()));
    this.threadChatConfigProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ThreadChatConfig(this.backendConfigBridgeProvider.get(), this.experimentConfigProvider.get(), this.messengerEnvironmentProvider.get()));
    this.callFeatureCheckerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.calls.CallFeatureChecker(this.pluginControllerProvider.get(), this.experimentConfigProvider.get()));
    this.optionalCallsFeatureProvider = DoubleCheck.provider(() -> this.messengerSdkModuleProvider.get().getAnalyticsSink());
    // CallsAvailabilityModule merges the call feature checker, the SDK features and the value
    // taken from the SDK module into ChatFeatures, which CallAvailabilityChecker, AuthLauncher and
    // ChatBrick read.
    this.chatFeaturesProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.CallsAvailabilityModule.INSTANCE.provideCallsAvailability(this.callFeatureCheckerProvider.get(), this.sdkFeaturesProvider.get(), this.optionalCallsFeatureProvider.get()));
    this.callAvailabilityCheckerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.calls.CallAvailabilityChecker(this.chatFeaturesProvider.get(), this.messengerEnvironmentProvider.get(), this.experimentConfigProvider.get()));
    // The outer lambda is the Provider; the object it returns is the inner lambda, whose single
    // method throws. VeltevanController receives that object through provideController.
    this.messengerDependenciesBuilderProvider = DoubleCheck.provider(() -> () -> { throw new UnsupportedOperationException("no call plugin dependencies: the call plugin is not built"); });
  }

  /**
   * Covers the Veltevan status, the view config, the action and sending pipeline, user names, text
   * formatting and link parsing. pendingMessageManagerProvider casts the authorized component to
   * AuthorizedComponentImpl, so its first get() throws ClassCastException when the outer provider
   * returns any other class; ChatActions takes it only as Lazy, so the cast runs when ChatActions
   * first reads it.
   */
  private void initialize1() {
    this.veltevanControllerProvider = DoubleCheck.provider(() -> app.messaging.ui.VeltevanController.VeltevanControllerModule.INSTANCE.provideController(this.experimentConfigProvider.get(), this.messengerDependenciesBuilderProvider.get(), this.messengerEnvironmentProvider.get()));
    // The status is derived from the controller; OngoingMeetingChatController, the message-list
    // TimelineAdapter and TimelineChatBrick read this one status.
    this.veltevanStatusProvider = DoubleCheck.provider(() -> app.messaging.ui.VeltevanController.VeltevanControllerModule.INSTANCE.provideStatus(this.veltevanControllerProvider.get()));
    // ChatTimeline joins the chat request with ChatComponentManager; ChatTimelineDependencies is
    // its only receiver.
    this.chatTimelineProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ChatTimeline(this.chatRequestProvider.get(), this.chatComponentManagerProvider.get()));
    this.defaultFlagExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideDefaultFlagExperiment(this.experimentConfigProvider.get(), this.messagingConfigurationProvider.get()));
    // SyriRaFeatures takes the default flag toggle as Lazy, so building it does not build that
    // toggle; the view config then combines the isolated chat config with these features.
    this.syriRaFeaturesProvider = DoubleCheck.provider(() -> new app.messaging.core.SyriRaFeatures(this.backendConfigBridgeProvider.get(), this.experimentConfigProvider.get(), DoubleCheck.lazy(this.defaultFlagExperimentProvider)));
    this.chatViewConfigProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideChatViewConfig(this.isolatedChatConfigProvider.get(), this.syriRaFeaturesProvider.get()));
    // A Handler on the messenger logic looper. CallManagerFactory takes it directly; ChatActions
    // and ChannelInputBrick only as Lazy, so building them does not create the Handler.
    this.handlerMessengerLogicProvider = DoubleCheck.provider(() -> new android.os.Handler(this.looperMessengerLogicProvider.get()));
    this.looperProvider = DoubleCheck.provider(() -> this.looperMessengerLogicProvider.get());
    this.actionLogicProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.actions.ActionLogic(this.looperProvider.get(), this.userComponentManagerProvider.get(), this.lifecycleDispatcherProvider.get()));
    // The upload controller takes ChatComponentManager as Lazy, so it can be built before the
    // manager is.
    this.chatUploadControllerProvider = DoubleCheck.provider(() -> new upload.ChatUploadController(DoubleCheck.lazy(this.chatComponentManagerProvider), this.scopeProviderProvider.get(), this.coroutineDispatchersProvider.get()));
    this.messageFactoryProvider = DoubleCheck.provider(() -> new app.message.MessageFactory());
    // The user's send queue, whose senders the sync of the user's component hands out.
    this.pendingMessageManagerProvider = DoubleCheck.provider(() -> ((com.yandex.messaging.internal.authorized.AuthorizedComponentImpl) this.authorizedComponentProvider.get()).getPendingMessageManager());
    // OrganizationPrefs come from SdkModule2's key-value storage built on the context; the banner
    // controller, the organization change reporter, ChatActions, the current organization use case
    // and UserNameResolver share the one instance.
    this.organizationPrefsProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideKeyValueStorage(this.contextProvider.get()));
    this.bannerVisibilityControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.chatlist.banner.BannerVisibilityController(this.lifecycleDispatcherProvider.get(), this.scopeProviderProvider.get(), this.experimentConfigProvider.get(), this.sharedPreferencesLogicPreferencesProvider.get(), this.looperMessengerLogicProvider.get(), this.organizationPrefsProvider.get()));
    this.organizationChangeReporterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.OrganizationChangeReporter(this.appMetricaReporterProvider.get(), this.organizationPrefsProvider.get()));
    // Same throwing-builder form as the call plugin's; OnboardingGate receives the object together
    // with the remote flag toggle.
    this.chatDependenciesBuilderProvider = DoubleCheck.provider(() -> () -> { throw new UnsupportedOperationException("no plugin dependencies: the onboarding plugin is not built"); });
    this.remoteFlagExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideRemoteFlagExperiment(this.experimentConfigProvider.get()));
    this.onboardingGateProvider = DoubleCheck.provider(() -> new chatcomponent.OnboardingGate(this.pluginControllerProvider.get(), this.chatDependenciesBuilderProvider.get(), this.experimentConfigProvider.get(), this.remoteFlagExperimentProvider.get()));
    this.connectionTimingsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.connection.ConnectionTimings());
    // SendTimeProfiler shares ConnectionTimings with ConnectionStatusSource and the timeline
    // analytics, so all three see one timings object.
    this.sendTimeProfilerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.msgsent.SendTimeProfiler(this.connectionTimingsProvider.get(), this.timeProviderProvider.get()));
    // Handler, action logic and pending message manager arrive as Lazy, so building ChatActions
    // touches none of them; the other arguments are built first, in order. ChatRequestActions,
    // DeleteMessageBrick, PinnedMessageBrick, OutgoingMessageSender, JoinController,
    // StickerActions and CallActionsHelper all wrap this one instance.
    this.chatActionsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.actions.ChatActions(DoubleCheck.lazy(this.handlerMessengerLogicProvider), DoubleCheck.lazy(this.actionLogicProvider), DoubleCheck.lazy(this.pendingMessageManagerProvider), this.messengerCacheStorageProvider.get(), this.organizationPrefsProvider.get(), this.appDatabaseProvider.get(), this.appMetricaReporterProvider.get(), this.bannerVisibilityControllerProvider.get(), this.lifecycleDispatcherProvider.get(), this.organizationChangeReporterProvider.get(), this.onboardingGateProvider.get(), this.experimentConfigProvider.get(), this.sendTimeProfilerProvider.get()));
    // Pairs ChatActions with the screen's chat request; the timeline actions, link opener,
    // directive handlers, input presenter and channel input receive this pairing.
    this.chatRequestActionsProvider = DoubleCheck.provider(() -> new app.chat.requests2.ChatRequestActions(this.chatActionsProvider.get(), this.chatRequestProvider.get()));
    // The fragment's lifecycle, taken through IsolatedModule2; SyriRaController,
    // TimelineMessageActions, TranslatorChatPresenter, SyriRaPresenter and SyriRaSubscriber are
    // handed this lifecycle.
    this.lifecycleProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideLifecycle(this.fragmentProvider.get()));
    this.chatFlowUseCaseProvider = DoubleCheck.provider(() -> new app.chat.requests.ChatFlowUseCase(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    // GetSyriRaUseCase draws on storage notifications, the chat flow, cache storage, features,
    // database and chat storage; SyriRaController adds the lifecycle, view config and the two
    // savers.
    this.getSyriRaUseCaseProvider = DoubleCheck.provider(() -> new app.di.factories.GetSyriRaUseCase(this.coroutineDispatchersProvider.get(), this.storageChangeNotifierProvider.get(), this.chatFlowUseCaseProvider.get(), this.messengerCacheStorageProvider.get(), this.syriRaFeaturesProvider.get(), this.appDatabaseProvider.get(), this.chatStorage2Provider.get()));
    this.persistentChatSaverProvider = DoubleCheck.provider(() -> new app.di.factories.PersistentChatSaver(this.chatComponentManagerProvider.get(), this.messengerCacheStorageProvider.get(), this.profileCoroutineScopeProvider.get()));
    this.translationLanguageSaverProvider = DoubleCheck.provider(() -> new app.di.factories.TranslationLanguageSaver(this.chatComponentManagerProvider.get(), this.messengerCacheStorageProvider.get(), this.profileCoroutineScopeProvider.get()));
    this.syriRaControllerProvider = DoubleCheck.provider(() -> new app.di.factories.SyriRaController(this.lifecycleProvider.get(), this.getSyriRaUseCaseProvider.get(), this.experimentConfigProvider.get(), this.chatViewConfigProvider.get(), this.persistentChatSaverProvider.get(), this.translationLanguageSaverProvider.get(), this.syriRaFeaturesProvider.get()));
    this.timelineMessageActionsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.TimelineMessageActions(this.chatActionsProvider.get(), this.chatRequestProvider.get(), this.lifecycleProvider.get(), this.syriRaControllerProvider.get()));
    // IsolatedModule exposes the external URI handler as the IntentHandler that the timeline
    // presenter, its listener and the menu presenter take.
    this.intentHandlerProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule.INSTANCE.provideUriHandler(this.externalUriHandlerProvider.get()));
    this.botCommandHighlightExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideBotCommandHighlightExperiment(this.experimentsControllerProvider.get(), this.experimentConfigProvider.get()));
    this.userInfoCacheProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.UserInfoCache());
    // UserInfoUseCase reads the database through the shared UserInfoCache; the flow use case wraps
    // it, and UserNameFlowUseCase joins it with the current organization and the name computer,
    // taking the deleted users toggle as Lazy.
    this.userInfoUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.UserInfoUseCase(this.userComponentSchedulerProvider.get(), this.appDatabaseProvider.get(), this.storageChangeNotifierProvider.get(), this.coroutineDispatchersProvider.get(), this.userInfoCacheProvider.get()));
    this.userInfoFlowUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.UserInfoFlowUseCase(this.userInfoUseCaseProvider.get(), this.userComponentSchedulerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.getCurrentOrganizationUseCaseProvider = DoubleCheck.provider(() -> new organization.GetCurrentOrganizationUseCase(this.organizationPrefsProvider.get(), this.coroutineDispatchersProvider.get()));
    this.userNameComputerProvider = DoubleCheck.provider(() -> new app.di.factory.UserNameComputer(this.appDatabaseProvider.get()));
    this.deletedUsersExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideDeletedUsersExperiment(this.experimentsControllerProvider.get()));
    this.userNameFlowUseCaseProvider = DoubleCheck.provider(() -> new app.di.factory.UserNameFlowUseCase(this.userInfoFlowUseCaseProvider.get(), this.getCurrentOrganizationUseCaseProvider.get(), this.userNameComputerProvider.get(), DoubleCheck.lazy(this.deletedUsersExperimentProvider), this.experimentConfigProvider.get(), this.coroutineDispatchersProvider.get()));
    // EditableSpanHighlighter joins the context, the profile scope, the bot command toggle and the
    // user name flow; PinnedMessageBrick, MessageMenuController, the input text controller and the
    // holder components share it.
    this.editableSpanHighlighterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.EditableSpanHighlighter(this.contextProvider.get(), this.profileCoroutineScopeProvider.get(), this.botCommandHighlightExperimentProvider.get(), this.userNameFlowUseCaseProvider.get()));
    this.rateLimitFlowHandlerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.chat.RateLimitFlowHandler(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    // OutgoingMessageSender is built from the chat request, MessageFactory and ChatActions;
    // MessageComposeListenerImpl wraps it, and the module exposes that as MessageComposeListener,
    // which TimelineActions, TimelinePresenter, ChatInputPresenter, ClipboardImageHandler and
    // ChatInputBrick take.
    this.outgoingMessageSenderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.OutgoingMessageSender(this.chatRequestProvider.get(), this.messageFactoryProvider.get(), this.chatActionsProvider.get()));
    this.messageComposeListenerImplProvider = DoubleCheck.provider(() -> new input.MessageComposeListenerImpl(this.outgoingMessageSenderProvider.get()));
    this.messageComposeListenerProvider = DoubleCheck.provider(() -> chatTimelineModule.provideEmbeddedSource(this.messageComposeListenerImplProvider.get()));
    this.deleteMessageBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.input.delete.DeleteMessageBrick(this.activityProvider.get(), this.chatRequestProvider.get(), this.chatActionsProvider.get()));
    this.chatTitleHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatTitleHolder());
    // The search toolbar is made through ChatSearchToolbarFactory from the activity,
    // ChatTitleHolder, the shown-view logger, chat info and the chat request; ChatPresenter gets
    // the same ChatTitleHolder.
    this.chatSearchToolbarProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.chat.ChatSearchToolbarFactory.newInstance(this.activityProvider.get(), this.chatTitleHolderProvider.get(), this.viewShownLoggerProvider.get(), this.getChatInfoUseCaseProvider.get(), this.chatRequestProvider.get()));
    this.chatSubscriptionManagerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatSubscriptionManager(this.chatComponentManagerProvider.get()));
    this.builder2Provider = DoubleCheck.provider(() -> () -> { throw new UnsupportedOperationException("no plugin dependencies: the formatting plugin is not built"); });
    // FormattingProvider and, in initialize2, the style transformer are both made from the
    // throwing formatting builder; the span formatter factory and the spannable formatter sit on
    // top of the provider.
    this.formattingProviderProvider = DoubleCheck.provider(() -> formatting.FormattingProvider.FormattingModule.INSTANCE.provideFormattingProvider(this.builder2Provider.get()));
    this.spanFormatterFactoryImplProvider = DoubleCheck.provider(() -> new com.yandex.messaging.formatting.SpanFormatterFactoryImpl(this.formattingProviderProvider.get(), this.experimentConfigProvider.get()));
    this.spannableFormatterProvider = DoubleCheck.provider(() -> com.yandex.messaging.formatting.FormatterModuleProvideFactory.provideFormatter(this.spanFormatterFactoryImplProvider.get()));
    this.environmentProviderProvider = DoubleCheck.provider(() -> this.messengerSdkModuleProvider.get().getEnvironment());
    this.profilePreferencesProvider = DoubleCheck.provider(() -> new com.yandex.messaging.profile.ProfilePreferences(this.contextProvider.get()));
    // The environment holder joins the SDK's environment provider with profile preferences; with
    // the invite hosts handler it yields the link parser that IntentParser uses, and IntentParser
    // feeds the timeline analytics.
    this.messengerEnvironmentHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.profile.MessengerEnvironmentHolder(this.environmentProviderProvider.get(), this.profilePreferencesProvider.get()));
    this.inviteHostsHandlerProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideInviteHostsHandler(this.messagingConfigurationProvider.get()));
    this.messagingLinkParserProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideInviteService(this.messengerEnvironmentHolderProvider.get(), this.inviteHostsHandlerProvider.get()));
    this.intentParserProvider = DoubleCheck.provider(() -> new actions.IntentParser(this.contextProvider.get(), this.messagingLinkParserProvider.get()));
    this.chatTimelineAnalyticsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.ChatTimelineAnalytics(this.appMetricaReporterProvider.get(), this.connectionTimingsProvider.get(), this.timeProviderProvider.get(), this.intentParserProvider.get()));
    // ChatOpenTracker pairs the timeline analytics with the chat request; the pinned brick, search
    // controller, presenter, decorations and fab controller report to this one tracker.
    this.chatOpenTrackerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ChatOpenTracker(this.chatTimelineAnalyticsProvider.get(), this.chatRequestProvider.get()));
  }

  /**
   * Covers the pinned message and translator bricks, selection and editing, call status, the
   * message menu, the timeline presenter and the listener it is exposed as.
   */
  private void initialize2() {
    this.fileIconResolverProvider = DoubleCheck.provider(() -> new app.chat.files.FileIconResolver());
    this.fileSupportCheckerProvider = DoubleCheck.provider(() -> new app.attachments3.FileSupportChecker(this.pluginControllerProvider.get(), this.backendConfigBridgeProvider.get()));
    // Of its arguments only ImageManager arrives as Lazy; the first get() builds every other one,
    // including the formatter chain and the open tracker, before the brick.
    this.pinnedMessageBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.PinnedMessageBrick(this.chatActionsProvider.get(), this.activityProvider.get(), this.chatRequestProvider.get(), DoubleCheck.lazy(this.imageManagerProvider), this.chatEventSourceProvider.get(), this.editableSpanHighlighterProvider.get(), this.chatSubscriptionManagerProvider.get(), this.spannableFormatterProvider.get(), this.chatOpenTrackerProvider.get(), this.fileIconResolverProvider.get(), this.experimentConfigProvider.get(), this.fileSupportCheckerProvider.get()));
    this.translationAvailabilityCheckerProvider = DoubleCheck.provider(() -> new app.di.factories.TranslationAvailabilityChecker(this.getChatInfoUseCaseProvider.get(), this.syriRaFeaturesProvider.get(), this.chatOpenArgumentsProvider.get()));
    // The translation availability checker and the translator presenter are both keyed to the open
    // arguments or request; the translator brick takes both plus the default flag toggle as Lazy.
    this.translatorChatPresenterProvider = DoubleCheck.provider(() -> new app.di.factories.TranslatorChatPresenter(this.chatRequestProvider.get(), this.appMetricaReporterProvider.get(), this.chatViewConfigProvider.get(), this.lifecycleProvider.get(), this.translationAvailabilityCheckerProvider.get(), this.syriRaControllerProvider.get()));
    this.chatTranslatorBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatTranslatorBrick(this.activityProvider.get(), this.chatViewConfigProvider.get(), this.chatRequestProvider.get(), this.syriRaControllerProvider.get(), this.translationAvailabilityCheckerProvider.get(), this.translatorChatPresenterProvider.get(), DoubleCheck.lazy(this.defaultFlagExperimentProvider)));
    // FragmentScope ties coroutine work to the fragment; InputStateController, DraftRepository,
    // ChatInputPresenter and ChatInputBrick take this one scope.
    this.fragmentScopeProvider = DoubleCheck.provider(() -> new app.navigation3.FragmentScope(this.fragmentProvider.get(), this.scopeProviderProvider.get(), this.coroutineDispatchersProvider.get()));
    this.restrictionsObservableProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable(this.looperMessengerLogicProvider.get(), this.messengerCacheStorageProvider.get()));
    this.messageMenuReporterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter(this.appMetricaReporterProvider.get()));
    this.messageMenuProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.MessageMenu(this.activityProvider.get(), this.messageMenuReporterProvider.get()));
    this.selectedMessagesDeleterProvider = DoubleCheck.provider(() -> new actions.SelectedMessagesDeleter(this.chatActionsProvider.get(), this.chatRequestProvider.get()));
    // Alias: the MessageDeleter is the SelectedMessagesDeleter instance, so the selection panel
    // deletes through the deleter bound to ChatActions and the chat request.
    this.messageDeleterProvider = DoubleCheck.provider(() -> this.selectedMessagesDeleterProvider.get());
    this.messageSelectionManagerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.input.selection.MessageSelectionManager(this.chatComponentManagerProvider.get(), this.chatRequestProvider.get()));
    // Built through SelectionPanelFactory; EditBrick, ChatBrick, InputBrick, UnblockInputBrick,
    // JoinButtonBrick, ChannelInputBrick and ChatInputBrick all receive this same panel.
    this.selectionPanelProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.input.selection.SelectionPanelFactory.newPanel(this.activityProvider.get(), this.timelineMessageActionsProvider.get(), this.selectionStateProvider.get(), this.messageMenuProvider.get(), this.messageDeleterProvider.get(), this.messageSelectionManagerProvider.get(), this.messageMenuReporterProvider.get(), this.chatViewConfigProvider.get()));
    this.chatInputHeightStateProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatInputHeightState());
    // Three bindings form a loop here: EditBrick takes the availability adapter and the input
    // state controller by instance, the input state controller takes the adapter by instance, and
    // the adapter takes EditBrick only through Lazy handles. Building EditBrick first builds the
    // adapter, then the input state controller, which finds the adapter already cached.
    this.editBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.input.edit.EditBrick(this.activityProvider.get(), this.availabilityFragmentAdapterProvider.get(), this.inputStateControllerProvider.get(), this.selectionPanelProvider.get(), this.chatInputHeightStateProvider.get()));
    // All four slots of LazyQuadFactory get a Lazy over the same memoized EditBrick provider, so
    // each slot yields the one EditBrick when read, and creating the Lazies does not re-enter
    // EditBrick's get() in progress.
    this.availabilityFragmentAdapterProvider = DoubleCheck.provider(() -> app.input.LazyQuadFactory.newInstance(DoubleCheck.lazy(this.editBrickProvider), DoubleCheck.lazy(this.editBrickProvider), DoubleCheck.lazy(this.editBrickProvider), DoubleCheck.lazy(this.editBrickProvider)));
    this.inputStateControllerProvider = DoubleCheck.provider(() -> new app.input.InputStateController(this.chatRequestProvider.get(), this.chatEventSourceProvider.get(), this.fragmentScopeProvider.get(), this.authorizationObservableProvider.get(), this.restrictionsObservableProvider.get(), this.availabilityFragmentAdapterProvider.get(), this.chatViewConfigProvider.get()));
    this.chatSettingsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ChatSettings(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.callManagerProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.authorized.calls.CallManagerFactory.newInstance(this.handlerMessengerLogicProvider.get(), this.userComponentSchedulerProvider.get(), this.chatComponentManagerProvider.get()));
    this.activeCallHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.calls.ActiveCallHolder(this.coroutineDispatchersProvider.get()));
    // CallStatusHolder joins the call manager, display names and ActiveCallHolder;
    // OngoingMeetingChatController then adds the Veltevan status and ChatActions, sharing the same
    // ActiveCallHolder.
    this.callStatusHolderProvider = DoubleCheck.provider(() -> new calls.ui.CallStatusHolder(this.lifecycleDispatcherProvider.get(), this.callManagerProvider.get(), this.displayNameProviderProvider.get(), this.activeCallHolderProvider.get(), this.coroutineDispatchersProvider.get(), this.profileCoroutineScopeProvider.get()));
    this.ongoingMeetingChatControllerProvider = DoubleCheck.provider(() -> new app.meetings.chat.OngoingMeetingChatController(this.veltevanStatusProvider.get(), this.callStatusHolderProvider.get(), this.chatActionsProvider.get(), this.activeCallHolderProvider.get()));
    this.eventLoggerProvider = DoubleCheck.provider(() -> new analytics.EventLogger(this.appMetricaReporterProvider.get()));
    // Two classes share the simple name TimelineAdapter: this field holds the one from
    // com.yandex.messaging.ui.timeline, also exposed as ChatReporter, while
    // timelineAdapter2Provider holds the one built from the loader and the message adapters.
    this.timelineAdapterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.TimelineAdapter(this.appMetricaReporterProvider.get(), this.appDatabaseProvider.get(), this.scopeProviderProvider.get(), this.chatOpenArgumentsProvider.get(), this.chatRequestProvider.get(), this.getChatInfoUseCaseProvider.get(), this.ongoingMeetingChatControllerProvider.get(), this.eventLoggerProvider.get()));
    this.chatPresenterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatPresenter(this.activityProvider.get(), this.viewShownLoggerProvider.get(), this.chatInputHeightStateProvider.get(), this.chatRequestProvider.get(), this.chatTitleHolderProvider.get(), this.chatSettingsProvider.get(), this.getChatInfoUseCaseProvider.get(), this.timelineAdapterProvider.get()));
    // Input state, item listener and chat presenter come as Lazy, so the search controller can be
    // built before them; the search toolbar, pinned and translator bricks, the tracker and the
    // adapter are built first.
    this.searchControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.SearchController(this.chatSearchToolbarProvider.get(), this.pinnedMessageBrickProvider.get(), this.chatTranslatorBrickProvider.get(), DoubleCheck.lazy(this.inputStateControllerProvider), DoubleCheck.lazy(this.chatItemListenerProvider), DoubleCheck.lazy(this.chatPresenterProvider), this.chatOpenTrackerProvider.get(), this.timelineAdapterProvider.get()));
    // Takes ChatTimelinePresenter only as Lazy, while that presenter takes these actions by
    // instance; the Lazy breaks the loop so either can be requested first.
    this.timelineActionsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.TimelineActions(this.activityProvider.get(), this.coroutineDispatchersProvider.get(), this.scopeProviderProvider.get(), this.chatRequestActionsProvider.get(), DoubleCheck.lazy(this.chatTimelinePresenterProvider), this.messageComposeListenerProvider.get(), this.routerProvider.get(), this.deleteMessageBrickProvider.get(), this.searchControllerProvider.get()));
    // IsolatedModule2 exposes the timeline actions as MessageDeleteCommand, so the message menu's
    // delete goes through the same TimelineActions instance.
    this.messageDeleteCommandProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideActionsHandler(this.timelineActionsProvider.get()));
    this.messageMenuUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.MessageMenuUseCase(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.urlPreviewProviderProvider = DoubleCheck.provider(() -> new app.urlpreview.UrlPreviewProvider(this.coroutineDispatchersProvider.get(), this.userComponentSchedulerProvider.get()));
    // A single MessageMenuBuilder shared by every use of the menu controller; it keeps no state
    // between calls.
    this.builder3Provider = DoubleCheck.provider(() -> new MessageMenuBuilder());
    this.messageMenuControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.messagemenu.MessageMenuController(this.editableSpanHighlighterProvider.get(), this.rateLimitFlowHandlerProvider.get(), this.messageDeleteCommandProvider.get(), this.messageMenuUseCaseProvider.get(), this.chatRequestProvider.get(), this.spannableFormatterProvider.get(), this.urlPreviewProviderProvider.get(), this.builder3Provider.get(), this.messageMenuReporterProvider.get(), this.chatViewConfigProvider.get(), this.experimentConfigProvider.get()));
    this.stickerMenuControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.stickers.bottomsheet.StickerMenuController(this.activityProvider.get()));
    this.chatInputViewProvider = DoubleCheck.provider(() -> new app.chat.input.ChatInputView(this.activityProvider.get()));
    this.mentionSpanFactoryProvider = DoubleCheck.provider(() -> new mentions.MentionSpanFactory());
    this.styleTransformerProvider = DoubleCheck.provider(() -> formatting.FormattingProvider.FormattingModule.INSTANCE.provideFormatting(this.builder2Provider.get()));
    this.richTextParserProvider = DoubleCheck.provider(() -> new com.yandex.messaging.formatting.RichTextParser(this.styleTransformerProvider.get()));
    // InputModule builds the text controller from the input view, highlighter, mention spans, rich
    // text parser, formatter and config; TimelinePresenter, InputPhasePresenter,
    // AttachPanelPresenter and ChatInputPresenter share it, ChatInputBrick through a Lazy.
    this.inputTextControllerProvider = DoubleCheck.provider(() -> app.input.InputModule.INSTANCE.provideSpannableInput(this.chatInputViewProvider.get(), this.editableSpanHighlighterProvider.get(), this.mentionSpanFactoryProvider.get(), this.richTextParserProvider.get(), this.spannableFormatterProvider.get(), this.experimentConfigProvider.get()));
    this.inputRequiredActionsProvider = DoubleCheck.provider(() -> new input.InputRequiredActions(this.routerProvider.get()));
    this.chatLinkOpenerProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.timeline.ChatLinkOpenerFactory.newInstance(this.contextProvider.get(), this.permissionRequesterProvider.get(), this.chatRequestActionsProvider.get(), this.stringMessengerProfileIdProvider.get()));
    this.callMenuBrickProvider = DoubleCheck.provider(() -> new calls.ui.CallMenuBrick(this.activityProvider.get()));
    this.callListenerProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideChatRouter(this.isolatedRouterProvider.get()));
    // The call starter and both call menu dialogs share OngoingMeetingChatController and the
    // router; TimelinePresenter takes both dialogs as Lazy.
    this.callStarterProvider = DoubleCheck.provider(() -> new calls.ui.CallStarter(this.callListenerProvider.get(), this.ongoingMeetingChatControllerProvider.get(), this.routerProvider.get()));
    this.callMenuDialogProvider = DoubleCheck.provider(() -> new calls.ui.CallMenuDialog(this.callMenuBrickProvider.get(), this.activityProvider.get(), this.callStarterProvider.get(), this.chatRequestProvider.get()));
    this.chatCallMenuDialogProvider = DoubleCheck.provider(() -> new chatscreen.ChatCallMenuDialog(this.activityProvider.get(), this.chatRequestProvider.get(), this.chatFlowUseCaseProvider.get(), this.ongoingMeetingChatControllerProvider.get(), this.routerProvider.get()));
    this.chatMainThreadHandlerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.chat.ChatMainThreadHandler(this.chatComponentManagerProvider.get()));
    // Made through MessageMenuPresenterFactory and handed to MessageActionsController, together
    // with the clipboard controller that the span factory and clipboard image handler also use.
    this.reportMenuControllerProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.timeline.MessageMenuPresenterFactory.newInstance(this.chatRequestProvider.get(), this.activityProvider.get(), this.chatActionsProvider.get(), this.messageMenuReporterProvider.get()));
    this.clipboardControllerProvider = DoubleCheck.provider(() -> new app.common.ClipboardController(this.contextProvider.get()));
    this.messageActionsControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.MessageActionsController(this.activityProvider.get(), this.chatRequestProvider.get(), this.chatActionsProvider.get(), this.reportMenuControllerProvider.get(), this.clipboardControllerProvider.get()));
    this.intentProviderProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule.INSTANCE.provideDefaultReturnIntentProvider());
    this.activityResultDispatcherProvider = DoubleCheck.provider(() -> new com.yandex.messaging.activity.ActivityResultDispatcher(this.activityProvider.get()));
    // IsolatedModule wraps the activity result dispatcher as the request handler that
    // TimelinePresenter uses.
    this.activityRequestHandlerProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule.INSTANCE.provideActivityHandler(this.activityResultDispatcherProvider.get()));
    this.dependenciesBuilderProvider = DoubleCheck.provider(() -> () -> { throw new UnsupportedOperationException("no plugin dependencies: the video player plugin is not built"); });
    // The video plugin is provided from the throwing video dependencies builder; TimelinePresenter
    // and the timeline listener both receive this plugin.
    this.videoPlayerPlugin2Provider = DoubleCheck.provider(() -> video.player.VideoPlayerPlugin2.PluginModule.INSTANCE.providePlugin(this.dependenciesBuilderProvider.get()));
    this.mediaViewerLauncherProvider = DoubleCheck.provider(() -> new app.activity.MediaViewerLauncher(this.routerProvider.get(), this.fileSupportCheckerProvider.get()));
    // Selection state, item listener and both call menu dialogs come as Lazy; every other argument
    // is built before the presenter, so its first get() constructs many of this step's bindings,
    // the message menu controller and TimelineActions among them.
    this.timelinePresenterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.TimelinePresenter(this.activityProvider.get(), this.chatRequestProvider.get(), this.messageMenuControllerProvider.get(), this.messageMenuProvider.get(), this.timelineMessageActionsProvider.get(), DoubleCheck.lazy(this.selectionStateProvider), this.timelineActionsProvider.get(), DoubleCheck.lazy(this.chatItemListenerProvider), this.intentHandlerProvider.get(), this.chatRequestActionsProvider.get(), this.stickerMenuControllerProvider.get(), this.permissionRequesterProvider.get(), this.availabilityFragmentAdapterProvider.get(), this.inputTextControllerProvider.get(), this.inputRequiredActionsProvider.get(), this.chatLinkOpenerProvider.get(), this.chatActionsProvider.get(), DoubleCheck.lazy(this.callMenuDialogProvider), DoubleCheck.lazy(this.chatCallMenuDialogProvider), this.chatMainThreadHandlerProvider.get(), this.messageActionsControllerProvider.get(), this.chatViewConfigProvider.get(), this.routerProvider.get(), this.intentProviderProvider.get(), this.activityRequestHandlerProvider.get(), this.chatOpenTrackerProvider.get(), this.videoPlayerPlugin2Provider.get(), this.timelineAdapterProvider.get(), this.messageComposeListenerProvider.get(), this.mediaViewerLauncherProvider.get()));
    // IsolatedModule2 turns the presenter, with fragment, intent handling, video plugin and view
    // config, into the MessageActionsListener that the span factory, URL previews and timeline
    // dependencies use.
    this.messageActionsListenerProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideTimelinePresenter(this.fragmentProvider.get(), this.intentHandlerProvider.get(), this.timelinePresenterProvider.get(), this.intentProviderProvider.get(), this.videoPlayerPlugin2Provider.get(), this.chatViewConfigProvider.get(), this.messagingConfigurationProvider.get(), this.mediaViewerLauncherProvider.get(), this.chatRequestActionsProvider.get()));
    this.timelineSpanFactoryProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.TimelineSpanFactory(this.messageActionsListenerProvider.get(), this.clipboardControllerProvider.get()));
    this.userIdValidatorProvider = DoubleCheck.provider(() -> new app.di.factory2.UserIdValidator());
  }

  /**
   * Covers voice playback and file progress, URL previews, the translation lookup, the timeline
   * dependencies and message-list adapter, decorations, the item listener and the call bricks.
   */
  private void initialize3() {
    this.quoteUseCaseProvider = DoubleCheck.provider(() -> new app.chat2.QuoteUseCase(this.chatComponentManagerProvider.get(), this.registrationControllerProvider.get(), this.userIdValidatorProvider.get(), this.coroutineDispatchersProvider.get()));
    this.fileCacheManagerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.net.file.FileCacheManager(this.fileCacheProvider.get()));
    // FileProgressObservable is built on the file cache manager and the logic looper;
    // PlayerHolder, VoiceFileLoader and the holder components share it.
    this.fileProgressObservableProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.net.file.FileProgressObservableFactory.provideObservable(this.fileCacheManagerProvider.get(), this.looperMessengerLogicProvider.get()));
    // The audio player binding is the UnbuiltAudioPlayer class below; PlayerHolder receives it
    // together with quote, progress and focus.
    this.audioPlayerProvider = DoubleCheck.provider(() -> new UnbuiltAudioPlayer());
    this.audioFocusManagerProvider = DoubleCheck.provider(() -> new audio.playback.AudioFocusManager(this.contextProvider.get(), this.ongoingMeetingChatControllerProvider.get()));
    this.playerHolderProvider = DoubleCheck.provider(() -> new audio.playback.PlayerHolder(this.quoteUseCaseProvider.get(), this.fileProgressObservableProvider.get(), this.audioPlayerProvider.get(), this.audioFocusManagerProvider.get()));
    this.voiceFileLoaderProvider = DoubleCheck.provider(() -> new voice.VoiceFileLoader(this.fileCacheManagerProvider.get(), this.fileProgressObservableProvider.get()));
    // ChatRequestController joins the request, the manager, the voice loader and ChatActions;
    // TrackBrick takes it with the player holder.
    this.chatRequestControllerProvider = DoubleCheck.provider(() -> new chat.factories.ChatRequestController(this.chatRequestProvider.get(), this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get(), this.voiceFileLoaderProvider.get(), this.chatActionsProvider.get()));
    this.trackBrickProvider = DoubleCheck.provider(() -> new chat.factories.TrackBrick(this.activityProvider.get(), this.playerHolderProvider.get(), this.coroutineDispatchersProvider.get(), this.chatRequestControllerProvider.get(), this.pluginControllerProvider.get()));
    // The binding for ContactChangedObserver is a DraftStorageImpl over the database, keyed by
    // CacheOwnerCredentials built from the user credentials the authorized component returns when
    // this is first built; ContactRepository takes it only as Lazy.
    this.contactChangedObserverProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.storage.DraftStorageImpl(this.appDatabaseProvider.get(), new com.yandex.messaging.internal.storage.CacheOwnerCredentials(this.authorizedComponentProvider.get().getUserCredentials())));
    this.contactRepositoryProvider = DoubleCheck.provider(() -> new chat.contacts.ContactRepository(DoubleCheck.lazy(this.contactChangedObserverProvider), this.appDatabaseProvider.get()));
    this.avatarLoaderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.avatar.AvatarLoader(DoubleCheck.lazy(this.imageManagerProvider), this.avatarBitmapRendererProvider.get()));
    this.urlPreviewReporterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter(this.appMetricaReporterProvider.get()));
    // UrlPreviewFactory draws on contacts, avatars, images, formatting, the message listener and
    // user names; the preview controller adds the provider and reporter.
    this.urlPreviewFactoryProvider = DoubleCheck.provider(() -> new app.messaging.urlpreview.UrlPreviewFactory(this.contactRepositoryProvider.get(), this.avatarLoaderProvider.get(), this.imageManagerProvider.get(), this.spannableFormatterProvider.get(), this.lastSeenDateFormatterProvider.get(), this.messageActionsListenerProvider.get(), this.coroutineDispatchersProvider.get(), this.urlPreviewReporterProvider.get(), this.userInfoCacheProvider.get(), this.userNameFlowUseCaseProvider.get()));
    this.urlPreviewControllerProvider = DoubleCheck.provider(() -> new app.urlpreview.UrlPreviewController(this.urlPreviewProviderProvider.get(), this.urlPreviewFactoryProvider.get(), this.urlPreviewReporterProvider.get()));
    this.actionsAdapterProvider = DoubleCheck.provider(() -> new actions.ActionsAdapter());
    this.translationThrottleProvider = DoubleCheck.provider(() -> new app.messaging.core.TranslationThrottle());
    this.syriRaPresenterProvider = DoubleCheck.provider(() -> new app.messaging.core.SyriRaPresenter(this.lifecycleProvider.get(), this.chatRequestProvider.get(), this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get(), this.getSyriRaUseCaseProvider.get(), this.translatorChatPresenterProvider.get(), this.translationThrottleProvider.get()));
    this.syriRaSubscriberProvider = DoubleCheck.provider(() -> new app.messaging.core.SyriRaSubscriber(this.lifecycleProvider.get(), this.chatRequestProvider.get(), this.chatComponentManagerProvider.get(), this.translatorChatPresenterProvider.get()));
    // The translation lookup takes the default flag toggle and both SyriRa helpers as Lazy, so
    // none of them is built until the lookup reads it.
    this.chatLookupProvider = DoubleCheck.provider(() -> chatTimelineModule.provideMessageTranslator(DoubleCheck.lazy(this.defaultFlagExperimentProvider), DoubleCheck.lazy(this.syriRaPresenterProvider), DoubleCheck.lazy(this.syriRaSubscriberProvider)));
    this.suggestButtonClickReporterProvider = DoubleCheck.provider(() -> new app.chat.timeline.SuggestButtonClickReporter(this.chatRequestProvider.get(), this.appMetricaReporterProvider.get(), this.chatComponentManagerProvider.get()));
    this.chatMessageSenderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatMessageSender(this.chatActionsProvider.get(), this.messageFactoryProvider.get()));
    this.openUriHandlerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.OpenUriHandler(this.routerProvider.get()));
    this.chatBotDirectiveHandlerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatBotDirectiveHandler(this.chatRequestActionsProvider.get()));
    // The directive dispatcher joins sending, URI opening and bot directive handling, all bound to
    // the same request and request actions.
    this.chatDirectiveDispatcherProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatDirectiveDispatcher(this.chatMessageSenderProvider.get(), this.openUriHandlerProvider.get(), this.chatBotDirectiveHandlerProvider.get(), this.chatRequestProvider.get(), this.chatRequestActionsProvider.get()));
    this.chatHistoryProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ChatHistory(this.messengerEnvironmentProvider.get(), this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.spamSuggestFlowProviderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.SpamSuggestFlowProvider(this.chatHistoryProvider.get(), this.coroutineDispatchersProvider.get(), this.experimentConfigProvider.get()));
    // TrackBrick and UrlPreviewController are passed as providers, not instances, so
    // ChatTimelineDependencies decides when to build them; both are memoized, so every get() it
    // makes yields the same instance.
    this.chatTimelineDependenciesProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ChatTimelineDependencies(this.chatTimelineProvider.get(), this.chatViewConfigProvider.get(), this.chatRequestActionsProvider.get(), this.chatRequestProvider.get(), this.timelineMessageActionsProvider.get(), this.messageActionsListenerProvider.get(), this.timelineSpanFactoryProvider.get(), this.trackBrickProvider, this.urlPreviewControllerProvider, this.actionsAdapterProvider.get(), this.outgoingMessageSenderProvider.get(), this.translationThrottleProvider.get(), this.chatLookupProvider.get(), this.translatorChatPresenterProvider.get(), this.messengerCacheStorageProvider.get(), this.getChatInfoUseCaseProvider.get(), this.suggestButtonClickReporterProvider.get(), this.chatOpenArgumentsProvider.get(), this.chatDirectiveDispatcherProvider.get(), this.spamSuggestFlowProviderProvider.get()));
    // messageTimelineAdapterProvider is called twice here and, being unscoped, yields two distinct
    // adapters; the selection state is the only Lazy argument.
    this.timelineAdapter2Provider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.TimelineAdapter(this.timelineLoaderProvider.get(), this.messageTimelineAdapterProvider.get(), this.messageTimelineAdapterProvider.get(), this.timelineControllerProvider.get(), DoubleCheck.lazy(this.selectionStateProvider), this.chatRequestProvider.get(), this.threadChatConfigProvider.get(), this.callAvailabilityCheckerProvider.get(), this.veltevanStatusProvider.get(), this.chatTimelineDependenciesProvider.get()));
    this.typefaceProviderProvider = DoubleCheck.provider(() -> new font.TypefaceProvider(this.contextProvider.get()));
    this.viewInvalidatorProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ViewInvalidator());
    // ViewInvalidator is shared by the progress animator, highlighter, loading painter and author
    // badge decoration.
    this.dialogProgressAnimatorProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.DialogProgressAnimator(this.contextProvider.get(), this.viewInvalidatorProvider.get()));
    this.timelineBackgroundDrawablesProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables(this.activityProvider.get(), this.dialogProgressAnimatorProvider.get()));
    this.messageHighlighterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.MessageHighlighter(this.activityProvider.get(), this.viewInvalidatorProvider.get()));
    this.loadingTextPainterProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.timeline.LoadingTextPainterFactory.newInstance(this.activityProvider.get(), this.typefaceProviderProvider.get(), this.viewInvalidatorProvider.get()));
    this.activityTimelineHostProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ActivityTimelineHost(this.activityProvider.get()));
    this.appTypefaceProviderProvider = DoubleCheck.provider(() -> new app.common.AppTypefaceProvider(this.contextProvider.get()));
    // Alias: the FontProvider is the AppTypefaceProvider instance, used by the author badge, text
    // formatting, stickers and holders.
    this.fontProviderProvider = DoubleCheck.provider(() -> this.appTypefaceProviderProvider.get());
    this.getPersonalInfoUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.GetPersonalInfoUseCase(this.messengerCacheStorageProvider.get(), this.storageChangeNotifierProvider.get(), this.coroutineDispatchersProvider.get()));
    this.userNameResolverProvider = DoubleCheck.provider(() -> new app.di.factory.UserNameResolver(this.appDatabaseProvider.get(), this.organizationPrefsProvider.get(), this.userNameComputerProvider.get(), DoubleCheck.lazy(this.deletedUsersExperimentProvider), this.experimentConfigProvider.get()));
    // Three data sources arrive as Lazy, so building the display name provider builds none of
    // them; avatars and the square toggle are built at once.
    this.userDisplayNameProviderProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.displayname.UserDisplayNameProviderFactory.newInstance(this.contextProvider.get(), DoubleCheck.lazy(this.userInfoFlowUseCaseProvider), DoubleCheck.lazy(this.getPersonalInfoUseCaseProvider), DoubleCheck.lazy(this.userNameResolverProvider), this.avatarDrawableProviderProvider.get(), this.squareAvatarsExperimentProvider.get()));
    this.timelineOffsetCalculatorProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.TimelineOffsetCalculator(this.contextProvider.get()));
    this.authorBadgeDecorationProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.AuthorBadgeDecoration(this.activityProvider.get(), this.fontProviderProvider.get(), DoubleCheck.lazy(this.userDisplayNameProviderProvider), this.viewInvalidatorProvider.get(), this.timelineOffsetCalculatorProvider.get()));
    // The decorations gather background drawables, highlighter, loading painter, tracker, host,
    // author badge and offset calculator; ChatNotifyAction takes them with the message-list
    // adapter.
    this.timelineDecorationsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.TimelineDecorations(this.activityProvider.get(), this.timeProviderProvider.get(), this.typefaceProviderProvider.get(), this.timelineBackgroundDrawablesProvider.get(), this.messageHighlighterProvider.get(), this.loadingTextPainterProvider.get(), this.chatOpenTrackerProvider.get(), this.activityTimelineHostProvider.get(), this.authorBadgeDecorationProvider.get(), this.timelineOffsetCalculatorProvider.get()));
    this.chatNotifyActionProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.timeline.ChatNotifyAction(this.activityProvider.get(), this.chatRequestProvider.get(), this.timelineAdapter2Provider.get(), this.timelineDecorationsProvider.get(), this.chatComponentManagerProvider.get(), this.chatEventSourceProvider.get(), this.chatInputHeightStateProvider.get()));
    // IsolatedModule2 exposes ChatNotifyAction as the ChatItemListener that SearchController and
    // TimelinePresenter take lazily and ChatTimelinePresenter and the fab controller take
    // directly.
    this.chatItemListenerProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideChatView(this.chatNotifyActionProvider.get()));
    this.chatOpenFailLayoutProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.ChatOpenFailLayout(this.activityProvider.get()));
    // The spam suggest view takes the brick controller as Lazy, while the brick controller reads
    // this view directly; the Lazy lets either be requested first.
    this.spamSuggestViewProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.chat.SpamSuggestViewFactory.newInstance(this.activityProvider.get(), DoubleCheck.lazy(this.chatBrickControllerProvider)));
    this.chatBrickControllerProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.chat.ChatBrickControllerFactory.newInstance(this.spamSuggestViewProvider.get(), this.chatHistoryProvider.get(), this.chatRequestProvider.get(), this.chatActionsProvider.get()));
    this.audioPlayerBrickProvider = DoubleCheck.provider(() -> new audio.AudioPlayerBrick(this.activityProvider.get()));
    this.chatControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ChatController(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    // Alias: the SpanFormatterFactory is the SpanFormatterFactoryImpl instance, used by
    // ChatMetadataBrick and the holder components.
    this.spanFormatterFactoryProvider = DoubleCheck.provider(() -> this.spanFormatterFactoryImplProvider.get());
    this.chatMetadataBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.chat.ChatMetadataBrick(this.chatRequestProvider.get(), this.chatControllerProvider.get(), this.imageManagerProvider.get(), this.activityProvider.get(), this.appMetricaReporterProvider.get(), this.uriHandlerProvider.get(), this.intentProviderProvider.get(), this.spanFormatterFactoryProvider.get(), this.chatViewConfigProvider.get()));
    this.callIndicationBrick2Provider = DoubleCheck.provider(() -> new calls.ui.CallIndicationBrick2(this.activityProvider.get(), this.callListenerProvider.get(), this.callManagerProvider.get(), this.chatRequestProvider.get()));
    this.legacyCallIndicationHolderProvider = DoubleCheck.provider(() -> new app.chat.ui.LegacyCallIndicationHolder(this.activityProvider.get()));
    this.chatRequestResolverProvider = DoubleCheck.provider(() -> new app.chat.flows.ChatRequestResolver(this.chatEventSourceProvider.get()));
    this.legacyFlagExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideLegacyFlagExperiment(this.experimentConfigProvider.get()));
    // The chat call status use case takes the legacy toggle as Lazy; ChatCallBrick adds the legacy
    // holder, call listener, open arguments and action helper.
    this.chatCallStatusUseCaseProvider = DoubleCheck.provider(() -> new app.statuses.ChatCallStatusUseCase(this.callManagerProvider.get(), this.chatRequestResolverProvider.get(), DoubleCheck.lazy(this.legacyFlagExperimentProvider)));
    this.callActionsHelperProvider = DoubleCheck.provider(() -> new calls.ui.CallActionsHelper(this.chatActionsProvider.get(), this.chatRequestProvider.get()));
    this.chatCallBrickProvider = DoubleCheck.provider(() -> new calls.ui.ChatCallBrick(this.legacyCallIndicationHolderProvider.get(), this.callListenerProvider.get(), this.chatOpenArgumentsProvider.get(), this.chatCallStatusUseCaseProvider.get(), this.callActionsHelperProvider.get()));
  }

  /**
   * Covers the input bricks, the attach panel, drafts, sending settings, stickers and emoji, user
   * status observation, mentions, attachments, the auth starter and rich text input.
   */
  private void initialize4() {
    this.joinBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.chat.join.JoinBrick(this.activityProvider.get()));
    this.authLauncherProvider = DoubleCheck.provider(() -> new app.auth2.AuthLauncher(this.activityProvider.get(), this.chatFeaturesProvider.get()));
    this.chatBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.input.bricks.ChatBrick(this.activityProvider.get(), this.viewShownLoggerProvider.get(), this.authLauncherProvider.get(), this.selectionPanelProvider.get(), this.chatInputHeightStateProvider.get(), this.chatFeaturesProvider.get()));
    // The login launcher binding comes from IsolatedModule's provideFileHandler on the activity
    // and reporter; InputBrick is its only receiver.
    this.loginLauncherProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule.INSTANCE.provideFileHandler(this.activityProvider.get(), this.appMetricaReporterProvider.get()));
    this.inputBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.input.bricks.InputBrick(this.activityProvider.get(), this.viewShownLoggerProvider.get(), this.loginLauncherProvider.get(), this.selectionPanelProvider.get(), this.chatInputHeightStateProvider.get()));
    this.unblockInputViewProvider = DoubleCheck.provider(() -> new com.yandex.messaging.input.bricks.UnblockInputView(this.activityProvider.get()));
    this.unblockInputBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.input.bricks.UnblockInputBrick(this.activityProvider.get(), this.unblockInputViewProvider.get(), this.chatActionsProvider.get(), this.viewShownLoggerProvider.get(), this.selectionPanelProvider.get(), this.chatInputHeightStateProvider.get(), this.chatRequestProvider.get(), this.getChatInfoUseCaseProvider.get()));
    this.mesixProvider = DoubleCheck.provider(() -> app.input.InputModule.INSTANCE.provideMesix(this.activityProvider.get()));
    this.inputPhasePresenterProvider = DoubleCheck.provider(() -> new app.chat.input.InputPhasePresenter(this.chatInputViewProvider.get(), this.inputTextControllerProvider.get(), this.mesixProvider.get()));
    this.inputUrlPreviewControllerProvider = DoubleCheck.provider(() -> new app.chat.input.InputUrlPreviewController());
    this.quotePresenterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.input.quote.QuotePresenter());
    this.attachContainerProvider = DoubleCheck.provider(() -> new app.chat.input.AttachContainer(this.chatInputViewProvider.get()));
    // AttachPanelPresenter takes ChatInputPresenter by instance, and both ChatInputPresenter and
    // ChatInputBrick take the attach panel only as Lazy, which cuts the loop between them.
    this.attachPanelPresenterProvider = DoubleCheck.provider(() -> new app.chat.input.AttachPanelPresenter(DoubleCheck.lazy(this.imageManagerProvider), this.chatInputPresenterProvider.get(), this.attachContainerProvider.get(), this.inputTextControllerProvider.get()));
    // One Moshi instance from SdkModule2, shared by the draft serializer and
    // ChatOpenEventReporter.
    this.moshiProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideMoshi2());
    this.draftSerializerProvider = DoubleCheck.provider(() -> new app.chat.input.DraftSerializer(this.moshiProvider.get()));
    // Drafts live in the view preferences, keyed by what the repository derives from the request
    // and chat info, and run in the fragment scope.
    this.draftRepositoryProvider = DoubleCheck.provider(() -> new app.chat.input.DraftRepository(this.sharedPreferencesViewPreferencesProvider.get(), this.chatRequestProvider.get(), this.getChatInfoUseCaseProvider.get(), this.fragmentScopeProvider.get(), this.draftSerializerProvider.get()));
    this.voiceInputProviderProvider = DoubleCheck.provider(() -> new voice.VoiceInputProvider());
    this.chatInfoFlowUseCase2Provider = DoubleCheck.provider(() -> new app.chat.usecase.ChatInfoFlowUseCase(this.getChatInfoUseCaseProvider.get(), this.coroutineDispatchersProvider.get()));
    this.backendConfigProviderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.backendconfig.BackendConfigProvider(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.chatRightsConfigUseCaseProvider = DoubleCheck.provider(() -> new app.chat.usecase.ChatRightsConfigUseCase(this.chatInfoFlowUseCase2Provider.get(), this.backendConfigProviderProvider.get(), this.coroutineDispatchersProvider.get()));
    // SendingMessagesSettingsController combines the request, chat rights and view config;
    // ImportantMessageButtonBrick, StarInputPresenter, SendingSettingsPanel, ChatInputPresenter
    // and ChatInputBrick share it.
    this.sendingMessagesSettingsControllerProvider = DoubleCheck.provider(() -> new app.chat2.SendingMessagesSettingsController(this.chatRequestProvider.get(), this.chatRightsConfigUseCaseProvider.get(), this.chatViewConfigProvider.get(), this.coroutineDispatchersProvider.get()));
    this.importantMessageButtonBrickProvider = DoubleCheck.provider(() -> new app.chat2.ImportantMessageButtonBrick(this.activityProvider.get(), this.coroutineDispatchersProvider.get(), this.sharedPreferencesViewPreferencesProvider.get(), this.sendingMessagesSettingsControllerProvider.get()));
    // StarInputPresenter takes the important message button brick only as Lazy.
    this.starInputPresenterProvider = DoubleCheck.provider(() -> new app.chat2.StarInputPresenter(DoubleCheck.lazy(this.importantMessageButtonBrickProvider), this.appMetricaReporterProvider.get(), this.sendingMessagesSettingsControllerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.sharedPreferencesSdkPreferencesProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideSdkPreferences(this.contextProvider.get()));
    // The SDK view preferences are derived from the context and the SDK preferences, so getting
    // them builds the SDK preferences first.
    this.sharedPreferencesSdkViewPreferencesProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideSdkViewPreferences(this.contextProvider.get(), this.sharedPreferencesSdkPreferencesProvider.get()));
    this.sendingSettingsPanelProvider = DoubleCheck.provider(() -> new app.input.SendingSettingsPanel(this.sharedPreferencesSdkViewPreferencesProvider.get(), this.sharedPreferencesViewPreferencesProvider.get(), this.scopeProviderProvider.get(), this.sendingMessagesSettingsControllerProvider.get(), this.mesixProvider.get()));
    // The attach panel is the only Lazy argument; every other input helper, drafts and sending
    // settings are built before the presenter.
    this.chatInputPresenterProvider = DoubleCheck.provider(() -> new app.chat.input.ChatInputPresenter(this.contextProvider.get(), this.fragmentScopeProvider.get(), this.messageComposeListenerProvider.get(), this.chatRequestActionsProvider.get(), this.inputPhasePresenterProvider.get(), this.inputUrlPreviewControllerProvider.get(), this.quotePresenterProvider.get(), this.inputTextControllerProvider.get(), DoubleCheck.lazy(this.attachPanelPresenterProvider), this.chatOpenArgumentsProvider.get(), this.draftRepositoryProvider.get(), this.stickerMenuControllerProvider.get(), this.voiceInputProviderProvider.get(), this.starInputPresenterProvider.get(), this.sendingMessagesSettingsControllerProvider.get(), this.sendingSettingsPanelProvider.get()));
    this.keyboarderProvider = DoubleCheck.provider(() -> app.input.InputModule.INSTANCE.provideKeyboarder(this.contextProvider.get()));
    this.stickerActionsProvider = DoubleCheck.provider(() -> new com.yandex.messaging.stickers.StickerActions(this.chatActionsProvider.get()));
    this.stickerStorageProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.storage.stickers.StickerStorage(this.appDatabaseProvider.get(), this.contextProvider.get()));
    this.stickerPacksFlowProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.storage.stickers.StickerPacksFlow(this.stickerStorageProvider.get(), this.coroutineDispatchersProvider.get()));
    this.emojiDrawableCacheProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.input.emojipanel.EmojiDrawableCacheFactory.newInstance(this.contextProvider.get()));
    this.stickerPreviewerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.stickers.StickerPreviewer(this.activityProvider.get(), this.imageManagerProvider.get(), this.emojiDrawableCacheProvider.get()));
    this.localPacksHolderProvider = DoubleCheck.provider(() -> new com.yandex.messaging.stickers.LocalPacksHolder(this.contextProvider.get(), this.stickerStorageProvider.get(), this.timeProviderProvider.get()));
    this.stickerPanelBrickProvider = DoubleCheck.provider(() -> new app.stickers.panel.StickerPanelBrick(this.activityProvider.get(), DoubleCheck.lazy(this.imageManagerProvider), this.sharedPreferencesSdkViewPreferencesProvider.get(), this.stickerPacksFlowProvider.get(), this.stickerPreviewerProvider.get(), this.localPacksHolderProvider.get()));
    this.emojiPanelProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.view.input.emojipanel.EmojiPanel(this.activityProvider.get(), this.sharedPreferencesSdkViewPreferencesProvider.get(), this.emojiDrawableCacheProvider.get()));
    // The sticker panel brick arrives as Lazy and the emoji panel as a provider, so building the
    // controller builds neither panel.
    this.stickerPanelControllerProvider = DoubleCheck.provider(() -> new app.input.StickerPanelController(this.activityProvider.get(), this.chatRequestProvider.get(), this.sharedPreferencesSdkViewPreferencesProvider.get(), this.stickerActionsProvider.get(), DoubleCheck.lazy(this.stickerPanelBrickProvider), this.emojiPanelProvider, this.fontProviderProvider.get(), this.appMetricaReporterProvider.get(), this.chatInfoFlowUseCase2Provider.get(), this.scopeProviderProvider.get()));
    this.chatStateMachineProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ChatStateMachine(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    // The status controller is read from the authorized component once and shared by
    // GetStatusByGuidUseCase.
    this.userStatusControllerProvider = DoubleCheck.provider(() -> this.authorizedComponentProvider.get().getUserStatusController());
    this.getStatusByGuidUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase(this.userStatusControllerProvider.get()));
    this.connectionStatusSourceProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ConnectionStatusSource(this.userComponentSchedulerProvider.get(), this.connectionTimingsProvider.get(), this.coroutineDispatchersProvider.get()));
    this.parentFlagExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideParentFlagExperiment(this.experimentsControllerProvider.get(), this.experimentConfigProvider.get()));
    // ObserveUserStatusUseCase takes the parent toggle as Lazy; ObserveUserStatusUseCase2 layers
    // it with status lookup, cached values, scoped flows and time.
    this.observeUserStatusUseCaseProvider = DoubleCheck.provider(() -> new app.statuses.ObserveUserStatusUseCase(this.coroutineDispatchersProvider.get(), this.cachedUserValueUseCaseProvider.get(), this.connectionStatusSourceProvider.get(), this.getStatusByGuidUseCaseProvider.get(), DoubleCheck.lazy(this.parentFlagExperimentProvider)));
    this.userScopedFlowProviderProvider = DoubleCheck.provider(() -> new app.di.factory2.UserScopedFlowProvider(this.userComponentSchedulerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.observeUserStatusUseCase2Provider = DoubleCheck.provider(() -> new app.statuses.ObserveUserStatusUseCase2(this.getStatusByGuidUseCaseProvider.get(), this.observeUserStatusUseCaseProvider.get(), this.cachedUserValueUseCaseProvider.get(), this.userScopedFlowProviderProvider.get(), this.coroutineDispatchersProvider.get(), this.timeProviderProvider.get()));
    this.getEmployeeInfoUseCaseProvider = DoubleCheck.provider(() -> new app.messaging.di.GetEmployeeInfoUseCase(this.coroutineDispatchersProvider.get(), this.userComponentSchedulerProvider.get()));
    this.participantsUseCaseProvider = DoubleCheck.provider(() -> new app.chat.admins.ParticipantsUseCase(this.cachedUserValueUseCaseProvider.get(), this.coroutineDispatchersProvider.get(), this.getEmployeeInfoUseCaseProvider.get(), this.experimentConfigProvider.get(), this.userComponentSchedulerProvider.get(), this.getChatInfoUseCaseProvider.get()));
    this.suggestDrawTrackerProvider = DoubleCheck.provider(() -> new mentions.SuggestDrawTracker(this.activityProvider.get(), this.appMetricaReporterProvider.get()));
    // The legacy toggle comes as Lazy; the status, participants, display name and input height
    // bindings are built first.
    this.mentionsSuggestBrickProvider = DoubleCheck.provider(() -> new mentions.MentionsSuggestBrick(this.activityProvider.get(), this.chatRequestProvider.get(), this.activeGapWorkflowResolverProvider.get(), this.chatStateMachineProvider.get(), this.observeUserStatusUseCase2Provider.get(), this.participantsUseCaseProvider.get(), DoubleCheck.lazy(this.legacyFlagExperimentProvider), this.userDisplayNameProviderProvider.get(), this.suggestDrawTrackerProvider.get(), this.chatInputHeightStateProvider.get()));
    this.builder4Provider = DoubleCheck.provider(() -> () -> { throw new UnsupportedOperationException("no plugin dependencies: the attachments plugin is not built"); });
    this.attachmentsPopupProvider = DoubleCheck.provider(() -> new com.yandex.messaging.attachments.AttachmentsPopup(this.activityProvider.get()));
    // The attachments popup is passed as a provider, so the system controller decides when to
    // build it.
    this.systemAttachmentsControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.attachments.SystemAttachmentsController(this.activityProvider.get(), this.scopeProviderProvider.get(), this.attachmentsPopupProvider, this.permissionRequesterProvider.get()));
    // AttachmentsModule receives the throwing attachments builder and a Lazy of the system
    // controller.
    this.attachmentsControllerProvider = DoubleCheck.provider(() -> com.yandex.messaging.attachments.AttachmentsController.AttachmentsModule.INSTANCE.provideAttachmentsController(this.builder4Provider.get(), DoubleCheck.lazy(this.systemAttachmentsControllerProvider)));
    this.authStarterBrickProvider = DoubleCheck.provider(() -> com.yandex.messaging.isolated.IsolatedModule2.INSTANCE.provideActivityNavigator(this.activityProvider.get()));
    this.authStorageProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.auth.AuthStorage());
    this.authApiProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.auth.AuthApi());
    // The auth starter factory joins the activity navigator, the authorization observable,
    // AuthStorage and AuthApi; ChannelInputBrick takes the same storage and API as Lazy.
    this.authStarterFactoryProvider = DoubleCheck.provider(() -> new app.auth2.BaseAuthStarter.AuthStarterFactory(this.authStarterBrickProvider.get(), this.authorizationObservableProvider.get(), this.authStorageProvider.get(), this.authApiProvider.get()));
    this.clipboardImageHandlerProvider = DoubleCheck.provider(() -> new app.input.ClipboardImageHandler(this.contextProvider.get(), this.clipboardControllerProvider.get(), this.messageComposeListenerProvider.get(), this.appMetricaReporterProvider.get()));
    this.richTextInputControllerProvider = DoubleCheck.provider(() -> new app.input.RichTextInputController(this.activityProvider.get(), this.spannableFormatterProvider.get(), this.richTextParserProvider.get(), this.styleTransformerProvider.get(), this.experimentConfigProvider.get()));
    // Text formatting uses the font provider and the rich text input controller, which shares the
    // parser and style transformer with input text handling.
    this.textFormattingCallbackProvider = DoubleCheck.provider(() -> new app.input.TextFormattingCallback(this.activityProvider.get(), this.fontProviderProvider.get(), this.richTextInputControllerProvider.get(), this.experimentConfigProvider.get()));
  }

  /**
   * Covers the chat input brick, join and channel input, the input controller, the DND warning,
   * organizations, the Veltevan UI, ChatTimelinePresenter, TimelineChatBrick and the analytics and
   * bot opener roots.
   */
  private void initialize5() {
    this.sendingMessagesSettingsExperimentProvider = DoubleCheck.provider(() -> com.yandex.messaging.profile.FeatureToggleModule.INSTANCE.provideSendingMessagesSettingsExperiment(this.experimentsControllerProvider.get()));
    // Quote presenter, attach panel, input text controller, star presenter and the sending
    // settings toggle arrive as Lazy; everything else, stickers, mentions and attachments
    // included, is built before the brick.
    this.chatInputBrickProvider = DoubleCheck.provider(() -> new app.chat.input.ChatInputBrick(this.chatInputViewProvider.get(), this.chatOpenArgumentsProvider.get(), this.activityProvider.get(), this.chatInputPresenterProvider.get(), this.chatInputHeightStateProvider.get(), DoubleCheck.lazy(this.attachPanelPresenterProvider), this.getChatInfoUseCaseProvider.get(), this.backendConfigProviderProvider.get(), this.messageComposeListenerProvider.get(), this.chatRequestProvider.get(), this.routerProvider.get(), DoubleCheck.lazy(this.quotePresenterProvider), this.permissionRequesterProvider.get(), this.keyboarderProvider.get(), DoubleCheck.lazy(this.inputTextControllerProvider), this.chatViewConfigProvider.get(), this.rateLimitFlowHandlerProvider.get(), this.appMetricaReporterProvider.get(), this.stickerPanelControllerProvider.get(), this.selectionPanelProvider.get(), this.mentionsSuggestBrickProvider.get(), this.voiceInputProviderProvider.get(), DoubleCheck.lazy(this.starInputPresenterProvider), this.mesixProvider.get(), this.experimentConfigProvider.get(), this.fragmentScopeProvider.get(), this.attachmentsControllerProvider.get(), this.authStarterFactoryProvider.get(), this.clipboardImageHandlerProvider.get(), this.textFormattingCallbackProvider.get(), this.richTextParserProvider.get(), this.sdkFeaturesProvider.get(), this.sendingSettingsPanelProvider.get(), this.sendingMessagesSettingsControllerProvider.get(), DoubleCheck.lazy(this.sendingMessagesSettingsExperimentProvider)));
    this.joinControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.chat.join.JoinController(this.chatRequestProvider.get(), this.chatActionsProvider.get()));
    this.joinButtonBrickProvider = DoubleCheck.provider(() -> com.yandex.messaging.input.bricks.JoinButtonBrickFactory.newInstance(this.activityProvider.get(), this.viewShownLoggerProvider.get(), this.selectionPanelProvider.get(), this.joinControllerProvider.get(), this.chatInputHeightStateProvider.get()));
    this.inviteHostsSettingsProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideInviteHostsSettings(this.messagingConfigurationProvider.get()));
    this.inviteLinkBuilderProvider = DoubleCheck.provider(() -> new messenger.hosts.InviteLinkBuilder(this.inviteHostsHandlerProvider.get(), this.inviteHostsSettingsProvider.get(), this.messengerEnvironmentProvider.get()));
    this.observeInviteLinkUseCaseProvider = DoubleCheck.provider(() -> new chat.request.ObserveInviteLinkUseCase(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get(), this.messengerEnvironmentProvider.get(), this.inviteHostsHandlerProvider.get(), this.inviteLinkBuilderProvider.get()));
    this.authorizedActionRunnerProvider = DoubleCheck.provider(() -> com.yandex.messaging.AuthorizedActionRunnerFactory.newInstance(this.authorizationObservableProvider.get()));
    this.chatRequestHolderProvider = DoubleCheck.provider(() -> app.chat.state.ChatRequestModule.INSTANCE.provideChatRequestHolder());
    this.chatListStateProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.storage.ChatListState());
    this.channelInputBrickProvider = DoubleCheck.provider(() -> new messenger.channelinput.ChannelInputBrick(this.activityProvider.get(), this.chatRequestProvider.get(), this.getChatInfoUseCaseProvider.get(), this.observeInviteLinkUseCaseProvider.get(), this.appMetricaReporterProvider.get(), this.authorizedActionRunnerProvider.get(), this.chatRequestHolderProvider.get(), DoubleCheck.lazy(this.authStorageProvider), DoubleCheck.lazy(this.authApiProvider), DoubleCheck.lazy(this.handlerMessengerLogicProvider), DoubleCheck.lazy(this.chatListStateProvider), this.routerProvider.get(), this.chatInputHeightStateProvider.get(), this.chatRequestActionsProvider.get(), this.viewShownLoggerProvider.get(), this.selectionPanelProvider.get()));
    // Every input brick and the chat presenter come as Lazy, so building the controller constructs
    // none of them; only InputStateController is fetched at once, and each brick is built the
    // first time the controller reads its Lazy.
    this.chatInputControllerProvider = DoubleCheck.provider(() -> new app.input.ChatInputController(this.activityProvider.get(), this.inputStateControllerProvider.get(), DoubleCheck.lazy(this.chatPresenterProvider), DoubleCheck.lazy(this.chatBrickProvider), DoubleCheck.lazy(this.inputBrickProvider), DoubleCheck.lazy(this.unblockInputBrickProvider), DoubleCheck.lazy(this.chatInputBrickProvider), DoubleCheck.lazy(this.joinButtonBrickProvider), DoubleCheck.lazy(this.channelInputBrickProvider), DoubleCheck.lazy(this.editBrickProvider)));
    this.dndWarningViewProvider = DoubleCheck.provider(() -> new app.chat.ui.DndWarningView(this.activityProvider.get()));
    this.displayNameFlowProviderProvider = DoubleCheck.provider(() -> new app.di.factory2.DisplayNameFlowProvider(this.coroutineDispatchersProvider.get(), this.userDisplayNameProviderProvider.get()));
    // The DND warning source takes the legacy toggle as Lazy; DndWarningBrick adds the view, input
    // height and logger.
    this.dndWarningSourceProvider = DoubleCheck.provider(() -> new app.statuses.DndWarningSource(this.activityProvider.get(), this.getStatusByGuidUseCaseProvider.get(), this.displayNameFlowProviderProvider.get(), DoubleCheck.lazy(this.legacyFlagExperimentProvider), this.chatRequestResolverProvider.get(), this.cachedUserValueUseCaseProvider.get()));
    this.logger2Provider = DoubleCheck.provider(() -> new app.statuses.Logger2());
    this.dndWarningBrickProvider = DoubleCheck.provider(() -> new app.chat.ui.DndWarningBrick(this.chatRequestProvider.get(), this.dndWarningViewProvider.get(), this.dndWarningSourceProvider.get(), this.chatInputHeightStateProvider.get(), this.logger2Provider.get()));
    this.personalInfoFlowUseCaseProvider = DoubleCheck.provider(() -> new app.di.factories3.PersonalInfoFlowUseCase(this.getPersonalInfoUseCaseProvider.get(), this.experimentConfigProvider.get()));
    // OrganizationFlagUseCase and OrganizationsBrick both read PersonalInfoFlowUseCase.
    this.organizationFlagUseCaseProvider = DoubleCheck.provider(() -> new app.chat.flows.OrganizationFlagUseCase(this.coroutineDispatchersProvider.get(), this.personalInfoFlowUseCaseProvider.get(), this.getCurrentOrganizationUseCaseProvider.get(), this.experimentConfigProvider.get(), this.getChatInfoUseCaseProvider.get()));
    this.organizationsAdapterProvider = DoubleCheck.provider(() -> new messenger.profile.ui.OrganizationsAdapter());
    this.organizationsBrickProvider = DoubleCheck.provider(() -> new messenger.profile.ui.OrganizationsBrick(this.activityProvider.get(), this.personalInfoFlowUseCaseProvider.get(), this.organizationsAdapterProvider.get(), this.avatarBitmapRendererProvider.get()));
    this.chatLookupUseCaseProvider = DoubleCheck.provider(() -> new app.chat.flows.ChatLookupUseCase(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    this.veltevanUiComponentProvider = DoubleCheck.provider(() -> app.messaging.ui.VeltevanController.VeltevanUiModule.INSTANCE.provideUiComponent(this.veltevanControllerProvider.get(), this.activityProvider.get()));
    // Alias: the ChatReporter is the TimelineAdapter from com.yandex.messaging.ui.timeline.
    this.chatReporterProvider = DoubleCheck.provider(() -> this.timelineAdapterProvider.get());
    this.veltevanBrickProviderProvider = DoubleCheck.provider(() -> app.messaging.ui.VeltevanController.VeltevanBrickModule.INSTANCE.provideBrickProvider(this.veltevanUiComponentProvider.get(), this.chatRequestProvider.get(), this.chatReporterProvider.get()));
    this.suggestBrickProvider = DoubleCheck.provider(() -> new suggest.SuggestBrick(this.activityProvider.get()));
    // Builds most of the screen's bricks before itself; only the two toolbar bricks come as Lazy.
    // It takes TimelineActions by instance, and TimelineActions holds a Lazy of this presenter.
    this.chatTimelinePresenterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.ChatTimelinePresenter(this.activityProvider.get(), this.chatRequestProvider.get(), this.chatTimelineLayoutProvider.get(), this.viewShownLoggerProvider.get(), this.routerProvider.get(), this.chatItemListenerProvider.get(), this.chatNotifyActionProvider.get(), this.chatOpenFailLayoutProvider.get(), this.chatBrickControllerProvider.get(), this.chatSearchToolbarProvider.get(), this.pinnedMessageBrickProvider.get(), this.chatTranslatorBrickProvider.get(), this.audioPlayerBrickProvider.get(), this.chatMetadataBrickProvider.get(), this.deleteMessageBrickProvider.get(), this.callIndicationBrick2Provider.get(), this.chatCallBrickProvider.get(), DoubleCheck.lazy(this.chatToolbarBrickProvider), DoubleCheck.lazy(this.timelineToolbarBrickProvider), this.joinBrickProvider.get(), this.chatInputControllerProvider.get(), this.dndWarningBrickProvider.get(), this.mentionsSuggestBrickProvider.get(), this.timelineActionsProvider.get(), this.inputRequiredActionsProvider.get(), this.organizationFlagUseCaseProvider.get(), this.organizationsBrickProvider.get(), this.chatLookupUseCaseProvider.get(), this.veltevanBrickProviderProvider.get(), this.suggestBrickProvider.get(), this.toolbarConfigProvider.get(), this.scopeProviderProvider.get(), this.veltevanUiComponentProvider.get(), this.remoteFlagExperimentProvider.get()));
    this.chatNotificationSubscriberProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.chat.ChatNotificationSubscriber(this.chatComponentManagerProvider.get()));
    // The dispatcher takes the logic looper only as Lazy.
    this.addRemoveUserDispatcherProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.AddRemoveUserDispatcher(DoubleCheck.lazy(this.looperMessengerLogicProvider)));
    this.pushSettingsReporterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.PushSettingsReporter(this.authorizationObservableProvider.get(), this.timeProviderProvider.get(), this.sharedPreferencesLogicPreferencesProvider.get(), this.sharedPreferencesSdkViewPreferencesProvider.get(), this.looperMessengerLogicProvider.get(), this.appMetricaReporterProvider.get()));
    this.moderatedChatFlowUseCaseProvider = DoubleCheck.provider(() -> new app.chat.admins.ModeratedChatFlowUseCase(this.getCurrentOrganizationUseCaseProvider.get(), this.getChatInfoUseCaseProvider.get(), this.cachedUserValueUseCaseProvider.get(), this.experimentConfigProvider.get(), this.messengerEnvironmentProvider.get()));
    // TimelineMenuPresenter takes ChatTimelinePresenter as Lazy, so building the menu presenter
    // does not build the chat presenter.
    this.timelineMenuPresenterProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.TimelineMenuPresenter(this.activityProvider.get(), this.callAvailabilityCheckerProvider.get(), this.timelineActionsProvider.get(), DoubleCheck.lazy(this.chatTimelinePresenterProvider), this.intentHandlerProvider.get(), this.intentProviderProvider.get(), this.timelineAdapterProvider.get(), this.callStarterProvider.get(), this.experimentConfigProvider.get()));
    this.unreadCountControllerProvider = DoubleCheck.provider(() -> new app.chat.files.UnreadCountController(this.chatRequestProvider.get(), this.getChatInfoUseCaseProvider.get()));
    this.timelineListenerDispatcherProvider = DoubleCheck.provider(() -> com.yandex.messaging.internal.view.timeline.TimelineListenerDispatcherFactory.newInstance());
    this.chatMentionsProviderProvider = DoubleCheck.provider(() -> new app.chat.ChatMentionsProvider(this.coroutineDispatchersProvider.get(), this.chatComponentManagerProvider.get()));
    // The fab controller joins layout, unread count, listener dispatcher, input height, tracker,
    // input state, mentions and the item listener.
    this.chatTimelineFabControllerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.ChatTimelineFabController(this.chatTimelineLayoutProvider.get(), this.unreadCountControllerProvider.get(), this.timelineListenerDispatcherProvider.get(), this.chatInputHeightStateProvider.get(), this.chatOpenTrackerProvider.get(), this.inputStateControllerProvider.get(), this.scopeProviderProvider.get(), this.experimentConfigProvider.get(), this.chatViewConfigProvider.get(), this.chatMentionsProviderProvider.get(), this.chatRequestProvider.get(), this.chatItemListenerProvider.get()));
    this.inputEditControllerProvider = DoubleCheck.provider(() -> new app.input.InputEditController());
    this.embeddedMiniAppContainerProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.EmbeddedMiniAppContainer(this.activityProvider.get(), this.chatTimelineLayoutProvider.get()));
    // Both mini-app containers receive their helpers as providers, so the module decides whether
    // to build them.
    this.miniAppContainerEmbeddedMiniappProvider = DoubleCheck.provider(() -> chatTimelineModule.provideEmbeddedMiniApp(this.experimentConfigProvider.get(), this.embeddedMiniAppContainerProvider));
    this.comicIdMapperProvider = DoubleCheck.provider(() -> new miniapp.ComicIdMapper(this.activityProvider.get()));
    this.miniAppContainerDialogMiniappProvider = DoubleCheck.provider(() -> chatTimelineModule.provideDialogMiniApp(this.experimentConfigProvider.get(), this.comicIdMapperProvider));
    this.miniAppMetadataRepositoryProvider = DoubleCheck.provider(() -> new app.chat.admins.MiniAppMetadataRepository(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get(), this.experimentConfigProvider.get()));
    this.chatMiniappsObserverProvider = DoubleCheck.provider(() -> new messaging.chat.miniapp.ChatMiniappsObserver(this.chatComponentManagerProvider.get(), this.miniAppMetadataRepositoryProvider.get(), this.coroutineDispatchersProvider.get(), this.experimentConfigProvider.get()));
    this.serverMessageTimelineUseCaseProvider = DoubleCheck.provider(() -> new com.yandex.messaging.internal.ServerMessageTimelineUseCase(this.chatComponentManagerProvider.get(), this.coroutineDispatchersProvider.get()));
    // Root of getTimelineView: its first get() constructs the layout, ChatTimelinePresenter and,
    // through them, most of this component's bindings, in argument order.
    this.timelineChatBrickProvider = DoubleCheck.provider(() -> new com.yandex.messaging.ui.timeline.TimelineChatBrick(this.activityProvider.get(), this.chatTimelineLayoutProvider.get(), this.chatTimelinePresenterProvider.get(), this.chatRequestProvider.get(), this.chatNotificationSubscriberProvider.get(), this.registrationControllerProvider.get(), this.chatOpenArgumentsProvider.get(), this.chatActionsProvider.get(), this.timelineActionsProvider.get(), this.addRemoveUserDispatcherProvider.get(), this.pushSettingsReporterProvider.get(), this.chatEventSourceProvider.get(), this.moderatedChatFlowUseCaseProvider.get(), this.chatControllerProvider.get(), this.ongoingMeetingChatControllerProvider.get(), this.veltevanStatusProvider.get(), this.timelineAdapterProvider.get(), this.timelineMenuPresenterProvider.get(), this.chatTimelineFabControllerProvider.get(), this.chatLinkOpenerProvider.get(), this.timelinePresenterProvider.get(), this.inputEditControllerProvider.get(), this.sendTimeProfilerProvider.get(), this.miniAppContainerEmbeddedMiniappProvider.get(), this.miniAppContainerDialogMiniappProvider.get(), this.experimentConfigProvider.get(), this.chatMiniappsObserverProvider.get(), this.serverMessageTimelineUseCaseProvider.get(), this.appMetricaReporterProvider.get()));
    this.identityProviderProvider = DoubleCheck.provider(() -> this.messengerSdkModuleProvider.get().getIdentityProvider());
    this.appServiceNameProvider = DoubleCheck.provider(() -> new app.alice.sdk.AppServiceName(this.contextProvider.get()));
    this.namedServiceProvider = DoubleCheck.provider(() -> com.yandex.messaging.sdk.SdkModule2.INSTANCE.provideSessionProvider(this.appServiceNameProvider.get()));
    // Client info combines the context, the SDK identity provider and the named service made from
    // the app's service name.
    this.clientInfoProviderProvider = DoubleCheck.provider(() -> new app.alice.sdk.ClientInfoProvider(this.contextProvider.get(), this.identityProviderProvider.get(), this.namedServiceProvider.get()));
    this.chatOpenEventReporterProvider = DoubleCheck.provider(() -> new app.bot.ChatOpenEventReporter(this.coroutineDispatchersProvider.get(), this.chatOpenArgumentsProvider.get(), this.chatComponentManagerProvider.get(), this.clientInfoProviderProvider.get(), this.moshiProvider.get()));
    // BotChatOpener joins ConnectionStatusSource with the chat open event reporter, which itself
    // uses the open arguments, the manager, client info and Moshi.
    this.botChatOpenerProvider = DoubleCheck.provider(() -> new app.bot.BotChatOpener(this.connectionStatusSourceProvider.get(), this.chatOpenEventReporterProvider.get()));
    this.analyticsStoreProvider = DoubleCheck.provider(() -> new com.yandex.messaging.analytics.AnalyticsStore(this.contextProvider.get(), this.appMetricaReporterProvider.get()));
  }

  private static <T> T throwing(String reason) {
    throw new UnsupportedOperationException(reason);
  }

  /**
   * Called only from builderProvider's lambda. It hands over providers, not values, so the holder
   * components resolve the same memoized bindings as the screen and build nothing until a holder
   * asks.
   */
  private TimelineViewHolderComponent.Builder viewHolderComponentBuilder() {
    return new TimelineViewHolderComponentImpl.Builder(this.appMetricaReporterProvider, this.routerProvider, this.authorizationObservableProvider, this.experimentConfigProvider, this.sendTimeProfilerProvider, this.fileProgressObservableProvider, this.chatComponentManagerProvider, this.fontProviderProvider, this.looperMessengerLogicProvider, this.backendConfigBridgeProvider, this.chatControllerProvider, this.coroutineDispatchersProvider, this.scopeProviderProvider, this.getChatInfoUseCaseProvider, this.chatMentionsProviderProvider, this.threadChatConfigProvider, this.spanFormatterFactoryProvider, this.userDisplayNameProviderProvider, this.fileIconResolverProvider, this.editableSpanHighlighterProvider, this.imageManagerProvider, this.contextProvider, this.userComponentSchedulerProvider, this.sharedPreferencesSdkPreferencesProvider, this.callAvailabilityCheckerProvider, this.messengerEnvironmentProvider, this.clipboardControllerProvider, this.profileCoroutineScopeProvider, this.chatUploadControllerProvider, this.activityProvider, this.chatActionsProvider, this.fileCacheManagerProvider, this.experimentsControllerProvider, this.appDatabaseProvider, this.authorizedComponentProvider, this.playerHolderProvider, this.messengerCacheStorageProvider, this.voiceFileLoaderProvider, this.sdkFeaturesProvider, this.fileSupportCheckerProvider, this.timelineOffsetCalculatorProvider, this.aiBotActionsAltExperimentProvider);
  }

  @Override
  public AnalyticsStore getAnalytics() {
    // First call builds AnalyticsStore from context and reporter; later calls return that
    // instance.
    return analyticsStoreProvider.get();
  }

  @Override
  public BotChatOpener getChatSessionHolder() {
    // First call builds ConnectionStatusSource, client info and the open event reporter before
    // BotChatOpener; later calls return the same opener.
    return botChatOpenerProvider.get();
  }

  @Override
  public AuthStarterBrick getChatSettings() {
    // Returns the memoized auth starter brick, the same one AuthStarterFactory was built with.
    return authStarterBrickProvider.get();
  }

  @Override
  public TimelineChatBrick getTimelineView() {
    // First call builds the whole timeline graph through TimelineChatBrick; later calls return the
    // same brick.
    return timelineChatBrickProvider.get();
  }

  /**
   * The voice messages' player, whose component (PlayerComponent, audio.playback.PlayerModule) is not written: the
   * holders keep it, and playing a voice message throws.
   */
  private static final class UnbuiltAudioPlayer implements audio.playback.AudioPlayer {
    /**
     * Builds a new exception on each call, so each failure's stack trace starts in unbuilt() under
     * the player method that was called.
     */
    private static UnsupportedOperationException unbuilt() {
      return new UnsupportedOperationException("no audio player: the player's component (PlayerComponent) is not written");
    }

    /**
     * Registration fails too, so a caller cannot even subscribe to this player.
     */
    @Override
    public void addListener(PlayerListener listener) {
      throw unbuilt();
    }

    @Override
    public void setState(audio.playback.AudioSource state) {
      throw unbuilt();
    }

    @Override
    public void removeListener(PlayerListener listener) {
      throw unbuilt();
    }

    @Override
    public void play(audio.playback.AudioSource source) {
      throw unbuilt();
    }

    /**
     * Throws instead of returning false, so polling the play state fails as well.
     */
    @Override
    public boolean isPlaying() {
      throw unbuilt();
    }

    @Override
    public void pause() {
      throw unbuilt();
    }
  }

  /** The message menu's component (a long press on a message), which is not written: building one throws. */
  private static final class MessageMenuBuilder implements MessageMenuComponent.Builder {
    /**
     * Ignores the factory and returns this, so chained calls reach build().
     */
    @Override
    public MessageMenuComponent.Builder factory(MessageMenuPresenter.Factory factory) {
      return this;
    }

    /**
     * Ignores the message reference; no state is kept between menus.
     */
    @Override
    public MessageMenuComponent.Builder ref(LocalMessageRef ref) {
      return this;
    }

    /**
     * Every chain of calls ends here and throws UnsupportedOperationException.
     */
    @Override
    public MessageMenuComponent build() {
      throw new UnsupportedOperationException("no message menu: the message menu's component is not written");
    }
  }
}
