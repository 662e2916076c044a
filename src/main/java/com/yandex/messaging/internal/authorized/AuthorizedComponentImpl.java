/*
 * Builds the signed-in user's object graph by hand from memoizing Dagger providers. The
 * constructor only records how to make each object; each provided object is created on its first
 * get, then reused by every later caller. Providers reach one another through the getters or
 * provider fields inside their lambdas, so objects are created in the order they are first used,
 * not the order they are declared. Lazy handles break the cycles among the sync controller, the
 * connection made from it, the chat create controller and the user status controller, because a
 * lazy handle resolves only when it is used. Per-user preference files carry the user's guid in
 * their names, and the databases live under the profile's directory.
 */
package com.yandex.messaging.internal.authorized;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.MoshiModule;
import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.BackendCompatibilityMonitor;
import com.yandex.messaging.internal.auth.RegistrationController;
import com.yandex.messaging.internal.net.ApiCallFactory;
import com.yandex.messaging.internal.net.DeviceInfoProvider;
import com.yandex.messaging.internal.net.Indents;
import com.yandex.messaging.internal.net.FileCache;
import com.yandex.messaging.internal.net.FileCallFactory;
import com.yandex.messaging.internal.net.NetworkClient2;
import com.yandex.messaging.internal.net.UserAgentFactory;
import com.yandex.messaging.internal.net.file.DiskFileCache;
import com.yandex.messaging.internal.net.file.FileCacheManager;
import com.yandex.messaging.internal.net.file.FileDownloadAnalytics;
import com.yandex.messaging.internal.net.file.FileProgressObservableFactory;
import com.yandex.messaging.internal.net.monitoring.StatsCollectorFactory;
import com.yandex.messaging.sdk.MessagingConfiguration;
import analytics.EventLogger;
import analytics.RtmReporter;
import app.report.ReportSender;
import config2.MessengerNetworkClientConfig;
import experiments.ExperimentConfig;
import com.yandex.messaging.internal.net.RequestId;
import messenger.hosts.HostResolver;
import okhttp3.OkHttpClient;
import com.yandex.messaging.AppMetricaIdentifiers;
import com.yandex.messaging.contacts.sync.SyncContactController;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.AppDatabaseRoom;
import com.yandex.messaging.internal.ChatIdUtils;
import com.yandex.messaging.internal.authorized.sync.MessageHistorySyncer;
import com.yandex.messaging.internal.net.ImageRequestBodyFactory;
import com.yandex.messaging.internal.view.timeline.BotActionAnalytics;
import com.yandex.messaging.internal.ListenerRegistry;
import com.yandex.messaging.internal.UserCredentials2;
import com.yandex.messaging.internal.auth.StateFlow;
import com.yandex.messaging.internal.authorized.calls.ActiveCallHolder;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2Impl;
import com.yandex.messaging.internal.authorized.chat.ChatUiComponent;
import com.yandex.messaging.internal.authorized.chat.ChatUiController;
import com.yandex.messaging.internal.authorized.chat.PinnedChatsRepository;
import com.yandex.messaging.internal.authorized.connection.ConnectionStateController;
import com.yandex.messaging.internal.authorized.notifications.NotificationsController;
import com.yandex.messaging.internal.authorized.notifications.SummaryPublisher;
import com.yandex.messaging.internal.authorized.online.OnlineController;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsController;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable;
import com.yandex.messaging.internal.authorized.sync.SyncController;
import com.yandex.messaging.internal.authorized.sync.SyncStarter;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.search.SearchController;
import com.yandex.messaging.internal.storage.CacheOwnerCredentials;
import com.yandex.messaging.internal.storage.CacheTransaction;
import com.yandex.messaging.internal.storage.ChatInfoCache;
import com.yandex.messaging.internal.storage.DraftStorageImpl;
import com.yandex.messaging.internal.storage.ChatStorage2;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;
import com.yandex.messaging.protojson.ProtoJsonMapper;
import com.yandex.messaging.stickers.StickerPacksSubscriber;
import com.yandex.messaging.stickers.StickerPacksSync;
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsSyncer;

import app.alice.encoding.Connection;
import app.chat.requests.BusinessAddresseeIdCalculator;
import app.di.factories.TranslationMapper;
import app.timeline.di.MessageBuilder;
import app.auth.passport.PassportWrapper;
import app.config.parsing.LegacyFlagExperiment;
import app.contacts.sync.ContactsUploader;
import app.cynolia.GapsRemoteSource;
import app.factories.CoroutineDispatchers;
import app.organization.OrganizationPrefs;
import app.preferences.VeltevanAutoStatusSettings;
import app.privacy2.PrivacyObservable;
import app.statuses.CustomStatusInteractor;
import app.statuses.UserStatusController;
import app.urlpreview.UrlPreviewRepository;
import business.SearchRepository;
import chat.contacts.ContactRepository;
import di.SearchHelper;
import organizations.OrganizationsRepository;
import polling.PollingHub;
import stickersloader.StickersLoader;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import java.io.File;

import javax.inject.Provider;

/**
 * The signed-in user's component, written in the shape Dagger gives it (no annotation processor runs here): made by
 * the profile's user component manager for the credentials the registration gives, it takes the profile's objects it
 * needs from its constructor. It holds the user's credentials and session (the account and its header for the
 * server), the user's messenger database in the profile's directory with the cache and chat storage over it, the
 * messaging API (the server's calls, sent with the session's header) and the chat request manager that makes each
 * chat's component with the chat fetch behind it (the chat's record from the server, its history synced), and the
 * sync controller with the server's socket (the connection) that it holds open while a caller wants it. What the
 * chat's way reaches beyond them throws with the reason, as do the members that nothing on the chat's way reaches.
 */
public final class AuthorizedComponentImpl implements AuthorizedComponent {
  /**
   * The user this graph belongs to. Its guid names the per-user preference files and seeds the
   * chat id utilities, and it is handed to storage, chat creation, statuses and sync, so one
   * component instance serves only this user.
   */
  private final UserCredentials2 credentials;
  /**
   * Read by preferences() after construction. The constructor's lambdas capture the constructor
   * parameter of the same name, not this field.
   */
  private final Context context;

  /**
   * A field initializer, so it runs before the constructor body and is ready for any lambda. One
   * Moshi is built on first use and shared by the database, the cache storage, the messaging API,
   * chat creation, the report senders and the sync pieces.
   */
  private final Provider<Moshi> moshiProvider = DoubleCheck.provider(MoshiModule::provideMoshi);

  private final Provider<UserLogStorage> logStorageProvider;
  private final Provider<AuthSessionManager> authSessionManagerProvider;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<ChatStorage2> chatStorageProvider;
  private final Provider<MessengerCacheStorage> cacheStorageProvider;
  private final Provider<StorageChangeNotifier> storageChangeNotifierProvider;
  private final Provider<ChatInfoCache> chatInfoCacheProvider;
  /**
   * Wraps the authorized request chain. The messaging API and the chat creation requests take this
   * one session, so they share its authorization state.
   */
  private final Provider<AuthorizedSession> authorizedSessionProvider;
  private final Provider<MessagingApi> messagingApiProvider;
  private final Provider<UserDataRepository> userDataRepositoryProvider;
  private final Provider<UserSyncManager> userSyncManagerProvider;
  private final Provider<MessageBuilder> messageBuilderProvider;
  private final Provider<ActiveCallHolder> activeCallHolderProvider;
  private final Provider<ErrorNotifier> errorNotifierProvider;
  private final Provider<ChatCreateController> chatCreateControllerProvider;
  /**
   * The single chat entry point for this user. The server message handlers, history syncer, user
   * suggestions, pending request provider, deep sync and folder dialog all receive this one
   * manager.
   */
  private final Provider<ChatRequestManager> chatRequestManagerProvider;
  private final Provider<SuggestUsersRepository> suggestUsersRepositoryProvider;
  private final Provider<UserStatusController> userStatusControllerProvider;
  private final Provider<ReportSender> reportSenderProvider;
  private final Provider<com.yandex.messaging.internal.authorized.connection.ConnectionHolder> connectionHolderProvider;
  private final Provider<com.yandex.messaging.internal.pending.PendingMessageManager> pendingMessageManagerProvider;
  private final Provider<com.yandex.messaging.internal.net.NetworkClient> networkClientProvider;
  private final Provider<ConnectionStateController> connectionStateControllerProvider;
  /**
   * Built together with the socket and the pending-message queue. The connection provider derives
   * the user's connection from it, so a first get of either one builds this.
   */
  private final Provider<SyncController> syncControllerProvider;
  /**
   * Memoized apart from the sync controller, so every caller of getConnection shares the one
   * object derived from it.
   */
  private final Provider<Connection> connectionProvider;

  /** The bound of the user's downloaded files on disk. */
  private static final long FILES_MAX_SIZE = 50L * 1024 * 1024;

  /** The user's downloaded files on disk, shared by the messaging API and the chat's file views. */
  private final Provider<FileCache> fileCacheProvider;

  /** Each chat's component, made for the stored chat and the request that opened it. */
  private final ChatComponent2.ChatComponentFactory chatComponentFactory;

  /**
   * The constructor only assigns providers and creates a Handler on the logic looper. Nothing
   * reaches disk, database or network until a getter runs. Every provider field must be assigned
   * here before any get. Lambdas read the fields only when they run, but a provider-field method
   * reference evaluated directly in this body would capture a null receiver and throw at once.
   */
  public AuthorizedComponentImpl(UserCredentials2 credentials, Context context, Looper logicLooper,
      CoroutineDispatchers dispatchers, AppMetricaReporter analytics, LifecycleDispatcher profileLifecycle,
      File profilePath, Lazy<PassportWrapper> passport, ListenerRegistry reloginListener,
      Lazy<UserComponentManager> userComponentManager, RegistrationController registration,
      TriggerNotifier triggerNotifier, MessengerEnvironment environment, String profileId,
      MessagingConfiguration configuration, HostResolver hostResolver) {
    this.credentials = credentials;
    this.context = context;
    // Not memoized: each call makes a new chat component for that chat and request. It passes this
    // user component in, so a chat reaches the user's storage, API and sync through the getters
    // below.
    this.chatComponentFactory = (chat, request) ->
        new ChatComponent2Impl(this, context, logicLooper, dispatchers, analytics, chat, request);
    // The log storage is keyed only by the credentials and depends on nothing else in the graph.
    this.logStorageProvider = DoubleCheck.provider(() -> new UserLogStorage(credentials));
    // Uses two per-user files, "logic_preferences" and "view_preferences", each suffixed with the
    // guid by preferences(). The passport and relogin registry are passed through without being
    // resolved here.
    this.authSessionManagerProvider = DoubleCheck.provider(() ->
        new AuthSessionManager(logicLooper, preferences("logic_preferences"), passport, reloginListener, analytics,
            preferences("view_preferences")));
    // The database file is "DatabaseV2" inside the profile's directory. This provider is the one
    // place it is opened, so every storage layer below shares one database instance.
    this.databaseProvider = DoubleCheck.provider(() ->
        AppDatabaseRoom.Companion.build(context, new File(profilePath, "DatabaseV2"), moshiProvider.get(), analytics,
            null, logicLooper));
    // Sits over the same memoized database as the cache storage, so writes made through either are
    // seen by the other.
    this.chatStorageProvider = DoubleCheck.provider(() -> new ChatStorage2(databaseProvider.get()));
    // The notifier and the cache storage each take the other lazily. The restrictions and privacy
    // observables ask for the cache storage only when first used, so building the notifier never
    // re-enters the cache storage provider while that storage is still being built.
    this.storageChangeNotifierProvider = DoubleCheck.provider(() ->
        new StorageChangeNotifier(logicLooper, userComponentManager,
            DoubleCheck.lazy(() -> new RestrictionsObservable(logicLooper, getCacheStorage())),
            DoubleCheck.lazy(() -> new PrivacyObservable(logicLooper, getCacheStorage()))));
    // The transaction source is a provider of a supplier: each inner call makes a new
    // CacheTransaction over the shared database, and each transaction reaches the storage lazily.
    // The organization preferences use the plain "messenger" file, which is not suffixed with the
    // guid, so every user on the device shares it.
    this.cacheStorageProvider = DoubleCheck.provider(() ->
        new MessengerCacheStorage(context, databaseProvider.get(), DoubleCheck.lazy(() -> logicLooper),
            DoubleCheck.lazy(storageChangeNotifierProvider::get),
            DoubleCheck.lazy(() -> new ContactRepository(() ->
                new DraftStorageImpl(databaseProvider.get(), new CacheOwnerCredentials(credentials)),
                databaseProvider.get())),
            () -> () -> new CacheTransaction(databaseProvider.get(), moshiProvider.get(),
                DoubleCheck.lazy(this::getCacheStorage)),
            () -> new CacheOwnerCredentials(credentials), DoubleCheck.lazy(moshiProvider::get),
            new ProtoJsonMapper(moshiProvider.get()), new OrganizationPrefs(context.getSharedPreferences("messenger", Context.MODE_PRIVATE)),
            DoubleCheck.lazy(() -> new LegacyFlagExperiment(false))));
    // Runs on the given dispatchers and has no other dependency in the graph. The chat request
    // manager receives this same memoized instance.
    this.chatInfoCacheProvider = DoubleCheck.provider(() -> new ChatInfoCache(dispatchers));
    // Capped at FILES_MAX_SIZE, which is 50 × 1024 × 1024 = 52,428,800 bytes. The messaging API's
    // file manager and getFileCache return this same instance.
    this.fileCacheProvider = DoubleCheck.provider(() -> new DiskFileCache(context, "messenger_files", FILES_MAX_SIZE));
    // Requests pass from the network client, through the request sender tied to the profile
    // lifecycle, to the authorized sender, which holds the auth session manager and the
    // registration controller. The first get of the session therefore also builds the auth session
    // manager.
    this.authorizedSessionProvider = DoubleCheck.provider(() -> new AuthorizedSession(triggerNotifier, logicLooper,
        new AuthorizedRequestSender(logicLooper,
            new RequestSender(logicLooper, new NetworkClient2(logicLooper, new Indents(configuration),
                new BackendCompatibilityMonitor(logicLooper), analytics), profileLifecycle),
            getAuthSessionManager(), registration, triggerNotifier)));
    // A single FileCacheManager wraps the shared disk cache and feeds both the API and the
    // progress observable, so download progress is reported against the same manager that performs
    // the downloads.
    this.messagingApiProvider = DoubleCheck.provider(() -> {
      FileCacheManager files = new FileCacheManager(fileCacheProvider.get());
      Moshi moshi = moshiProvider.get();
      // The network config gets its own ReportSender and stats collector here, separate from the
      // instance reportSenderProvider holds. The host resolver is shared by the API call factory,
      // the file call factory and the config.
      return new MessagingApi(authorizedSessionProvider.get(), new ApiCallFactory(moshi, hostResolver),
          new MessengerNetworkClientConfig(environment, new AppMetricaIdentifiers(context), analytics, profileId,
              UserAgentFactory.provideUserAgent(context), moshi,
              StatsCollectorFactory.provideStatsCollector(
                  new ReportSender(() -> 0, new OkHttpClient(), new ProtoJsonMapper(moshi), moshi, "", 0, () -> null),
                  profileLifecycle),
              new RequestId(), hostResolver),
          new FileCallFactory(hostResolver), files, FileProgressObservableFactory.provideObservable(files, logicLooper),
          new DeviceInfoProvider(context), new AddRemoveUserDispatcher(DoubleCheck.lazy(() -> logicLooper)),
          new ExperimentConfig(), new AppMetricaIdentifiers(context),
          new FileDownloadAnalytics(analytics, new RtmReporter(new EventLogger(analytics), analytics)));
    });
    // Depends only on the dispatchers. The user status and sync pieces do not take it; it is
    // reached only through getActiveCallHolder.
    this.activeCallHolderProvider = DoubleCheck.provider(() -> new ActiveCallHolder(dispatchers));
    // ErrorNotifier and ConnectionStateController each build their own RtmReporter over a new
    // EventLogger. They share only the analytics reporter.
    this.errorNotifierProvider = DoubleCheck.provider(() ->
        new ErrorNotifier(logicLooper, new RtmReporter(new EventLogger(analytics), analytics)));
    // Each MessageBuilder gets fresh ExperimentConfig instances. The sync controller impl and the
    // history syncer both take this memoized builder.
    this.messageBuilderProvider = DoubleCheck.provider(() ->
        new MessageBuilder(new ExperimentConfig(), new TranslationMapper(new ExperimentConfig()),
            new BotActionAnalytics(analytics), moshiProvider.get()));
    // Its first get also builds the messaging API and the cache storage, and with them the
    // database and the authorized session.
    this.userSyncManagerProvider = DoubleCheck.provider(() ->
        new UserSyncManager(getMessagingApi(), getCacheStorage()));
    // The messaging API is taken lazily, so building this repository opens only the database and
    // cache storage until it first talks to the server.
    this.userDataRepositoryProvider = DoubleCheck.provider(() ->
        StorageSyncFactory.newInstance(logicLooper, getAppDatabase(), getCacheStorage(),
            DoubleCheck.lazy(messagingApiProvider::get), dispatchers, profileLifecycle));
    // The history syncer calls getSyncController and getChatRequestManager eagerly. That works
    // because the chat request manager and the sync controller take this controller only through
    // lazy handles; an eager one would make this provider ask for itself while still building.
    this.chatCreateControllerProvider = DoubleCheck.provider(() -> {
      Moshi moshi = moshiProvider.get();
      // The chat id utilities are seeded with this user's guid. The organization preferences again
      // use the shared "messenger" file, not a per-user one.
      return new ChatCreateController(logicLooper, getCacheStorage(), credentials, new ChatIdUtils(credentials.getGuid()),
          new ChatCreationRequests(new AddRemoveUserDispatcher(DoubleCheck.lazy(() -> logicLooper)),
              authorizedSessionProvider.get(), new ApiCallFactory(moshi, hostResolver)),
          getMessagingApi(), new ChatCreator2(getMessagingApi(), logicLooper), new ImageRequestBodyFactory(context),
          analytics, getUserDataRepository(), new BusinessAddresseeIdCalculator(),
          new MessageHistorySyncer(getSyncController(), new ServerMessageHandler(getChatRequestManager()),
              getCacheStorage(), dispatchers.getLogic(), getChatRequestManager(),
              getMessageBuilder()),
          new OrganizationPrefs(context.getSharedPreferences("messenger", Context.MODE_PRIVATE)), new ExperimentConfig());
    });
    // Calls the same providers the getters use, so it shares the cache, chat storage and chat info
    // cache with everyone else. The chat create controller arrives lazily for the reason noted on
    // that provider.
    this.chatRequestManagerProvider = DoubleCheck.provider(() ->
        new ChatRequestManager(dispatchers, chatComponentFactory, cacheStorageProvider.get(), chatStorageProvider.get(),
            DoubleCheck.lazy(chatCreateControllerProvider::get), profileLifecycle, chatInfoCacheProvider.get()));
    // Building it also builds the chat request manager, and through it the cache storage and
    // database.
    this.suggestUsersRepositoryProvider = DoubleCheck.provider(() ->
        new SuggestUsersRepository(getMessagingApi(), getCacheStorage(), dispatchers, getChatRequestManager()));
    // Getting the user status controller builds the connection through the status repository. The
    // connection is built from the sync controller, which holds this controller only lazily in its
    // profile status subscriber, so the chain does not loop back.
    this.userStatusControllerProvider = DoubleCheck.provider(() -> {
      app.statuses.Logger2 logger = new app.statuses.Logger2();
      app.statuses.StatusLogger statusLogger = new app.statuses.StatusLogger();
      app.statuses.UserStatusReporter reporter = new app.statuses.UserStatusReporter(analytics);
      com.yandex.messaging.profile.ProfileCoroutineScope userScope =
          new com.yandex.messaging.profile.ProfileCoroutineScope(dispatchers, profileLifecycle);
      // The status repository, the custom status interactor and the controller share this one lazy
      // flag object, so it is built once and all three read the same instance.
      Lazy<app.config.parsing.SuperFlagExperiment> customStatuses =
          DoubleCheck.lazy(() -> new app.config.parsing.SuperFlagExperiment(false));
      // getConnection is called here eagerly. On a first call this builds the whole sync
      // controller before the repository exists.
      com.yandex.messaging.domain.statuses.StatusRepository statuses =
          new com.yandex.messaging.domain.statuses.StatusRepository(getConnection(), logger, getStorageChangeNotifier(),
              getCacheStorage(), getAppDatabase(), credentials, reporter,
              new CustomStatusInteractor(new app.statuses.CustomStatusRepository(getCacheStorage(),
                  getStorageChangeNotifier(), statusLogger, userScope, getMessagingApi(), getAppDatabase(),
                  preferences("logic_preferences")), customStatuses, statusLogger),
              customStatuses, DoubleCheck.lazy(() -> new app.config.parsing.StatusesBackendIconsExperiment(false)));
      // One clock serves both the subscription manager and the server clock derived from it, so
      // both read the same time source.
      app.common.TimeProvider clock = new app.common.TimeProvider();
      return new UserStatusController(
          new app.statuses.UserStatusSubscriptionManager(new app.alice.encoding.RepetitiveCallFactory(getConnection()),
              statuses, logger, userScope, dispatchers, clock, reporter, new android.os.Handler(logicLooper),
              new app.chat.admins.ServerClock(clock)),
          statuses, dispatchers, logger, DoubleCheck.lazy(() -> new LegacyFlagExperiment(false)), customStatuses);
    });
    // One handler on the logic looper, shared by the contacts sync, the debounced sync trigger,
    // the folder dialog view model and the sync controller. Creating it does not require running
    // on that thread.
    android.os.Handler logicHandler = new android.os.Handler(logicLooper);
    // The memoized report sender used by the socket connector, the seen marker sender's stats
    // collector and the folder dialog. The one inside the messaging API's config is a separate
    // instance.
    this.reportSenderProvider = DoubleCheck.provider(() -> new ReportSender(() -> 0, new OkHttpClient(),
        new ProtoJsonMapper(moshiProvider.get()), moshiProvider.get(), "", 0, () -> null));
    // The sync controller and the connection state controller take this same holder, so both
    // follow one socket state.
    this.connectionHolderProvider = DoubleCheck.provider(() ->
        com.yandex.messaging.internal.authorized.connection.ConnectionHolderFactory.newInstance(logicLooper));
    // The pending queue gets its own profile scope, separate from the scopes the user status
    // controller and the sync controller create.
    this.pendingMessageManagerProvider = DoubleCheck.provider(() -> {
      // A message that leaves the queue drops its upload in its chat's component, which the chats' manager finds.
      com.yandex.messaging.profile.ProfileCoroutineScope profileScope =
          new com.yandex.messaging.profile.ProfileCoroutineScope(dispatchers, profileLifecycle);
      // Lazy, so the chat component manager, and the userComponentManager.get() call it makes,
      // wait until an upload first needs a chat's component.
      dagger.Lazy<com.yandex.messaging.internal.authorized.chat.ChatComponentManager> chats = DoubleCheck.lazy(() ->
          new com.yandex.messaging.internal.authorized.chat.ChatComponentManager(DoubleCheck.lazy(() -> logicLooper),
              new UserComponentScheduler(DoubleCheck.lazy(() -> logicLooper), userComponentManager, profileScope),
              userComponentManager.get(), getChatStorage(),
              new com.yandex.messaging.internal.authorized.chat.ChatComponentImpl.Builder(), dispatchers, profileScope));
      // The queue persists pending messages in the shared database. The sync controller receives
      // this same memoized manager.
      return new com.yandex.messaging.internal.pending.PendingMessageManager(dispatchers,
          new com.yandex.messaging.internal.pending.ProcessingMessageRegistry(
              new upload.ChatUploadController(chats, new app.factories.ScopeProvider(dispatchers), dispatchers)),
          profileLifecycle, new app.message.MessageFactory(), databaseProvider.get());
    });
    // Despite the field's type name, this holds a connectivity monitor tied to the profile
    // lifecycle. The connection state controller and the network connection tracker share it.
    this.networkClientProvider = DoubleCheck.provider(() ->
        new com.yandex.messaging.internal.net.ConnectivityNetworkMonitor(context, profileLifecycle, analytics));
    // Combines the shared connection holder with the connectivity monitor, so the connection state
    // it reports follows both the socket and the device's network.
    this.connectionStateControllerProvider = DoubleCheck.provider(() ->
        new ConnectionStateController(connectionHolderProvider.get(), logicLooper, networkClientProvider.get(),
            profileLifecycle, new com.yandex.messaging.internal.authorized.connection.ConnectionTimings(),
            new RtmReporter(new EventLogger(analytics), analytics)));
    // The database and cache storage are read once into locals and passed to every piece built
    // here. One ExperimentConfig and one user scope are shared inside this graph, but other
    // providers create their own.
    this.syncControllerProvider = DoubleCheck.provider(() -> {
      AppDatabase database = databaseProvider.get();
      MessengerCacheStorage cache = getCacheStorage();
      ExperimentConfig experiments = new ExperimentConfig();
      com.yandex.messaging.profile.ProfileCoroutineScope userScope =
          new com.yandex.messaging.profile.ProfileCoroutineScope(dispatchers, profileLifecycle);
      // A ContactRepository of its own over the same database, separate from the one the cache
      // storage holds.
      ContactRepository contacts = new ContactRepository(() ->
          new DraftStorageImpl(database, new CacheOwnerCredentials(credentials)), database);
      contactutils.ContactUtils contactUtils = new contactutils.ContactUtils(context);
      // Memoization means only one cached thread pool is created per component, and the contacts
      // sync uses it. Its settings use the per-user "logic_preferences" file.
      SyncContactController contactsSync = new SyncContactController(context, getMessagingApi(), cache, profileLifecycle,
          profileId, new app.contacts2.SystemContactsProvider(context),
          new app.contacts2.ContactsLocalSync(database, contactUtils, contacts, analytics),
          new app.contacts2.LocalToRemoteWorker(database),
          new app.factory.net.ContactsSyncCoordinator(new app.factory.net.Remote2LocalWorker(contacts, database, analytics),
              profileLifecycle, getMessagingApi(), cache, analytics),
          contactUtils, logicHandler, java.util.concurrent.Executors.newCachedThreadPool(), analytics,
          new com.yandex.messaging.internal.GetPersonalInfoUseCase(cache, storageChangeNotifierProvider.get(), dispatchers),
          new com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings(context, userComponentManager, userScope,
              preferences("logic_preferences")),
          configuration, experiments, dispatchers, userScope);
      // The socket is built from a mirror connector over a socket factory with its own
      // OkHttpClient. Incoming server messages go to a handler over the chat request manager. The
      // seen marker sender and its stats collector are lazy because they need the connection,
      // which is itself built from this sync controller.
      com.yandex.messaging.internal.authorized.connection.ConnectionController socket =
          com.yandex.messaging.internal.authorized.connection.ConnectionControllerFactory.newInstance(logicLooper,
              com.yandex.messaging.internal.authorized.connection.MirrorConnectorFactory.newInstance(
                  new com.yandex.messaging.internal.authorized.sync.DebouncedSyncTrigger(credentials, logicHandler),
                  reportSenderProvider.get(),
                  new transport.SocketConnectionFactory(new OkHttpClient(), hostResolver,
                      UserAgentFactory.provideUserAgent(context))),
              profileLifecycle, new ServerMessageHandler(getChatRequestManager()),
              DoubleCheck.lazy(() -> new app.messaging.factory.SeenMarkerSender(getConnection(), database,
                  moshiProvider.get(),
                  DoubleCheck.lazy(() -> StatsCollectorFactory.provideStatsCollector(reportSenderProvider.get(),
                      profileLifecycle)),
                  new com.yandex.messaging.internal.authorized.chat.SeenMarkerComparator(experiments))));
      // The same buckets object is passed to the sync controller and to the hidden chats migrator,
      // so both work on one bucket state.
      HiddenPrivateChatsBucketManager buckets = new HiddenPrivateChatsBucketManager(logicLooper, getMessagingApi(), cache,
          database, new ProtoJsonMapper(moshiProvider.get()), profileLifecycle);
      // The impl is a supplier: each call builds a new SyncControllerImpl, and every lazy getter
      // handle inside it resolves only then. The folder dialog takes getSyncController lazily,
      // since an eager call would ask this provider for the object it is still building.
      return new SyncController(contactsSync,
          () -> new com.yandex.messaging.internal.authorized.sync.SyncControllerImpl(dispatchers,
              new com.yandex.messaging.internal.authorized.sync.WhoamiSync(dispatchers,
                  DoubleCheck.lazy(this::getConnection), credentials),
              DoubleCheck.lazy(this::getConnection), DoubleCheck.lazy(chatCreateControllerProvider::get),
              DoubleCheck.lazy(this::getChatRequestManager), DoubleCheck.lazy(this::getChatStorage),
              DoubleCheck.lazy(this::getCacheStorage),
              getMessageBuilder()),
          cache, socket, pendingMessageManagerProvider.get(),
          new PendingRequestProvider(logicLooper, getChatRequestManager()), connectionHolderProvider.get(),
          new com.yandex.messaging.internal.authorized.sync.AvailabilitySnippetComicBookFragment(),
          connectionStateControllerProvider.get(),
          profileLifecycle, new com.yandex.messaging.internal.authorized.sync.SyncMessageWriter(),
          new com.yandex.messaging.internal.authorized.sync.SyncRequestTracker(context, new app.common.TimeProvider(),
              analytics, DoubleCheck.lazy(this::getConnection)),
          com.yandex.messaging.internal.authorized.sync.ConnectionHealthTrackerFactory.newInstance(
              new app.common.TimeProvider(), profileLifecycle, analytics, DoubleCheck.lazy(this::getConnection)),
          new com.yandex.messaging.internal.authorized.sync.DatabaseStatsReporter(analytics,
              com.yandex.messaging.internal.ChatStorageStatsFactory.newInstance(database,
                  com.yandex.messaging.internal.storage.experiments.ExperimentsDatabaseRoom.Factory.create(context,
                      new File(profilePath, "ExperimentsDatabase"))),
              database),
          new com.yandex.messaging.internal.authorized.sync.ChatProfileAction(),
          new com.yandex.messaging.internal.authorized.sync.MessageWriteGate(),
          new com.yandex.messaging.internal.authorized.sync.DeepMessageSync(DoubleCheck.lazy(this::getConnection),
              getChatRequestManager(), new com.yandex.messaging.internal.authorized.sync.MessagesPrefetcher(
                  getChatRequestManager(), database, cache, analytics), analytics),
          new com.yandex.messaging.internal.authorized.sync.AddChatFolderDialogViewModel(logicHandler,
              DoubleCheck.lazy(this::getSyncController), getChatRequestManager(),
              new com.yandex.messaging.internal.ThreadChatConfig(
                  new com.yandex.messaging.internal.backendconfig.BackendConfigBridge(DoubleCheck.lazy(
                      com.yandex.messaging.internal.backendconfig.BackendConfigController::new), userScope),
                  experiments, environment),
              cache, reportSenderProvider.get(), analytics, profileLifecycle),
          new com.yandex.messaging.internal.backendconfig.AddChatFolderUiState(), buckets,
          new HiddenChatsMigrator(logicLooper, credentials, preferences("logic_preferences"), buckets, profileLifecycle),
          new com.yandex.messaging.internal.net.NetworkConnectionTracker(networkClientProvider.get(), new OkHttpClient(),
              dispatchers),
          com.yandex.messaging.domain.poll.PollPendingVotesRepository::new,
          () -> new com.yandex.messaging.calls.CrossAppOnlineChecker(context, profileLifecycle, cache, analytics,
              new app.common.ChatSettings()),
          logicHandler, analytics, experiments,
          new com.yandex.messaging.internal.authorized.sync.VeltevanPollingController(
              app.messaging.ui.VeltevanController.VeltevanControllerModule.INSTANCE.provideController(experiments, () -> {
                // This supplier throws on every call, so whatever inside the controller invokes it
                // fails with this message at that moment. Building the polling controller here
                // only passes the supplier along.
                throw new UnsupportedOperationException("no call plugin dependencies: the call plugin is not built");
              }, environment),
              dispatchers),
          new com.yandex.messaging.internal.authorized.sync.ProfileStatusSubscriber(
              DoubleCheck.lazy(this::getUserStatusController), userScope, database,
              DoubleCheck.lazy(() -> new LegacyFlagExperiment(false))),
          DoubleCheck.lazy(() -> new app.config.parsing.ParentFlagExperiment(false)));
    });
    // The connection is derived from the sync controller, so a first getConnection builds the sync
    // controller and everything it pulls in.
    this.connectionProvider = DoubleCheck.provider(() -> SyncControllerModule.newInstance(getSyncController()));
  }

  /** The user's preferences of that name, kept under the user's guid. */
  private SharedPreferences preferences(String name) {
    // Suffixes the name with the guid. For example, "logic_preferences" for a user whose guid is
    // "u1" opens the file "logic_preferences_u1", so users on one device never share these files.
    return context.getSharedPreferences(name + "_" + credentials.getGuid(), Context.MODE_PRIVATE);
  }

  @Override
  public UserCredentials2 getUserCredentials() {
    // Returns the credentials given at construction; they stay the same for this instance's whole
    // life.
    return credentials;
  }

  @Override
  public UserLogStorage getLogStorage() {
    // Builds the log storage on first call and returns that same instance afterwards.
    return logStorageProvider.get();
  }

  @Override
  public AuthSessionManager getAuthSessionManager() {
    // The authorized session's sender holds this same memoized manager.
    return authSessionManagerProvider.get();
  }

  @Override
  public ChatStorage2 getChatStorage() {
    // Its first call also opens the database if nothing has opened it yet.
    return chatStorageProvider.get();
  }

  @Override
  public MessengerCacheStorage getCacheStorage() {
    // A first call builds the database and the cache storage; the change notifier stays unbuilt
    // until the storage resolves it.
    return cacheStorageProvider.get();
  }

  /** How a message the server delivers becomes the message the client stores, for the sync and the chats. */
  public MessageBuilder getMessageBuilder() {
    // The same builder serves chat creation's history syncer and each SyncControllerImpl the
    // supplier makes.
    return messageBuilderProvider.get();
  }

  /** The user's messenger database, for the chat screen's graph. */
  public AppDatabase getAppDatabase() {
    // The same database the chat storage, cache storage, pending queue and sync pieces hold.
    return databaseProvider.get();
  }

  /** The change notifier over the user's database, for the chat screen's graph. */
  public StorageChangeNotifier getStorageChangeNotifier() {
    // Building the notifier does not build the cache storage; its observables ask for it on first
    // use.
    return storageChangeNotifierProvider.get();
  }

  /** The user's downloaded files, for the chat screen's graph. */
  public FileCache getFileCache() {
    // The same disk cache that backs the messaging API's file manager, so files downloaded through
    // the API show up here.
    return fileCacheProvider.get();
  }

  @Override
  public ChatRequestManager getChatRequestManager() {
    // A first call builds the cache storage, chat storage and chat info cache; chat creation stays
    // unbuilt.
    return chatRequestManagerProvider.get();
  }

  @Override
  public Connection getConnection() {
    // A first call builds the sync controller, including the socket and the pending queue.
    return connectionProvider.get();
  }

  /** The user's socket as the chat's pieces follow it: open or closed. */
  public com.yandex.messaging.internal.authorized.connection.ConnectionHolder getConnectionHolder() {
    // The same holder the sync controller and the connection state controller read.
    return connectionHolderProvider.get();
  }

  /** The user's queue of messages to send, which the sync hands the chats' senders once the socket is wanted. */
  public com.yandex.messaging.internal.pending.PendingMessageManager getPendingMessageManager() {
    // The same queue the sync controller was built with.
    return pendingMessageManagerProvider.get();
  }

  @Override
  public SyncController getSyncController() {
    // A first call builds the connection's dependencies, but the connection itself is still made
    // lazily.
    return syncControllerProvider.get();
  }

  @Override
  public MessagingApi getMessagingApi() {
    // A first call builds the disk file cache and the authorized session as well.
    return messagingApiProvider.get();
  }

  @Override
  public AuthorizedActions getAuthorizedActions() {
    // Throws on every call before touching any provider, so asking for it builds nothing.
    throw new UnsupportedOperationException("no authorizedActions: nothing on the chat's way reaches it");
  }

  @Override
  public UserSyncManager getUserSyncManager() {
    // Takes the messaging API and cache storage eagerly when first built.
    return userSyncManagerProvider.get();
  }

  @Override
  public ErrorNotifier getErrorNotifier() {
    // Independent of the rest of the graph except the logic looper and analytics.
    return errorNotifierProvider.get();
  }

  @Override
  public FilesDownloaderWrapper getFilesDownloaderWrapper() {
    throw new UnsupportedOperationException("no filesDownloaderWrapper: nothing on the chat's way reaches it");
  }

  @Override
  public ConnectionStateController getConnectionStateController() {
    // Its first call also builds the connection holder and the connectivity monitor.
    return connectionStateControllerProvider.get();
  }

  @Override
  public ChatCreator getChatCreator() {
    throw new UnsupportedOperationException("no chatCreator: nothing on the chat's way reaches it");
  }

  @Override
  public RestrictionsController getRestrictionsController() {
    throw new UnsupportedOperationException("no restrictionsController: nothing on the chat's way reaches it");
  }

  @Override
  public ChatMutingsController getChatMutingsController() {
    throw new UnsupportedOperationException("no chatMutingsController: nothing on the chat's way reaches it");
  }

  @Override
  public ContactsUploader getContactsUploader() {
    throw new UnsupportedOperationException("no contactsUploader: nothing on the chat's way reaches it");
  }

  @Override
  public SyncContactController getSyncContactController() {
    // A SyncContactController does exist inside the sync controller's graph, but this getter does
    // not return it; it always throws.
    throw new UnsupportedOperationException("no syncContactController: nothing on the chat's way reaches it");
  }

  @Override
  public UserDataRepository getUserDataRepository() {
    // Built with a lazy messaging API, so calling this does not build the authorized session.
    return userDataRepositoryProvider.get();
  }

  @Override
  public SummaryPublisher getSummaryPublisher() {
    throw new UnsupportedOperationException("no summaryPublisher: nothing on the chat's way reaches it");
  }

  @Override
  public NotificationsController getNotificationsController() {
    throw new UnsupportedOperationException("no notificationsController: nothing on the chat's way reaches it");
  }

  @Override
  public OnlineController getOnlineController() {
    throw new UnsupportedOperationException("no onlineController: nothing on the chat's way reaches it");
  }

  @Override
  public SearchController getSearchController() {
    throw new UnsupportedOperationException("no searchController: nothing on the chat's way reaches it");
  }

  @Override
  public SearchHelper getSearchHelper() {
    throw new UnsupportedOperationException("no searchHelper: nothing on the chat's way reaches it");
  }

  @Override
  public SearchRepository getSearchRepository() {
    throw new UnsupportedOperationException("no searchRepository: nothing on the chat's way reaches it");
  }

  @Override
  public SuggestUsersRepository getSuggestUsersRepository() {
    // A first call builds the chat request manager along with the messaging API.
    return suggestUsersRepositoryProvider.get();
  }

  @Override
  public ChatUiComponent getChatUiComponent() {
    throw new UnsupportedOperationException("no chatUiComponent: nothing on the chat's way reaches it");
  }

  @Override
  public ActiveCallHolder getActiveCallHolder() {
    // Returns the memoized holder; no other provider in this graph takes it.
    return activeCallHolderProvider.get();
  }

  @Override
  public RequestCallFactory getRequestCallFactory() {
    throw new UnsupportedOperationException("no requestCallFactory: nothing on the chat's way reaches it");
  }

  @Override
  public CustomStatusInteractor getCustomStatusInteractor() {
    // A CustomStatusInteractor is built inside the user status controller's graph, but it is not
    // exposed here; this getter always throws.
    throw new UnsupportedOperationException("no customStatusInteractor: nothing on the chat's way reaches it");
  }

  @Override
  public StickerPacksSubscriber getStickerPacksSubscriber() {
    throw new UnsupportedOperationException("no stickerPacksSubscriber: nothing on the chat's way reaches it");
  }

  @Override
  public StickerPacksSync getStickerPacksSync() {
    throw new UnsupportedOperationException("no stickerPacksSync: nothing on the chat's way reaches it");
  }

  @Override
  public PrivacySettingsSyncer getPrivacySettingsSyncer() {
    throw new UnsupportedOperationException("no privacySettingsSyncer: nothing on the chat's way reaches it");
  }

  @Override
  public OrganizationsRepository getOrganizationsRepository() {
    throw new UnsupportedOperationException("no organizationsRepository: nothing on the chat's way reaches it");
  }

  @Override
  public OrganizationPrefs getOrganizationPrefs() {
    // OrganizationPrefs objects are built inside the cache storage and the chat create controller,
    // but this getter returns neither and always throws.
    throw new UnsupportedOperationException("no organizationPrefs: nothing on the chat's way reaches it");
  }

  @Override
  public com.yandex.messaging.core.db.users.EmployeeInfoDaoBase getUserRelationsDao() {
    throw new UnsupportedOperationException("no userRelationsDao: nothing on the chat's way reaches it");
  }

  @Override
  public app.organizations.MessageCacheFacade getMessageCacheFacade() {
    throw new UnsupportedOperationException("no messageCacheFacade: nothing on the chat's way reaches it");
  }

  @Override
  public ThreadChatSubscriptions getThreadChatSubscriptions() {
    throw new UnsupportedOperationException("no threadChatSubscriptions: nothing on the chat's way reaches it");
  }

  @Override
  public UrlPreviewRepository getUrlPreviewRepository() {
    throw new UnsupportedOperationException("no urlPreviewRepository: nothing on the chat's way reaches it");
  }

  @Override
  public StateFlow getStateFlow() {
    // Throws on every call; nothing in this graph creates a StateFlow.
    throw new UnsupportedOperationException("no stateFlow: nothing on the chat's way reaches it");
  }

  @Override
  public AuthorizedCoroutineScope getCoroutineScope() {
    throw new UnsupportedOperationException("no coroutineScope: nothing on the chat's way reaches it");
  }

  @Override
  public PinnedChatsRepository getPinnedChatsRepository() {
    throw new UnsupportedOperationException("no pinnedChatsRepository: nothing on the chat's way reaches it");
  }

  @Override
  public ChatUiController getChatUiController() {
    throw new UnsupportedOperationException("no chatUiController: nothing on the chat's way reaches it");
  }

  @Override
  public UserStatusController getUserStatusController() {
    // A first call builds the status repository and, through getConnection, the whole sync
    // controller.
    return userStatusControllerProvider.get();
  }

  @Override
  public ChatSourceFailAction getChatSourceFailAction() {
    throw new UnsupportedOperationException("no chatSourceFailAction: nothing on the chat's way reaches it");
  }

  @Override
  public StickersLoader getStickersLoader() {
    throw new UnsupportedOperationException("no stickersLoader: nothing on the chat's way reaches it");
  }

  @Override
  public SyncStarter getSyncStarter() {
    throw new UnsupportedOperationException("no syncStarter: nothing on the chat's way reaches it");
  }

  @Override
  public VeltevanAutoStatusSettings getVeltevanAutoStatusSettings() {
    throw new UnsupportedOperationException("no veltevanAutoStatusSettings: nothing on the chat's way reaches it");
  }

  @Override
  public RecommendedChatsLoader getRecommendedChatsLoader() {
    throw new UnsupportedOperationException("no recommendedChatsLoader: nothing on the chat's way reaches it");
  }

  @Override
  public PollingHub getPollingHub() {
    throw new UnsupportedOperationException("no pollingHub: nothing on the chat's way reaches it");
  }

  @Override
  public GapsRemoteSource getGapsRemoteSource() {
    throw new UnsupportedOperationException("no gapsRemoteSource: nothing on the chat's way reaches it");
  }

  @Override
  public SessionStore getSessionStore() {
    throw new UnsupportedOperationException("no sessionStore: nothing on the chat's way reaches it");
  }

  @Override
  public messaging.userscope.YaDiskUsageLoader yaDiskUsageLoader() {
    // Like the other unsupported getters, this one throws on every call and builds nothing.
    throw new UnsupportedOperationException("no yaDiskUsageLoader: nothing on the chat's way reaches it");
  }
}
