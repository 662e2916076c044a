/*
 * Builds the per-chat objects of one chat for the signed-in user from three inputs: the stored
 * chat, the request that opened it, and the user's component, which supplies the shared cache
 * storage, database, connection, API and message builder. Most pieces sit behind DoubleCheck
 * providers, so each is built on its first get and the same instance comes back on every later
 * call. Providers call one another's get inside their lambdas, so the chat info source and the
 * chat messages built first are shared by everything built later. Accessors that call new
 * directly, rather than a provider, return a fresh object on each call. Those fresh objects are
 * still built over the shared cached pieces.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.chat.admins.MemberRightsProvider;
import app.messaging.factory.ChatApprovalSender;
import app.bot.BotMessageSender;
import features.Attachments;
import features.EventBus;
import app.factory.chat.MessageReactionsSync;
import features.VoiceMessages;
import app.chat.PersonalMentionsRepository;
import chat.messageops.ClearHistoryRequest;
import chat.messageops.UpdateFieldsRequest;
import messaging.chat.miniapp.ChatMiniappSource;
import app.chat.flows.ChatOrganizationsRepository;
import app.chat.data.MessagePoster;
import reactions.AudioDownloader;
import retry.RequestRetryPolicy;
import stickers.EmojiCatalog;
import stickers.StickerPacks;
import stickers.StickerSource;
import suggest.ChatTextSuggestController;
import app.di.factories.TranslationUpdates;
import upload.PendingAttachmentsCache;
import app.message.PendingSender;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.domain.poll.PollManager;
import com.yandex.messaging.internal.ChatEventDispatcher;
import com.yandex.messaging.internal.ChatTimelineObserverFactory;
import com.yandex.messaging.internal.authorized.BotRequestHandler;
import com.yandex.messaging.internal.authorized.ChatAdminManager;
import com.yandex.messaging.internal.authorized.ChatAdminRoles;
import com.yandex.messaging.internal.authorized.ChatAdminsController;
import com.yandex.messaging.internal.authorized.ChatInfoUpdater;
import com.yandex.messaging.internal.authorized.ChatMembersController;
import com.yandex.messaging.internal.authorized.ChatStore;
import com.yandex.messaging.internal.authorized.ChatTimestampSaver;
import com.yandex.messaging.internal.authorized.ChatUserUpdater;
import com.yandex.messaging.internal.authorized.FilesDownloaderWrapper;
import com.yandex.messaging.internal.authorized.RevokeInviteLinkController;
import com.yandex.messaging.internal.authorized.chat.calls.CallingMessageHandler;
import com.yandex.messaging.internal.authorized.chat.calls.CallsController;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsController;
import com.yandex.messaging.internal.backendconfig.ChatBackendConfigReader;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;
import com.yandex.messaging.MoshiModule;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.AuthorizedComponentImpl;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector;
import com.yandex.messaging.internal.net.monitoring.StatsCollectorFactory;
import com.yandex.messaging.protojson.ProtoJsonMapper;
import com.yandex.messaging.sdk.StandInAppMetricaReporter;

import android.os.Looper;

import app.message.PendingMessageSender;
import app.report.ReportSender;
import experiments.ExperimentConfig;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * One chat's component, written in the shape Dagger gives it (no annotation processor runs here): made by the user
 * component's chat request manager for a stored chat and the request that opened it, it takes what the chat needs
 * from the user's component. The members that nothing on the chat's way reaches, and those that need what the user's
 * component does not hand out, throw with the reason.
 */
public final class ChatComponent2Impl implements ChatComponent2 {
  /**
   * The user's component, held for the whole life of this chat component; every getter called on
   * it below returns that user's shared object, so all chats of the user read and write the same
   * storage and connection.
   */
  private final AuthorizedComponentImpl authorized;
  private final android.content.Context context;
  private final Looper logicLooper;
  /**
   * Handed unchanged to the history refresher, the message search, the miniapp source, the info
   * refresher and the metadata source, so their coroutine work runs on the user's dispatchers.
   */
  private final app.factories.CoroutineDispatchers dispatchers;
  /**
   * The same reporter goes to the history callbacks, the bot message sender and each event logger
   * built here, so their events share one sink.
   */
  private final com.yandex.messaging.AppMetricaReporter analytics;
  /**
   * One controller serves both getScrollState and chatNotifier, so pins that ServerMessageHandler
   * passes through getScrollState reach the controller that the ref observer also watches.
   */
  private final Provider<PinnedMessageController> pinnedMessageControllerProvider;
  private final Provider<CallsController> callsControllerProvider;
  /**
   * ServerMessageHandler calls typingTracker().startTyping for each typing notice; because the
   * provider caches, every notice for this chat lands on one tracker and its timing state.
   */
  private final Provider<TypingTracker> typingTrackerProvider;
  private final Provider<TypingNotifier> typingNotifierProvider;
  private final Provider<PendingAttachmentsCache> pendingAttachmentsProvider;
  /**
   * A field initializer, so it exists before the constructor body runs; the dispatcher takes no
   * arguments and is made once, on the first networkSettings call.
   */
  private final Provider<ChatEventDispatcher> chatEventDispatcherProvider =
      DoubleCheck.provider(ChatEventDispatcher::new);
  private final Provider<MessageTextResolver> messageTextResolverProvider;
  private final Provider<MessageReactionsSync> reactionsSyncProvider;
  /**
   * Built with no arguments on the first voiceMessages call and reused afterwards.
   */
  private final Provider<VoiceMessages> voiceMessagesProvider = DoubleCheck.provider(VoiceMessages::new);
  private final Provider<StickerPacks> stickerPacksProvider;
  private final Provider<PersonalMentionsRepository> personalMentionsProvider;
  private final Provider<RateLimitSource> rateLimitSourceProvider;
  /**
   * The stored chat every per-chat piece is built over; deepSyncChatNotificationController also
   * reads its chat id and internal id.
   */
  private final PersistentChat chat;
  /**
   * Passed to the chat info source and to the calls controller, so both see the request that
   * opened this chat.
   */
  private final ChatRequest request;

  /**
   * The chat's own pieces: its info, its stored history and timeline, the history pages it loads and the sender of
   * its messages; each made once, on first use.
   */
  private final Provider<ChatInfoSource> chatInfoSourceProvider;
  /**
   * chatListSource and historyRequests both return this one instance, and the timeline factory,
   * the history loader, the pending sender, the refresher and the ref observer all read it too.
   */
  private final Provider<ChatMessages> chatMessagesProvider;
  private final Provider<ChatTimelineObserverFactory> timelineObserverFactoryProvider;
  /**
   * Shared by historyLoader() and by the server message loader, which receives this instance
   * rather than a copy of it.
   */
  private final Provider<HistoryLoader> historyLoaderProvider;
  private final Provider<PendingSender> pendingSenderProvider;
  /**
   * timeProvider and uptimeClock both return this same instance.
   */
  private final Provider<TranslationUpdates> translationUpdatesProvider;
  private final Provider<ChatSuggestFetcher> suggestFetcherProvider;
  /**
   * Returned by messageEditor as a MentionEditFormatter.
   */
  private final Provider<ChatHistoryRefresher> historyRefresherProvider;
  /**
   * Returned by chatPresenter; building it also builds the history loader and the message text
   * resolver if neither exists yet.
   */
  private final Provider<ServerMessageLoader> serverMessageLoaderProvider;

  /**
   * The history loader's timings: the messenger's performance reports go nowhere (ReportSender is a stand-in that
   * drops them), so the collector's reports are dropped as well.
   */
  private final Provider<NetworkStatsCollector> statsCollectorProvider = DoubleCheck.provider(() ->
      StatsCollectorFactory.provideStatsCollector(
          new ReportSender(() -> 0, new OkHttpClient(), new ProtoJsonMapper(MoshiModule.provideMoshi()),
              MoshiModule.provideMoshi(), "", 0, () -> null),
          new LifecycleDispatcher(DoubleCheck.lazy(Looper::myLooper))));

  /**
   * Stores the arguments and wires the providers, but builds no piece here. The lambdas read the
   * provider fields only when they run, so the order of the assignments below does not limit which
   * provider may use which. No provider may be asked for a value until the constructor has
   * returned.
   */
  public ChatComponent2Impl(AuthorizedComponentImpl authorized, android.content.Context context, Looper logicLooper,
      app.factories.CoroutineDispatchers dispatchers, com.yandex.messaging.AppMetricaReporter analytics,
      PersistentChat chat, ChatRequest request) {
    this.authorized = authorized;
    this.context = context;
    this.logicLooper = logicLooper;
    this.dispatchers = dispatchers;
    this.analytics = analytics;
    this.chat = chat;
    this.request = request;
    // The chat's info over the user's cache storage; the reactions sync, the pinned controller,
    // the history loader, the pending sender, the server message loader and the metadata source
    // all take this one instance.
    this.chatInfoSourceProvider = DoubleCheck.provider(() ->
        new ChatInfoSource(chat, request, authorized.getCacheStorage()));
    this.personalMentionsProvider = DoubleCheck.provider(() ->
        new PersonalMentionsRepository(chat, authorized.getAppDatabase(), logicLooper));
    // The rate limit source gets a lifecycle dispatcher of its own over the logic looper, not the
    // one the user component's pieces share.
    this.rateLimitSourceProvider = DoubleCheck.provider(() ->
        new RateLimitSource(new LifecycleDispatcher(DoubleCheck.lazy(() -> logicLooper))));
    this.callsControllerProvider = DoubleCheck.provider(() -> new CallsController(request));
    // The Handler is bound to the logic looper, so the tracker's delayed callbacks run on the
    // logic thread.
    this.typingTrackerProvider = DoubleCheck.provider(() ->
        new TypingTracker(chat, new android.os.Handler(logicLooper), new app.common.TimeProvider()));
    // Typing notices go out through the user's connection holder; the notifier's Handler is bound
    // to the logic looper, like the tracker's.
    this.typingNotifierProvider = DoubleCheck.provider(() ->
        new TypingNotifier(new android.os.Handler(logicLooper), new app.common.TimeProvider(), chat,
            authorized.getConnectionHolder()));
    this.pendingAttachmentsProvider = DoubleCheck.provider(() ->
        new PendingAttachmentsCache(authorized.getAppDatabase(), logicLooper));
    this.messageTextResolverProvider = DoubleCheck.provider(() ->
        new MessageTextResolver(chat, authorized.getAppDatabase(), authorized.getCacheStorage(),
            MoshiModule.provideMoshi()));
    // Asking for the reactions sync first builds the chat info source and the message text
    // resolver if they are not there yet.
    this.reactionsSyncProvider = DoubleCheck.provider(() ->
        new MessageReactionsSync(authorized.getConnection(), chatInfoSourceProvider.get(),
            messageTextResolverProvider.get(), new app.factory.chat.CallPhoneDirectiveHandler()));
    // The sticker packs that a chat's bundle names are the user's, which no sticker sync of the user component keeps:
    // the chat holds the last bundle handed to it, and its reader keeps nothing registered.
    this.stickerPacksProvider = DoubleCheck.provider(() -> new StickerPacks() {
      // Replaced by each handle call; only the last bundle given is held.
      private android.os.Bundle bundle;

      @Override
      public void handle(android.os.Bundle bundle) {
        this.bundle = bundle;
      }

      @Override
      public subscriptions.Subscription2 subscribe() {
        return subscriptions.Subscription2.EMPTY;
      }
    });
    // The repetitive call factory and the controller itself both use the user's connection; the
    // controller also reads the shared chat info source and the database.
    this.pinnedMessageControllerProvider = DoubleCheck.provider(() ->
        new PinnedMessageController(authorized.getConnection(),
            new app.alice.encoding.RepetitiveCallFactory(authorized.getConnection()), chatInfoSourceProvider.get(),
            authorized.getAppDatabase()));
    this.chatMessagesProvider = DoubleCheck.provider(() ->
        new ChatMessages(chat, authorized.getCacheStorage(), authorized.getMessageBuilder()));
    this.timelineObserverFactoryProvider = DoubleCheck.provider(() ->
        new ChatTimelineObserverFactory(chat, authorized.getCacheStorage(), chatMessagesProvider.get()));
    // The chat messages and the stats collector go in as DoubleCheck.lazy wrappers, so neither is
    // built until the loader first asks for it. A lazy over a cached provider still yields that
    // provider's single instance.
    this.historyLoaderProvider = DoubleCheck.provider(() ->
        new HistoryLoader(chatInfoSourceProvider.get(), authorized.getCacheStorage(), authorized.getConnection(),
            DoubleCheck.lazy(chatMessagesProvider), DoubleCheck.lazy(statsCollectorProvider),
            new MaxVisibleLinesProvider(), new StandInAppMetricaReporter()));
    this.pendingSenderProvider = DoubleCheck.provider(() ->
        new PendingMessageSender(chatInfoSourceProvider.get(), authorized.getConnection(), chatMessagesProvider.get(),
            authorized.getCacheStorage(), authorized.getMessageBuilder(), authorized.getUserCredentials()));
    this.translationUpdatesProvider = DoubleCheck.provider(() ->
        new TranslationUpdates(chat, authorized.getConnection()));
    this.suggestFetcherProvider = DoubleCheck.provider(() ->
        new ChatSuggestFetcher(chat, authorized.getSuggestUsersRepository()));
    // The block builds its pieces in order: history loader and text resolver through their
    // providers, then the callbacks and the gap detector.
    this.serverMessageLoaderProvider = DoubleCheck.provider(() -> {
      // The callbacks and the gap detector receive this single line provider, so both work from
      // the same visible-line limits; the history loader holds a separate one.
      MaxVisibleLinesProvider lines = new MaxVisibleLinesProvider();
      return new ServerMessageLoader(historyLoaderProvider.get(), messageTextResolverProvider.get(),
          new ChatHistoryCallbacks(chatInfoSourceProvider.get(), authorized.getConnection(), logicLooper,
              authorized.getCacheStorage(), chat, lines, analytics),
          new GapDetector(authorized.getCacheStorage(), authorized.getAppDatabase(), chat,
              new com.yandex.messaging.internal.storage.MessagesRangeReader(), lines));
    });
    // The refresher's chat messages also go in as a Lazy, so building the refresher alone does not
    // build them.
    this.historyRefresherProvider = DoubleCheck.provider(() ->
        new ChatHistoryRefresher(chat, authorized.getAppDatabase(), authorized.getCacheStorage(),
            authorized.getConnection(), DoubleCheck.lazy(chatMessagesProvider), dispatchers));
  }

  /**
   * Returns a new search object on every call, with a new experiment config and a new reporter
   * each time. The chat info source and the chat messages it wraps are the cached ones.
   */
  @Override
  public ChatMessageSearch chatService() {
    return new ChatMessageSearch(authorized.getMessagingApi(), chatInfoSourceProvider.get(), chatMessagesProvider.get(),
        authorized.getCacheStorage(), new ExperimentConfig(), dispatchers,
        authorized.getMessageBuilder(),
        new analytics.RtmReporter(new analytics.EventLogger(analytics), analytics));
  }

  @Override
  public MessageTextResolver draftStore() {
    return messageTextResolverProvider.get();
  }

  /**
   * Builds a new BackendConfig and a new reader on every call. Only isReactionsEnabled depends on
   * the config, reading its reactionsEnabled field; the other three answers are fixed in the code.
   */
  @Override
  public ChatBackendConfigReader backendConfig() {
    // The backend's settings as the messenger starts with them: no restriction of a feature to some chats.
    com.yandex.messaging.core.net.entities.BackendConfig config = new com.yandex.messaging.core.net.entities.BackendConfig();
    return new com.yandex.messaging.internal.backendconfig.ChatBackendConfigReader() {
      @Override
      public boolean isReactionsEnabled() {
        return config.reactionsEnabled;
      }

      @Override
      public boolean isTitleEnabled() {
        return false;
      }

      @Override
      public boolean isFavoritesEnabled() {
        return true;
      }

      @Override
      public boolean isInviteUnavailable() {
        return false;
      }
    };
  }

  /**
   * Each accessor that throws does so on every call, and the exception is unchecked, so a caller
   * compiles without handling it and fails only when it reaches the call.
   */
  @Override
  public ChatSyncFlow chatSettings() {
    throw new UnsupportedOperationException("no chatSettings: nothing on the chat's way reaches it");
  }

  /**
   * Gives the cached TypingNotifier, the same one every time.
   */
  @Override
  public TypingNotifier contactSearch() {
    return typingNotifierProvider.get();
  }

  @Override
  public ServerMessageLoader chatPresenter() {
    return serverMessageLoaderProvider.get();
  }

  @Override
  public PersonalMentionsRepository chatRepository() {
    return personalMentionsProvider.get();
  }

  @Override
  public ScrollState scrollState() {
    throw new UnsupportedOperationException("no scrollState: nothing on the chat's way reaches it");
  }

  @Override
  public BotRequestHandler authorizedComponent() {
    throw new UnsupportedOperationException("no authorizedComponent: nothing on the chat's way reaches it");
  }

  @Override
  public ChatInfoSource chatInfoSource() {
    return chatInfoSourceProvider.get();
  }

  @Override
  public Attachments attachments() {
    throw new UnsupportedOperationException("no attachments: nothing on the chat's way reaches it");
  }

  @Override
  public ChatAdminManager syncState() {
    throw new UnsupportedOperationException("no syncState: nothing on the chat's way reaches it");
  }

  @Override
  public ComplaintSender chatLauncher() {
    throw new UnsupportedOperationException("no chatLauncher: nothing on the chat's way reaches it");
  }

  /**
   * A new BotMessageSender on every call, all of them over the same chat, connection and database.
   */
  @Override
  public BotMessageSender pushNotifications() {
    return new app.bot.BotMessageSender(chat, authorized.getConnection(), MoshiModule.provideMoshi(), analytics,
        authorized.getAppDatabase());
  }

  @Override
  public ReadMarkerUpdater featureFlags() {
    throw new UnsupportedOperationException("no featureFlags: nothing on the chat's way reaches it");
  }

  /**
   * The same ChatMessages instance that historyRequests returns.
   */
  @Override
  public ChatMessages chatListSource() {
    return chatMessagesProvider.get();
  }

  @Override
  public ChatHistoryLoader pushRegistry() {
    throw new UnsupportedOperationException("no pushRegistry: nothing on the chat's way reaches it");
  }

  @Override
  public ChatParticipantsLoader messageDrafts() {
    throw new UnsupportedOperationException("no messageDrafts: nothing on the chat's way reaches it");
  }

  @Override
  public MessageSharer messageFormatterProvider() {
    throw new UnsupportedOperationException("no messageFormatterProvider: nothing on the chat's way reaches it");
  }

  @Override
  public CallsController callsComponent() {
    return callsControllerProvider.get();
  }

  @Override
  public ChatTimelineObserverFactory localSettings() {
    // The factory is cached, so every timeline observer this chat makes comes from one factory
    // over the shared chat messages.
    return timelineObserverFactoryProvider.get();
  }

  @Override
  public ChatDescriptionFlow sendQueue() {
    throw new UnsupportedOperationException("no sendQueue: nothing on the chat's way reaches it");
  }

  @Override
  public ClearHistoryRequest reactionsState() {
    throw new UnsupportedOperationException("no reactionsState: nothing on the chat's way reaches it");
  }

  @Override
  public EmojiCatalog emojiCatalog() {
    throw new UnsupportedOperationException("no emojiCatalog: nothing on the chat's way reaches it");
  }

  @Override
  public ChatAdminRoles chatAdminRoles() {
    throw new UnsupportedOperationException("no chatAdminRoles: nothing on the chat's way reaches it");
  }

  @Override
  public MemberRightsProvider mediaLoader() {
    throw new UnsupportedOperationException("no mediaLoader: nothing on the chat's way reaches it");
  }

  /**
   * Gives the cached rate limit source together with its own lifecycle dispatcher.
   */
  @Override
  public RateLimitSource chatDetailsComponent() {
    return rateLimitSourceProvider.get();
  }

  @Override
  public TranslationUpdates timeProvider() {
    return translationUpdatesProvider.get();
  }

  @Override
  public ChatAdminsController chatAdminsController() {
    throw new UnsupportedOperationException("no chatAdminsController: nothing on the chat's way reaches it");
  }

  @Override
  public ChatInfoUpdater connectionState() {
    throw new UnsupportedOperationException("no connectionState: nothing on the chat's way reaches it");
  }

  @Override
  public ChatEventDispatcher networkSettings() {
    return chatEventDispatcherProvider.get();
  }

  @Override
  public AudioPlayer audioPlayer() {
    throw new UnsupportedOperationException("no audioPlayer: nothing on the chat's way reaches it");
  }

  /**
   * Returns the chat given to the constructor, not a copy read again from storage.
   */
  @Override
  public PersistentChat persistentChat() {
    return chat;
  }

  @Override
  public ChatMembersController chatMembersController() {
    throw new UnsupportedOperationException("no chatMembersController: nothing on the chat's way reaches it");
  }

  @Override
  public RestrictionsController restrictions() {
    throw new UnsupportedOperationException("no restrictions: nothing on the chat's way reaches it");
  }

  @Override
  public MessagePoster pinnedMessages() {
    throw new UnsupportedOperationException("no pinnedMessages: nothing on the chat's way reaches it");
  }

  @Override
  public ThreadRouter getThreadRouter() {
    throw new UnsupportedOperationException("no getThreadRouter: nothing on the chat's way reaches it");
  }

  @Override
  public ChatOrganizationsRepository analyticsLogger() {
    throw new UnsupportedOperationException("no analyticsLogger: the chat's organizations need the messenger's preferences and coroutine dispatchers, which the user component does not hand out");
  }

  @Override
  public VoiceRecorder voiceRecorder() {
    throw new UnsupportedOperationException("no voiceRecorder: nothing on the chat's way reaches it");
  }

  @Override
  public ChatApprovalSender emojiProvider() {
    throw new UnsupportedOperationException("no emojiProvider: nothing on the chat's way reaches it");
  }

  @Override
  public MentionEditFormatter messageEditor() {
    return historyRefresherProvider.get();
  }

  @Override
  public ChatVisibilityHandler messageSender() {
    throw new UnsupportedOperationException("no messageSender: nothing on the chat's way reaches it");
  }

  @Override
  public ChatStore chatStore() {
    throw new UnsupportedOperationException("no chatStore: nothing on the chat's way reaches it");
  }

  @Override
  public TranslationUpdates uptimeClock() {
    return translationUpdatesProvider.get();
  }

  @Override
  public EventBus chatEventsBus() {
    throw new UnsupportedOperationException("no chatEventsBus: nothing on the chat's way reaches it");
  }

  /**
   * A new miniapp source per call; each follows the user's storage change notifier and reads the
   * shared cache storage.
   */
  @Override
  public ChatMiniappSource notificationsBuilder() {
    return new messaging.chat.miniapp.ChatMiniappSource(authorized.getStorageChangeNotifier(),
        authorized.getCacheStorage(), chat, dispatchers);
  }

  @Override
  public ChatMessageSender chatDraftPersister() {
    throw new UnsupportedOperationException("no chatDraftPersister: nothing on the chat's way reaches it");
  }

  @Override
  public ChatTextSuggestController linkPreviewer() {
    throw new UnsupportedOperationException("no linkPreviewer: nothing on the chat's way reaches it");
  }

  @Override
  public ChatSuggestFetcher mentionSuggest() {
    return suggestFetcherProvider.get();
  }

  @Override
  public ChatTimestampSaver locationSharing2() {
    throw new UnsupportedOperationException("no locationSharing2: nothing on the chat's way reaches it");
  }

  @Override
  public ChatMessages historyRequests() {
    // The same ChatMessages instance that chatListSource returns.
    return chatMessagesProvider.get();
  }

  @Override
  public PendingAttachmentsCache linkGeneratorProvider() {
    return pendingAttachmentsProvider.get();
  }

  @Override
  public StickerPacks stickerPacks() {
    return stickerPacksProvider.get();
  }

  /**
   * A new observer per call, but each one is built over the cached chat messages and the cached
   * pinned-message controller.
   */
  @Override
  public ServerMessageRefObserver chatNotifier() {
    return new ServerMessageRefObserver(chatMessagesProvider.get(), pinnedMessageControllerProvider.get());
  }

  @Override
  public HistoryLoader historyLoader() {
    return historyLoaderProvider.get();
  }

  @Override
  public InviteHashObserver forwardController() {
    throw new UnsupportedOperationException("no forwardController: the invite hash reads the messenger's database (AppDatabase) and its storage change notifier, which the user component does not hand out");
  }

  @Override
  public CallingMessageHandler callingMessageSenderProvider() {
    throw new UnsupportedOperationException("no callingMessageSenderProvider: nothing on the chat's way reaches it");
  }

  @Override
  public LocationSharing locationSharing() {
    throw new UnsupportedOperationException("no locationSharing: nothing on the chat's way reaches it");
  }

  /**
   * The user component's cache storage, which every chat of that user shares; writes through it
   * are seen by all of them.
   */
  @Override
  public MessengerCacheStorage messengerCacheStorage() {
    return authorized.getCacheStorage();
  }

  @Override
  public ChatSpamFlowProvider spamSuggestFlow() {
    throw new UnsupportedOperationException("no spamSuggestFlow: the spam suggest follows the storage change notifier, which the user component does not hand out");
  }

  @Override
  public FeatureFlagConfig chatSyncService() {
    throw new UnsupportedOperationException("no chatSyncService: nothing on the chat's way reaches it");
  }

  @Override
  public MessageSubscriber userCache() {
    throw new UnsupportedOperationException("no userCache: nothing on the chat's way reaches it");
  }

  @Override
  public ChatUpdatesProvider chatSyncService2() {
    throw new UnsupportedOperationException("no chatSyncService2: the chat's updates read the messenger's database (AppDatabase) and its storage change notifier, which the user component does not hand out");
  }

  /**
   * The cached tracker that ServerMessageHandler drives; see the typing tracker field.
   */
  @Override
  public TypingTracker typingTracker() {
    return typingTrackerProvider.get();
  }

  @Override
  public ChatUpdateDispatcher chatUpdateDispatcher() {
    throw new UnsupportedOperationException("no chatUpdateDispatcher: nothing on the chat's way reaches it");
  }

  @Override
  public ChatUserUpdater chatMuteState() {
    throw new UnsupportedOperationException("no chatMuteState: nothing on the chat's way reaches it");
  }

  @Override
  public PersonalMentionIdsProvider threadlessRepository() {
    throw new UnsupportedOperationException("no threadlessRepository: nothing on the chat's way reaches it");
  }

  @Override
  public RequestRetryPolicy phoneRequestRetryPolicy() {
    throw new UnsupportedOperationException("no phoneRequestRetryPolicy: nothing on the chat's way reaches it");
  }

  @Override
  public MessageReactionsSync chatEvents() {
    // The cached reactions sync, built on first use over the chat info source and the text
    // resolver.
    return reactionsSyncProvider.get();
  }

  @Override
  public UpdateFieldsRequest reactionCounter() {
    throw new UnsupportedOperationException("no reactionCounter: nothing on the chat's way reaches it");
  }

  @Override
  public FilesDownloaderWrapper authorizedUser() {
    throw new UnsupportedOperationException("no authorizedUser: nothing on the chat's way reaches it");
  }

  @Override
  public VoiceMessages voiceMessages() {
    return voiceMessagesProvider.get();
  }

  @Override
  public AudioDownloader serverMessageRefProvider() {
    throw new UnsupportedOperationException("no serverMessageRefProvider: nothing on the chat's way reaches it");
  }

  @Override
  public ExperimentData experiments() {
    throw new UnsupportedOperationException("no experiments: nothing on the chat's way reaches it");
  }

  @Override
  public PollManager pollManager() {
    throw new UnsupportedOperationException("no pollManager: nothing on the chat's way reaches it");
  }

  @Override
  public RevokeInviteLinkController chatSettingsStore() {
    throw new UnsupportedOperationException("no chatSettingsStore: nothing on the chat's way reaches it");
  }

  /**
   * The pinned-message controller; ServerMessageHandler calls onPinMessage on what this returns.
   */
  @Override
  public PinnedMessageController getScrollState() {
    return pinnedMessageControllerProvider.get();
  }

  @Override
  public ChatDraftStore draftStore2() {
    throw new UnsupportedOperationException("no draftStore2: nothing on the chat's way reaches it");
  }

  @Override
  public StickerSource stickerSource() {
    throw new UnsupportedOperationException("no stickerSource: nothing on the chat's way reaches it");
  }

  /**
   * The lambda cancels by the pair of tag and id, with the chat id as the tag and the internal id
   * narrowed to int. The cast keeps only the low 32 bits, so an internal id of 4294967301 (2^32 +
   * 5) cancels the id 5 under that tag.
   */
  @Override
  public notifications.DeepSyncChatNotificationController deepSyncChatNotificationController() {
    // The chat's notification, posted under the chat's id, is taken down once the chat is open.
    return () -> androidx.core.app.NotificationManagerCompat.from(context)
        .cancel(chat.getChatId(), (int) chat.getChatInternalId());
  }

  /**
   * A new metadata source and a new ChatInfoRefresher on each call; the chat info source they read
   * is the cached one.
   */
  @Override
  public ChatMetadataSource getScreenContext() {
    return new ChatMetadataSource(authorized.getStorageChangeNotifier(), authorized.getCacheStorage(),
        chatInfoSourceProvider.get(), chat,
        new com.yandex.messaging.internal.authorized.ChatInfoRefresher(dispatchers, authorized.getCacheStorage(),
            authorized.getMessagingApi(), chat, new analytics.EventLogger(analytics), authorized.getAppDatabase()),
        authorized.getUserDataRepository(), dispatchers, new ExperimentConfig());
  }

  /**
   * The cached PendingMessageSender, returned as a PendingSender; its first build also builds the
   * chat info source and the chat messages.
   */
  @Override
  public PendingSender getResponse() {
    return pendingSenderProvider.get();
  }

  @Override
  public com.yandex.messaging.internal.authorized.chat.calls.CallEventReporter userPresence() {
    throw new UnsupportedOperationException("no userPresence: nothing on the chat's way reaches it");
  }

}
