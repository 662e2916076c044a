/*
 * Assembles the messenger SDK's object graph by hand in the shape Dagger generates. Builder takes
 * the MessengerSdkModule, and each singleton binding is a field wrapped in DoubleCheck.provider,
 * so its lambda runs on the first get and every later get returns that same object. Bindings reach
 * one another only through those get calls, so build order is settled at run time, not in the
 * constructor. Two HandlerThread loopers, started on demand, back the dispatchers and the
 * profile's logic objects. Activity-bound, sign-in and isolated-chat parts are built per call
 * through inner builders, and each profile gets its own ProfileComponentImpl, which the isolated
 * chat screen reads for its signed-in user's component.
 */
package com.yandex.messaging.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import analytics.EventLogger;
import app.auth.passport.PassportWrapper;
import app.auth.ui.AuthLoadingLayout;
import app.auth2.AuthStarterBrick;
import app.auth2.ContextStorageFactory;
import app.bot.BotChatOpener;
import app.auth2.ViewComponent2;
import app.auth3.OptionalCallsFeature;
import app.alice.sdk.AppServiceName;
import app.history.FlowHelpers;
import app.common.ChatSettings;
import app.common.TimeProvider;
import app.context.ContextHolder;
import app.di.avatar.ImageLoaderImpl;
import app.error4.PushDecrypter;
import app.error4.PushKeyStore;
import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;
import app.fps.FpsCounter;
import app.push.CloudMessageHandlerFactory;
import app.startup.MessengerStartupLogger;
import app.startup.AppUpdateDetector;
import app.startup.StartupTimingsReporter;
import app.theme2.ThemeSelector;
import io.file.SharedMediaFileResolver;
import messenger.hosts.ApiHostHandler;
import messenger.hosts.BalancerHostHandler;
import messenger.hosts.FilesHostHandler;
import messenger.hosts.HostResolver;
import messenger.hosts.ReactionsHostHandler;
import messenger.hosts.ToolsHostHandler;
import messenger.UnreadMessagesCount;
import messenger.chats.ProfileChatFilterFlow;
import unread.UnreadCountProvider;
import userstatus.StatusProvider;
import userstatus.UserInfoProvider;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.ListenerRegistry;
import com.yandex.messaging.internal.MessengerLogicBridge;
import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.internal.authorized.TriggerNotifier;
import com.yandex.messaging.MoshiModule;
import com.yandex.messaging.activity.LifecycleDispatcher;
import com.yandex.messaging.analytics.AnalyticsReporter;
import com.yandex.messaging.analytics.AnalyticsStore;
import com.yandex.messaging.calls.AuthResultHandler;
import com.yandex.messaging.calls.CallResultListener;
import com.yandex.messaging.internal.auth.AuthApi;
import com.yandex.messaging.internal.auth.AuthStorage;
import com.yandex.messaging.internal.authorized.chat.MaxVisibleLinesProvider;
import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.messaging.internal.ConnectionObservable;
import com.yandex.messaging.internal.auth.RegistrationController;
import com.yandex.messaging.internal.auth.MessengerRegistration;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.AuthorizedComponentImpl;
import com.yandex.messaging.internal.net.ApiCallFactory;
import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.isolated.ActivityComponent2;
import com.yandex.messaging.isolated.IsolatedChatComponent;
import com.yandex.messaging.isolated.IsolatedChatConfig;
import com.yandex.messaging.ui.timeline.ChatOpenArguments;
import com.yandex.messaging.ui.timeline.TimelineChatBrick;
import com.yandex.messaging.WorkspaceChangeDetector;
import com.yandex.messaging.profile.LogoutController;
import com.yandex.messaging.profile.MessengerEnvironmentHolder;
import com.yandex.messaging.profile.ProfileComponent;
import com.yandex.messaging.profile.ProfileCoroutineScope;
import com.yandex.messaging.profile.ProfileBridgeFactory;
import com.yandex.messaging.profile.ProfileManager;
import com.yandex.messaging.profile.PushTokenHandler;
import com.yandex.messaging.profile.ProfileScope;
import com.yandex.messaging.profile.ProfileSelectionListener;
import com.yandex.messaging.profile.ProfileSwitcher;
import com.yandex.messaging.profile.ProfileUpdater;
import com.yandex.messaging.profile.ProfileUpdaterFactory;
import com.yandex.messaging.profile.ProfileController;
import com.yandex.messaging.profile.ProfileControllerFactory;
import com.yandex.messaging.profile.ProfileCreator;
import com.yandex.messaging.profile.ProfileCreatorFactory;
import com.yandex.messaging.profile.ProfileDirectory;
import com.yandex.messaging.profile.ProfileEnvironmentStore;
import com.yandex.messaging.profile.ProfileHelperFactory;
import com.yandex.messaging.profile.ProfilePreferences;
import com.yandex.messaging.profile.SdkComponentManagerFactory;
import com.yandex.messaging.profile.ProfileHolder;
import com.yandex.messaging.profile.ProfileHolderFactory;
import com.yandex.messaging.profile.ProfileQueueFactory;
import com.yandex.messaging.profile.ProfileSessionManager;
import com.yandex.messaging.push.CloudMessageHandler;
import com.yandex.messaging.ui.auth.AuthorizeBrick;
import com.yandex.messaging.ui.auth.AuthorizeComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The SDK's component, written in the shape Dagger gives it (no annotation processor runs here): a builder that
 * takes the MessengerSdkModule, one instance per singleton binding, the activity-bound ChatComponent and the profile
 * component that ProfileCreator builds.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Every binding that needs the context, configuration, environment, experiment config, host
   * provider or image cache reads it through this module. It is set once, in the constructor, and
   * is never null because Builder.build refuses to construct without it.
   */
  private final MessengerSdkModule messengerSdkModule;

  /**
   * The provider fields above are initialised before this body runs, but their initialisers only
   * create lambdas. None of those lambdas calls module() or context() until a first get, by which
   * time this assignment has happened.
   */
  private DaggerSdkComponent(MessengerSdkModule messengerSdkModule) {
    this.messengerSdkModule = messengerSdkModule;
  }

  /**
   * The only way in: call module(...) on the returned builder, then build(). Each call gives a
   * fresh builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /** The two messenger loopers, each on its own thread, started on first use. */
  private static Looper startLooper(String name) {
    // start() must come before getLooper(). getLooper returns null for a thread that is not alive,
    // and on a started thread it waits until the thread has prepared its looper, so the returned
    // looper is ready to post to. Each call creates a separate thread, which is why both callers
    // below sit behind DoubleCheck.
    HandlerThread thread = new HandlerThread(name);
    thread.start();
    return thread.getLooper();
  }

  /**
   * The messenger's logic thread, named "messenger_logic", is created once per component however
   * many bindings ask for it. The dispatchers, each profile's lifecycle, listener registry, logic
   * bridge, trigger notifier and user component manager all run on this one looper. Asking any of
   * them for their object starts the thread if it is not yet running.
   */
  private final Provider<Looper> logicLooperProvider = DoubleCheck.provider(() -> startLooper("messenger_logic"));

  /**
   * The "messenger_db" thread is started only when databaseLooper() is first called. No other
   * binding in this component reads it.
   */
  private final Provider<Looper> databaseLooperProvider = DoubleCheck.provider(() -> startLooper("messenger_db"));

  /**
   * One analytics reporter shared by the whole graph: the push handler, the startup logger, the
   * auth result handler, each profile's authorized component and analytics store, and every
   * isolated chat screen all get this same instance.
   */
  private final Provider<AppMetricaReporter> analyticsProvider = DoubleCheck.provider(StandInAppMetricaReporter::new);

  /**
   * Pairs the main looper with the logic looper, so the first get here also starts the
   * "messenger_logic" thread.
   */
  private final Provider<CoroutineDispatchers> dispatchersProvider = DoubleCheck.provider(() ->
      new CoroutineDispatchers(Looper.getMainLooper(), logicLooperProvider.get()));

  /**
   * Built over the shared dispatchers. The push handler creates its own scope from this provider,
   * and the profile holder and the status and user-info providers take it as well.
   */
  private final Provider<ScopeProvider> scopesProvider = DoubleCheck.provider(() ->
      new ScopeProvider(dispatchersProvider.get()));

  /**
   * The single place the current profile is awaited. The push handler, the status, user-info and
   * image-loader bindings, the chat filter flow and currentProfile all read this same holder, so
   * they see the same profile.
   */
  private final Provider<ProfileHolder> profileHolderProvider = DoubleCheck.provider(() ->
      ProfileHolderFactory.newInstance(scopesProvider.get()));

  /**
   * Reads the messaging configuration through getMessagingConfiguration, so it uses the module's
   * value at first get. A later change to the module would not reach it.
   */
  private final Provider<ThemeSelector> themeSelectorProvider = DoubleCheck.provider(() ->
      new ThemeSelector(context(), getMessagingConfiguration()));

  /**
   * Built by ProfileQueueFactory from the module's push delegate, the dispatchers and analytics.
   * This one instance is both what profile() returns and what the ProfileController below is
   * given.
   */
  private final Provider<LogoutController> logoutControllerProvider = DoubleCheck.provider(() ->
      ProfileQueueFactory.newInstance(module().getPushDelegate(), dispatchersProvider.get(), analyticsProvider.get()));

  /**
   * Follows the shared profile holder and is exposed through profileChatFilterFlow().
   */
  private final Provider<ProfileChatFilterFlow> profileChatFilterFlowProvider = DoubleCheck.provider(() ->
      new ProfileChatFilterFlow(profileHolderProvider.get()));

  /**
   * Statuses are read through the shared profile holder within the shared scopes.
   */
  private final Provider<StatusProvider> statusProvider = DoubleCheck.provider(() ->
      new StatusProvider(scopesProvider.get(), profileHolderProvider.get()));

  /**
   * Like the status provider, but it also takes the context and the module's experiment config.
   */
  private final Provider<UserInfoProvider> userInfoProvider = DoubleCheck.provider(() ->
      new UserInfoProvider(scopesProvider.get(), profileHolderProvider.get(), context(), module().getExperimentConfig()));

  /**
   * Exposed as imageLoader(). It resolves images through the shared profile holder, not through
   * any single profile component.
   */
  private final Provider<ImageLoaderImpl> imageLoaderProvider = DoubleCheck.provider(() ->
      new ImageLoaderImpl(profileHolderProvider.get()));

  /** The messenger's pushes, decrypted with the key pair stored under the key chain "messenger". */
  private final Provider<CloudMessageHandler> cloudMessageHandlerProvider = DoubleCheck.provider(() ->
      CloudMessageHandlerFactory.newInstance(
          new AnalyticsReporter(analyticsProvider.get(), new ChatSettings(), module().getExperimentConfig(),
              new EventLogger(analyticsProvider.get())),
          new PushDecrypter(new PushKeyStore(context(), "messenger")),
          scopesProvider.get(), profileHolderProvider.get(), MoshiModule.provideMoshi()));

  /**
   * Exposed as callResultListener(). It takes the profile holder, analytics and scopes, and is
   * built at most once.
   */
  private final Provider<AuthResultHandler> authResultHandlerProvider = DoubleCheck.provider(() ->
      new AuthResultHandler(profileHolderProvider.get(), analyticsProvider.get(), scopesProvider.get()));

  /**
   * The startup logger builds a fresh AppServiceName and FpsCounter from the context once, on its
   * first get.
   */
  private final Provider<MessengerStartupLogger> startupLoggerProvider = DoubleCheck.provider(() ->
      new MessengerStartupLogger(analyticsProvider.get(), new AppServiceName(context()), new FpsCounter(context())));

  /**
   * One ProfilePreferences instance is handed to both the environment holder and the
   * ProfileCreator, so they read and write the same stored profile settings.
   */
  private final Provider<ProfilePreferences> profilePreferencesProvider = DoubleCheck.provider(() ->
      new ProfilePreferences(context()));

  /**
   * Combines the module's environment with the stored profile preferences.
   * ProfileComponentImpl.environment(), the host resolver and the isolated chat screen all read
   * getMessengerEnvironment from this holder on each call, so they follow whatever it currently
   * reports.
   */
  private final Provider<MessengerEnvironmentHolder> environmentHolderProvider = DoubleCheck.provider(() ->
      ProfileHelperFactory.newInstance(module().getEnvironment(), profilePreferencesProvider.get()));

  /** The profile's start: its creator builds each profile through the profile component's builder. */
  private final Provider<ProfileController> profileControllerProvider = DoubleCheck.provider(() ->
      ProfileControllerFactory.newInstance(scopesProvider.get(), profileHolderProvider.get(),
          ProfileCreatorFactory.newInstance(new ProfileCreator.ProfileIdGenerator(), profileComponentBuilder(),
              dispatchersProvider.get(), scopesProvider.get(), new ProfileEnvironmentStore(context()),
              profilePreferencesProvider.get(), new ProfileDirectory(context()), environmentHolderProvider.get()),
          logoutControllerProvider.get(), environmentHolderProvider.get(),
          new WorkspaceChangeDetector(context(), module().getMessagingConfiguration()),
          SdkComponentManagerFactory.newInstance(context(), module().getMessagingConfiguration())));

  /**
   * The SDK-level lifecycle dispatcher. It is a different type from the per-profile
   * internal.authorized.LifecycleDispatcher built in ProfileComponentImpl.
   */
  private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider = DoubleCheck.provider(LifecycleDispatcher::new);

  /**
   * Reads from the context on first get. The same instance goes to sdkFeatures() and to every
   * isolated chat screen.
   */
  private final Provider<SdkFeatures> sdkFeaturesProvider = DoubleCheck.provider(() -> new SdkFeatures(context()));

  /**
   * One clock for the whole graph, shared with every isolated chat screen through getClock() and
   * the screen's constructor.
   */
  private final Provider<TimeProvider> timeProvider = DoubleCheck.provider(TimeProvider::new);

  /**
   * Built once and returned unchanged by maxVisibleLinesProvider().
   */
  private final Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider = DoubleCheck.provider(MaxVisibleLinesProvider::new);

  /**
   * Created eagerly when the component is constructed, not behind a provider.
   * profileSessionManager() returns this same instance on every call.
   */
  private final ProfileSessionManager profileSessionManager = new ProfileSessionManager() {
  };

  /**
   * Gives the lambdas below a method reference (this::module) for the module, as the isolated chat
   * screen's constructor takes it.
   */
  private MessengerSdkModule module() {
    return messengerSdkModule;
  }

  /**
   * Reads the context from the module on each call, so every binding uses whatever context the
   * module holds.
   */
  private Context context() {
    return messengerSdkModule.getContext();
  }

  /**
   * The first call starts the "messenger_logic" thread if no binding has started it yet.
   */
  @Override
  public Looper messengerLooper() {
    return logicLooperProvider.get();
  }

  /**
   * The first call starts the "messenger_db" thread.
   */
  @Override
  public Looper databaseLooper() {
    return databaseLooperProvider.get();
  }

  @Override
  public AppMetricaReporter getAnalytics() {
    return analyticsProvider.get();
  }

  @Override
  public ScopeProvider getCoroutineScopes() {
    return scopesProvider.get();
  }

  @Override
  public ThemeSelector themeSelector() {
    return themeSelectorProvider.get();
  }

  /**
   * Returns the module's analytics sink under the OptionalCallsFeature type. The value is read
   * from the module on each call, not cached.
   */
  @Override
  public OptionalCallsFeature settings() {
    return messengerSdkModule.getAnalyticsSink();
  }

  /**
   * Returns the same LogoutController instance the ProfileController is built with.
   */
  @Override
  public LogoutController profile() {
    return logoutControllerProvider.get();
  }

  @Override
  public ProfileChatFilterFlow profileChatFilterFlow() {
    return profileChatFilterFlowProvider.get();
  }

  /**
   * Not cached. Each call asks the module, as do the theme selector, the authorized component
   * factory and the isolated chat screen through this method.
   */
  @Override
  public MessagingConfiguration getMessagingConfiguration() {
    return messengerSdkModule.getMessagingConfiguration();
  }

  @Override
  public StatusProvider statusProvider() {
    return statusProvider.get();
  }

  @Override
  public UserInfoProvider userInfoProvider() {
    return userInfoProvider.get();
  }

  @Override
  public ImageLoaderImpl imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public CloudMessageHandler cloudMessageHandler() {
    return cloudMessageHandlerProvider.get();
  }

  @Override
  public CallResultListener callResultListener() {
    return authResultHandlerProvider.get();
  }

  @Override
  public SharedMediaFileResolver sharedMediaFileResolver() {
    throw new UnsupportedOperationException("no shared media resolver: the messenger's file cache is not built");
  }

  @Override
  public MessengerStartupLogger startupLogger() {
    return startupLoggerProvider.get();
  }

  /**
   * Returns the shared ProfileHolder, not a ProfileComponent. Callers await the profile component
   * through it.
   */
  @Override
  public ProfileHolder profileComponent() {
    return profileHolderProvider.get();
  }

  /**
   * The first call builds the whole ProfileController chain: ProfileCreator, its
   * ProfileComponentBuilder, the environment holder, the logout controller and the workspace
   * detector.
   */
  @Override
  public ProfileController syncController() {
    return profileControllerProvider.get();
  }

  /**
   * Called once, inside the ProfileController's provider, so the ProfileCreator keeps one builder
   * and reuses it. Its profileId and profilePath fields are overwritten for each profile, and each
   * build() makes a new ProfileComponentImpl.
   */
  private ProfileComponent.Builder profileComponentBuilder() {
    return new ProfileComponentBuilder();
  }

  @Override
  public LifecycleDispatcher lifecycleDispatcher() {
    return lifecycleDispatcherProvider.get();
  }

  @Override
  public SdkFeatures sdkFeatures() {
    return sdkFeaturesProvider.get();
  }

  /**
   * Always the eagerly created instance. Nothing is built here.
   */
  @Override
  public ProfileSessionManager profileSessionManager() {
    return profileSessionManager;
  }

  @Override
  public TimeProvider getClock() {
    return timeProvider.get();
  }

  @Override
  public MaxVisibleLinesProvider maxVisibleLinesProvider() {
    return maxVisibleLinesProvider.get();
  }

  /**
   * A new builder on every call, so two callers never share the activity one of them set.
   */
  @Override
  public SdkComponent.ChatComponent.Builder chatComponentBuilder() {
    return new ChatComponentBuilder();
  }

  @Override
  public ViewComponent2.Builder viewComponentBuilder() {
    throw new UnsupportedOperationException("no SDK-level view model: no root brick of the SDK's screen is built");
  }

  /**
   * A new builder on every call. The activity given to it is what each isolated chat screen built
   * through it receives.
   */
  @Override
  public ActivityComponent2.Builder isolatedActivityComponentBuilder() {
    return new IsolatedActivityComponentBuilder();
  }

  /**
   * A new builder on every call. All three of its inputs must be set before build().
   */
  @Override
  public AuthorizeComponent.Builder authorizeBuilder() {
    return new AuthorizeComponentBuilder();
  }

  /**
   * Implements SdkComponentBuilder so callers depend only on the interface. module() must be
   * called before build().
   */
  public static final class Builder implements SdkComponent.SdkComponentBuilder {
    /**
     * Stays null until module() is called, which build() checks.
     */
    private MessengerSdkModule messengerSdkModule;

    /**
     * Private so that builder() is the only way to get one.
     */
    private Builder() {
    }

    @Override
    public Builder module(MessengerSdkModule messengerSdkModule) {
      // checkNotNull throws NullPointerException at once for a null module, rather than letting
      // build() or a later get fail.
      this.messengerSdkModule = Preconditions.checkNotNull(messengerSdkModule);
      return this;
    }

    @Override
    public SdkComponent build() {
      // Throws IllegalStateException if module() was never called. Each successful build() makes
      // an independent graph: two builds give two logic threads, two profile holders and two sets
      // of singletons.
      Preconditions.checkBuilderRequirement(messengerSdkModule, MessengerSdkModule.class);
      return new DaggerSdkComponent(messengerSdkModule);
    }
  }

  /**
   * An inner class, not static, so the components it builds can reach the outer providers, such as
   * the shared analytics reporter.
   */
  private final class ChatComponentBuilder implements SdkComponent.ChatComponent.Builder {
    private AppCompatActivity activity;

    @Override
    public ChatComponentBuilder activity(AppCompatActivity activity) {
      // A null activity is rejected here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SdkComponent.ChatComponent build() {
      // The activity is required, and build() throws IllegalStateException without it.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      return new ChatComponentImpl(activity);
    }
  }

  /**
   * Collects the activity, launch extras and saved state for the sign-in screen. All three are
   * mandatory.
   */
  private final class AuthorizeComponentBuilder implements AuthorizeComponent.Builder {
    private Activity activity;
    private Bundle arguments;
    private Bundle savedState;

    @Override
    public AuthorizeComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AuthorizeComponentBuilder arguments(Bundle arguments) {
      // A null extras bundle is rejected immediately.
      this.arguments = Preconditions.checkNotNull(arguments);
      return this;
    }

    @Override
    public AuthorizeComponentBuilder savedState(Bundle savedState) {
      // A null saved state is rejected too, so a caller with no saved state has to pass an empty
      // Bundle.
      this.savedState = Preconditions.checkNotNull(savedState);
      return this;
    }

    @Override
    public AuthorizeComponent build() {
      // Each of the three checks throws IllegalStateException for an input that was never set.
      // They run in order, so the first missing one is the one reported.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      Preconditions.checkBuilderRequirement(arguments, Bundle.class);
      Preconditions.checkBuilderRequirement(savedState, Bundle.class);
      return new AuthorizeComponentImpl(activity, arguments, savedState);
    }
  }

  /** The sign-in screen's part, for the activity, extras and saved state given to its builder. */
  private final class AuthorizeComponentImpl implements AuthorizeComponent {
    /**
     * Holds exactly what the builder passed, with no copies made.
     */
    private final Activity activity;
    private final Bundle arguments;
    private final Bundle savedState;

    private AuthorizeComponentImpl(Activity activity, Bundle arguments, Bundle savedState) {
      this.activity = activity;
      this.arguments = arguments;
      this.savedState = savedState;
    }

    @Override
    public AuthorizeBrick brick() {
      // Every call builds a new AuthorizeBrick with its own loading layout, AuthStorage and
      // AuthApi. Nothing is cached, so a caller must keep the brick it gets.
      return new AuthorizeBrick(activity, new AuthLoadingLayout(activity), arguments, savedState, new AuthStorage(), new AuthApi());
    }
  }

  /** The activity-bound part, for the activity given to its builder. */
  private final class ChatComponentImpl implements SdkComponent.ChatComponent {
    /**
     * The activity given to ChatComponentBuilder, held for the life of this component.
     */
    private final AppCompatActivity activity;

    private ChatComponentImpl(AppCompatActivity activity) {
      this.activity = activity;
    }

    @Override
    public StartupTimingsReporter startupTimingsReporter() {
      // A new reporter on every call. It shares the component's analytics reporter and checks for
      // app updates through the application context, not the activity.
      return new StartupTimingsReporter(activity, analyticsProvider.get(), new AppUpdateDetector(context()));
    }
  }

  /**
   * Same pattern as the other builders: the activity is required and is set once through
   * activity().
   */
  private final class IsolatedActivityComponentBuilder implements ActivityComponent2.Builder {
    private Activity activity;

    @Override
    public IsolatedActivityComponentBuilder activity(Activity activity) {
      // A null activity is rejected at once with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent2 build() {
      // Builds the isolated activity part only once an activity is set. Otherwise it throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new IsolatedActivityComponentImpl(activity);
    }
  }

  /** The isolated chat's activity part, for the activity given to its builder. */
  private final class IsolatedActivityComponentImpl implements ActivityComponent2 {
    /**
     * Passed on to each isolated chat builder this component hands out.
     */
    private final Activity activity;

    private IsolatedActivityComponentImpl(Activity activity) {
      this.activity = activity;
    }

    @Override
    public IsolatedChatComponent.Builder getIsolatedChatBuilder() {
      // A new builder per call, so two chat screens in one activity keep separate configs,
      // fragments and arguments.
      return new IsolatedChatComponentBuilder(activity);
    }
  }

  /**
   * The activity comes from the enclosing activity component and is fixed at construction. The
   * other four inputs are set through the fluent setters.
   */
  private final class IsolatedChatComponentBuilder implements IsolatedChatComponent.Builder {
    private final Activity activity;
    private IsolatedChatConfig config;
    private Fragment fragment;
    private PermissionRequester permissions;
    private ChatOpenArguments chatOpenArguments;

    private IsolatedChatComponentBuilder(Activity activity) {
      this.activity = activity;
    }

    @Override
    public IsolatedChatComponentBuilder config(IsolatedChatConfig isolatedChatConfig) {
      // A null config is rejected at once, like the other three setters below.
      this.config = Preconditions.checkNotNull(isolatedChatConfig);
      return this;
    }

    @Override
    public IsolatedChatComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public IsolatedChatComponentBuilder permissions(PermissionRequester requester) {
      this.permissions = Preconditions.checkNotNull(requester);
      return this;
    }

    @Override
    public IsolatedChatComponentBuilder timelineDependencies(ChatOpenArguments chatOpenArguments) {
      this.chatOpenArguments = Preconditions.checkNotNull(chatOpenArguments);
      return this;
    }

    @Override
    public IsolatedChatComponent build() {
      // All four inputs are required. Each missing one throws IllegalStateException, checked in
      // the order config, fragment, permissions, open arguments.
      Preconditions.checkBuilderRequirement(config, IsolatedChatConfig.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(permissions, PermissionRequester.class);
      Preconditions.checkBuilderRequirement(chatOpenArguments, ChatOpenArguments.class);
      // isolatedChatComponent blocks the calling thread until the profile holder has a profile, so
      // build() does not return before a profile is set.
      return isolatedChatComponent(activity, fragment, permissions, config, chatOpenArguments);
    }
  }

  /**
   * One isolated chat screen (com.yandex.messaging.isolated.IsolatedChatComponentImpl), for the activity, fragment,
   * permissions, config and open arguments given to its builder, over the current profile and its signed-in user's
   * component: the chat fragment builds it only once the profile has one. The messenger's preferences are the signed-in
   * user's, as the user component keeps them, as are its database with its change notifier and its downloaded files;
   * images load through the profile's image manager.
   */
  private com.yandex.messaging.isolated.IsolatedChatComponentImpl isolatedChatComponent(Activity activity,
      Fragment fragment, PermissionRequester permissions, IsolatedChatConfig config,
      ChatOpenArguments chatOpenArguments) {
    // The cast relies on the profile having been built by ProfileComponentBuilder, the builder
    // given to the ProfileCreator above. Any other ProfileComponent implementation would make it
    // throw ClassCastException.
    ProfileComponentImpl profile = (ProfileComponentImpl) currentProfile();
    // Memoised per chat screen. The first get reads the user component manager's current component
    // and throws NullPointerException with the given message if there is none. Every later get,
    // including those behind the database, file cache, change notifier and preferences below,
    // returns that same component, even if the manager moves on to another.
    Provider<AuthorizedComponent> authorized = DoubleCheck.provider(() ->
        Preconditions.checkNotNull(profile.userComponentManagerProvider.get().getComponent(),
            "the chat screen is built once the profile has a user component"));
    // Arguments are positional providers and must follow IsolatedChatComponentImpl's constructor
    // order exactly. The lambdas wrap plain values (activity, fragment, config, arguments) as
    // providers, while the database, file cache and change notifier are read from the memoised
    // user component on demand.
    return new com.yandex.messaging.isolated.IsolatedChatComponentImpl(
        () -> activity,
        () -> ((AuthorizedComponentImpl) authorized.get()).getAppDatabase(),
        analyticsProvider,
        profile.authorizationObservableProvider,
        authorized,
        () -> chatOpenArguments,
        this::context,
        dispatchersProvider,
        () -> module().getExperimentConfig(),
        profile.experimentsDatabaseProvider::get,
        () -> ((AuthorizedComponentImpl) authorized.get()).getFileCache(),
        () -> fragment,
        profile::imageManager,
        () -> config,
        profile.profileLifecycleProvider,
        logicLooperProvider,
        this::getMessagingConfiguration,
        () -> environmentHolderProvider.get().getMessengerEnvironment(),
        this::module,
        () -> permissions,
        profile.profileScopeProvider,
        profile.registrationControllerProvider,
        scopesProvider,
        sdkFeaturesProvider,
        DoubleCheck.provider(() -> userPreferences(authorized.get(), "logic_preferences")),
        DoubleCheck.provider(() -> userPreferences(authorized.get(), "view_preferences")),
        () -> ((AuthorizedComponentImpl) authorized.get()).getStorageChangeNotifier(),
        () -> profile.profileId,
        timeProvider,
        profile.userComponentManagerProvider,
        profile.userComponentSchedulerProvider);
  }

  /** The messenger's preferences of that name for the signed-in user, as the user component keeps them. */
  private android.content.SharedPreferences userPreferences(AuthorizedComponent authorized, String name) {
    // The file name is the given name plus the user's guid. For example, "view_preferences" with
    // guid "42" opens "view_preferences_42", so each signed-in user gets separate logic and view
    // preference files.
    return context().getSharedPreferences(name + "_" + authorized.getUserCredentials().getGuid(), Context.MODE_PRIVATE);
  }

  /** The current profile: the chat fragment asks for the chat screen only once a profile is set. */
  private ProfileComponent currentProfile() {
    try {
      // runBlocking on an empty context blocks the current thread until awaitProfileComponent
      // returns. The lambda passes runBlocking's continuation straight to that suspend function,
      // which is how Java calls it inside a coroutine.
      return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> profileHolderProvider.get().awaitProfileComponent(continuation));
    } catch (InterruptedException e) {
      // runBlocking can throw InterruptedException when the waiting thread is interrupted, and
      // this method declares no checked exceptions, so it is rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }

  private final class ProfileComponentBuilder implements ProfileComponent.Builder {
    /**
     * Both fields are overwritten on each reuse by the ProfileCreator, so their values belong to
     * the profile being built at that moment.
     */
    private String profileId;
    private File profilePath;

    @Override
    public ProfileComponentBuilder profileId(String id) {
      // A null id is rejected at once with NullPointerException.
      this.profileId = Preconditions.checkNotNull(id);
      return this;
    }

    @Override
    public ProfileComponentBuilder profilePath(File path) {
      // A null directory is rejected at once. This directory is where the experiments database and
      // the user component's files live.
      this.profilePath = Preconditions.checkNotNull(path);
      return this;
    }

    @Override
    public ProfileComponent build() {
      // Both the id and the path are required. A missing one throws IllegalStateException.
      Preconditions.checkBuilderRequirement(profileId, String.class);
      Preconditions.checkBuilderRequirement(profilePath, File.class);
      // Copies the two current values into a new component, so a later reuse of this builder does
      // not change profiles already built.
      return new ProfileComponentImpl(profileId, profilePath);
    }
  }

  /**
   * One messenger profile, for the id and directory given to its builder: its scope, its lifecycle, the bridge to
   * the logic looper, its authorization state, the account observer, and the user component's manager with the
   * connection that follows it. The account the host selects is registered with the messenger's server, and the user
   * component is made for the credentials that gives; the members that need more of the profile's graph throw with
   * the reason.
   */
  private final class ProfileComponentImpl implements ProfileComponent {
    /**
     * The id and directory given to the builder, kept for the life of the profile.
     */
    private final String profileId;
    private final File profilePath;

    /**
     * The profile's own lifecycle dispatcher. It is given a lazy handle on the logic looper, so
     * creating it does not start the "messenger_logic" thread.
     */
    private final Provider<com.yandex.messaging.internal.authorized.LifecycleDispatcher> profileLifecycleProvider =
        DoubleCheck.provider(() -> new com.yandex.messaging.internal.authorized.LifecycleDispatcher(
            DoubleCheck.lazy(logicLooperProvider)));

    /**
     * The profile's coroutine scope, tied to the profile lifecycle above. The user component
     * scheduler and every isolated chat screen use this same scope.
     */
    private final Provider<ProfileCoroutineScope> profileScopeProvider = DoubleCheck.provider(() ->
        ProfileBridgeFactory.newInstance(dispatchersProvider.get(), profileLifecycleProvider.get()));

    /**
     * One listener registry on the logic looper per profile. The logic bridge and the authorized
     * component share it.
     */
    private final Provider<ListenerRegistry> listenerRegistryProvider = DoubleCheck.provider(() ->
        new ListenerRegistry(logicLooperProvider.get()));

    /**
     * Takes the registry lazily, so the registry is created only when the bridge first needs it.
     */
    private final Provider<MessengerLogicBridge> messengerLogicBridgeProvider = DoubleCheck.provider(() ->
        new MessengerLogicBridge(DoubleCheck.lazy(listenerRegistryProvider), logicLooperProvider.get()));

    /**
     * Written as this.registrationProvider because that field is declared further down. Java
     * rejects a simple-name forward reference in a field initializer, lambda bodies included,
     * while the qualified form compiles. The lambda only reads the field on its first get, after
     * every initializer has run.
     */
    private final Provider<AuthorizationObservable> authorizationObservableProvider =
        DoubleCheck.provider(() -> new AuthorizationObservable(this.registrationProvider.get()));

    /**
     * One account wrapper per profile. Registration, the account observer's context storage and
     * each authorized component reach accounts through it.
     */
    private final Provider<PassportWrapper> passportProvider = DoubleCheck.provider(() ->
        new PassportWrapper(context(), module().getAnalyticsSink(), analyticsProvider.get()));

    /**
     * The account observer switches profiles through a ProfileManager over the environment holder
     * and the same registration instance the authorization observable and controller use. Its
     * context storage is built from the profile's account wrapper.
     */
    private final Provider<ProfileSelectionListener> accountObserverProvider = DoubleCheck.provider(() ->
        new ProfileSwitcher(new ProfileManager(environmentHolderProvider.get(), this.registrationProvider.get()),
            ContextStorageFactory.newInstance(context(), passportProvider.get())));

    /**
     * Built by ProfileUpdaterFactory over the shared dispatchers and this profile's lifecycle.
     */
    private final Provider<ProfileUpdater> profileUpdaterProvider = DoubleCheck.provider(() ->
        ProfileUpdaterFactory.newInstance(dispatchersProvider.get(), profileLifecycleProvider.get()));

    /**
     * A single trigger notifier on the logic looper, returned by triggerNotifier() and handed to
     * each authorized component.
     */
    private final Provider<TriggerNotifier> triggerNotifierProvider = DoubleCheck.provider(() ->
        new TriggerNotifier(logicLooperProvider.get()));

    /**
     * Exposed under the name tapReporterFactory(), but it returns this one AnalyticsStore, not a
     * factory.
     */
    private final Provider<AnalyticsStore> tapReporterProvider = DoubleCheck.provider(() ->
        new AnalyticsStore(context(), analyticsProvider.get()));

    /**
     * Wraps the component's context. It is built once per profile.
     */
    private final Provider<ContextHolder> contextHolderProvider = DoubleCheck.provider(() -> new ContextHolder(context()));

    /** The profile's experiments database, opened once for all of its chat screens. */
    private final Provider<com.yandex.messaging.internal.storage.experiments.ExperimentsDatabaseRoom>
        experimentsDatabaseProvider = DoubleCheck.provider(() ->
        com.yandex.messaging.internal.storage.experiments.ExperimentsDatabaseRoom.Factory
            .create(context(), new File(profilePath(), "ExperimentsDatabase")));

    /**
     * Resolves the server hosts for the profile's environment. The API and tools handlers take the
     * module's host provider. Registration's call factory and each authorized component share this
     * resolver, so both talk to the same hosts.
     */
    private final Provider<HostResolver> hostResolverProvider = DoubleCheck.provider(() ->
        new HostResolver(environment(), new ApiHostHandler(module().getHostProvider()), new FilesHostHandler(),
            new BalancerHostHandler(), new ReactionsHostHandler(), new ToolsHostHandler(module().getHostProvider())));

    /** The messenger's registration with its server, for the account the host selects. */
    private final Provider<MessengerRegistration> registrationProvider = DoubleCheck.provider(() ->
        new MessengerRegistration(passportProvider.get(),
            new ApiCallFactory(MoshiModule.provideMoshi(), hostResolverProvider.get()), new OkHttpClient(),
            analyticsProvider.get()));

    /** What the user component manager waits on: the registration's credentials. */
    private final Provider<RegistrationController> registrationControllerProvider = registrationProvider::get;

    /** The user's component, made on the logic looper from the credentials registration gives. */
    private final AuthorizedComponent.AuthorizedComponentFactory authorizedComponentFactory = credentials ->
        new AuthorizedComponentImpl(credentials, context(), logicLooperProvider.get(), dispatchersProvider.get(),
            analyticsProvider.get(), profileLifecycleProvider.get(), profilePath(), DoubleCheck.lazy(passportProvider),
            listenerRegistryProvider.get(), DoubleCheck.lazy(this::userComponentManager), this.registrationProvider.get(),
            triggerNotifierProvider.get(), environment(), profileId(), getMessagingConfiguration(),
            this.hostResolverProvider.get());

    /**
     * The manager and the factory above refer to each other. The factory gives each authorized
     * component a lazy handle on this manager, through this::userComponentManager, so building the
     * manager does not recurse into itself. Its Handler posts onto the logic looper, and it waits
     * on the registration controller for credentials.
     */
    private final Provider<UserComponentManager> userComponentManagerProvider = DoubleCheck.provider(() ->
        new UserComponentManager(authorizedComponentFactory, new Handler(logicLooperProvider.get()),
            profileLifecycleProvider.get(), registrationControllerProvider.get()));

    /**
     * Both the looper and the manager are taken lazily, so creating the scheduler starts neither
     * the thread nor the manager.
     */
    private final Provider<UserComponentScheduler> userComponentSchedulerProvider = DoubleCheck.provider(() ->
        new UserComponentScheduler(DoubleCheck.lazy(logicLooperProvider), DoubleCheck.lazy(userComponentManagerProvider),
            profileScopeProvider.get()));

    /**
     * Follows the user component scheduler. It is exposed through getSessionHolder().
     */
    private final Provider<ConnectionObservable> connectionObservableProvider = DoubleCheck.provider(() ->
        new ConnectionObservable(userComponentSchedulerProvider.get()));

    /**
     * The chats' unread count. The messenger's chat cache (its database) is not built, so the profile knows no
     * chats; as ChatCacheLoader reads a cache with no stored counters, nothing is unread.
     */
    private final UnreadCountProvider unreadCountProvider = new UnreadCountProvider() {
      @Override
      public Flow<UnreadMessagesCount> observe(ChatFilterParams filter) {
        // flowOf emits this one count and then completes. The filter is never read, so any filter,
        // null included, gets zero.
        return FlowKt.flowOf(new UnreadMessagesCount(0));
      }
    };

    /**
     * A refreshed push token goes to the messenger's server with the profile's sync (ChatProfileAction, a stand-in:
     * the messenger's server can't be had), so it has nowhere to go and is left for the next sync.
     */
    private final PushTokenHandler pushTokenHandler = new PushTokenHandler() {
      @Override
      public void onTokenRefreshed() {
      }
    };

    /**
     * The constructor only stores the id and path. Every other member is built lazily by its
     * provider.
     */
    private ProfileComponentImpl(String profileId, File profilePath) {
      this.profileId = profileId;
      this.profilePath = profilePath;
    }

    /**
     * Lets the authorized component factory and the experiments database read the directory
     * through a method.
     */
    private File profilePath() {
      return profilePath;
    }

    private String profileId() {
      return profileId;
    }

    /**
     * Gives the factory's lazy handle a method reference. The first call builds the manager.
     */
    private UserComponentManager userComponentManager() {
      return userComponentManagerProvider.get();
    }

    @Override
    public MessengerEnvironment environment() {
      // Not cached per profile. Each call asks the shared environment holder, so this profile
      // follows whatever environment it currently reports.
      return environmentHolderProvider.get().getMessengerEnvironment();
    }

    @Override
    public ProfileScope profileScope() {
      return profileScopeProvider.get();
    }

    @Override
    public Flow<AuthorizedComponent> userComponentFlow() {
      // Every call wraps the same scheduler singleton in a new callback flow, so each collector
      // gets its own flow.
      return FlowHelpers.callbackFlow(userComponentSchedulerProvider.get());
    }

    @Override
    public ProfileUpdater profileUpdater() {
      // This profile's single updater instance.
      return profileUpdaterProvider.get();
    }

    @Override
    public AppMetricaReporter analytics() {
      // The same analytics reporter the whole SDK component shares, not one per profile.
      return analyticsProvider.get();
    }

    @Override
    public UnreadCountProvider unreadCountProvider() {
      // Always the same instance, whose flow reports zero unread.
      return unreadCountProvider;
    }

    @Override
    public ProfileSelectionListener accountObserver() {
      // The first call builds the account wrapper, registration, host resolver and ProfileManager
      // behind it.
      return accountObserverProvider.get();
    }

    @Override
    public String getId() {
      // The id given to the builder, the same value profileId() returns internally.
      return profileId;
    }

    @Override
    public TriggerNotifier triggerNotifier() {
      return triggerNotifierProvider.get();
    }

    @Override
    public ContextHolder contextHolder() {
      return contextHolderProvider.get();
    }

    @Override
    public MessengerLogicBridge messengerLogicBridge() {
      // The first call also creates the listener registry lazily.
      return messengerLogicBridgeProvider.get();
    }

    @Override
    public AuthorizationObservable getAuthorizationObservable() {
      // The first call builds the registration chain: the account wrapper, host resolver, API call
      // factory and HTTP client.
      return authorizationObservableProvider.get();
    }

    @Override
    public com.yandex.messaging.ui.main.telemessenger.TelemessengerComponent.Builder telemessengerComponentBuilder() {
      throw new UnsupportedOperationException("no telemessengerComponentBuilder: the screen's component is not written");
    }

    @Override
    public stickers.StickersComponent.Builder stickersComponentBuilder() {
      throw new UnsupportedOperationException("no stickersComponentBuilder: the screen's component is not written");
    }

    @Override
    public calls.CallsFacade callsFacade() {
      throw new UnsupportedOperationException("no callsFacade: what it needs of the profile (its database, connection or user component) is not built");
    }

    @Override
    public chat.ChatScreenComponent.Builder chatScreenComponentBuilder() {
      throw new UnsupportedOperationException("no chatScreenComponentBuilder: the screen's component is not written");
    }

    @Override
    public starred.StarredMessagesComponent.Builder starredMessagesComponentBuilder() {
      throw new UnsupportedOperationException("no starredMessagesComponentBuilder: the screen's component is not written");
    }

    @Override
    public chat.ChatInfoComponent.Builder chatInfoComponentBuilder() {
      throw new UnsupportedOperationException("no chatInfoComponentBuilder: the screen's component is not written");
    }

    @Override
    public media.MediaGalleryComponent.Builder mediaGalleryComponentBuilder() {
      throw new UnsupportedOperationException("no mediaGalleryComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.folders.selectDialog.SelectFolderDialogComponent.SelectFolderDialogComponentFactory selectFolderDialogComponentBuilder() {
      throw new UnsupportedOperationException("no selectFolderDialogComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.imageviewer.ImageViewerComponent.ImageViewerComponentBuilder imageViewerComponentBuilder() {
      throw new UnsupportedOperationException("no imageViewerComponentBuilder: the screen's component is not written");
    }

    @Override
    public chat.ChatCreateComponent.Builder chatCreateComponentBuilder() {
      throw new UnsupportedOperationException("no chatCreateComponentBuilder: the screen's component is not written");
    }

    @Override
    public members.ChatMembersComponent.Builder chatMembersComponentBuilder() {
      throw new UnsupportedOperationException("no chatMembersComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.pollinfo.PollInfoComponent.PollInfoComponentBuilder pollInfoComponentBuilder() {
      throw new UnsupportedOperationException("no pollInfoComponentBuilder: the screen's component is not written");
    }

    @Override
    public app.poll.MessagingComponent.Builder pollOptionInfoBuilder() {
      throw new UnsupportedOperationException("no pollOptionInfoBuilder: the screen's component is not written");
    }

    @Override
    public invite.InviteLinkComponent.Builder inviteLinkComponentBuilder() {
      throw new UnsupportedOperationException("no inviteLinkComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.threadlist.ThreadListComponent.ThreadListComponentBuilder threadListComponentBuilder() {
      throw new UnsupportedOperationException("no threadListComponentBuilder: the screen's component is not written");
    }

    @Override
    public search.GlobalSearchComponent.Builder globalSearchComponentBuilder() {
      throw new UnsupportedOperationException("no globalSearchComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.internal.storage.ProfileCleaner profileCleaner() {
      throw new UnsupportedOperationException("no profile cleaner: the messenger's database is not built");
    }

    @Override
    public com.yandex.messaging.ui.settings.folder.FolderSettingsComponent.FolderSettingsComponentFactory folderSettingsComponentBuilder() {
      throw new UnsupportedOperationException("no folderSettingsComponentBuilder: the screen's component is not written");
    }

    @Override
    public timeline.TimelineComponent.Builder timelineComponentBuilder() {
      throw new UnsupportedOperationException("no timelineComponentBuilder: the screen's component is not written");
    }

    @Override
    public forward.ForwardComponent.Builder forwardComponentBuilder() {
      throw new UnsupportedOperationException("no forwardComponentBuilder: the screen's component is not written");
    }

    @Override
    public notifications.NotificationsFacade notificationsFacade() {
      throw new UnsupportedOperationException("no notificationsFacade: what it needs of the profile (its database, connection or user component) is not built");
    }

    @Override
    public timeline.MessageMenuComponent.Builder messageMenuComponentBuilder() {
      throw new UnsupportedOperationException("no messageMenuComponentBuilder: the screen's component is not written");
    }

    @Override
    @javax.inject.Named("logic_preferences")
    public android.content.SharedPreferences logicPreferences() {
      throw new UnsupportedOperationException("no logic preferences: the messenger's preferences module is not joined to the profile");
    }

    @Override
    public sharing.ShareComponent.Builder shareComponentBuilder() {
      throw new UnsupportedOperationException("no shareComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.internal.authorized.sync.SyncController syncController() {
      throw new UnsupportedOperationException("no sync controller: the messenger's connection, sync and database are not built");
    }

    @Override
    public userprofile.UserProfileComponent.Builder userProfileComponentBuilder() {
      throw new UnsupportedOperationException("no userProfileComponentBuilder: the screen's component is not written");
    }

    @Override
    public experiments.ExperimentsRegistry experimentsRegistry() {
      throw new UnsupportedOperationException("no experimentsRegistry: what it needs of the profile (its database, connection or user component) is not built");
    }

    @Override
    public PushTokenHandler pushTokenHandler() {
      // Always the same handler instance, whose onTokenRefreshed does nothing.
      return pushTokenHandler;
    }

    @Override
    public com.yandex.messaging.activity.MessengerActivityComponent.Builder messengerActivityComponentBuilder() {
      throw new UnsupportedOperationException("no messengerActivityComponentBuilder: the screen's component is not written");
    }

    @Override
    public AnalyticsStore tapReporterFactory() {
      // Returns the same AnalyticsStore on every call.
      return tapReporterProvider.get();
    }

    @Override
    public join.JoinChatComponent.Builder joinChatComponentBuilder() {
      throw new UnsupportedOperationException("no joinChatComponentBuilder: the screen's component is not written");
    }

    @Override
    public files.FileViewerComponent.Builder fileViewerComponentBuilder() {
      throw new UnsupportedOperationException("no fileViewerComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.images.ImageManager imageManager() {
      // This method refers to a field declared after it, which Java allows in a method body. The
      // image manager is built on the first call and reused after that.
      return imageManagerProvider.get();
    }

    /** The profile's image loader: the images' disk cache over the messenger's shared bitmap memory cache. */
    private final Provider<com.yandex.images.ImageManager> imageManagerProvider = DoubleCheck.provider(() ->
        (com.yandex.images.ImageManager) com.yandex.images.ImageManagers.create(context(),
            new com.yandex.images.ImageCacheImpl(context(), new com.yandex.images.DefaultAuthorityProvider(),
                ImagesProvidesFactory.provideImages(module().getImageManagerCache()), null)).build().get());

    @Override
    public location.LocationComponent.Builder locationComponentBuilder() {
      throw new UnsupportedOperationException("no locationComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.settings.folder.addChat.AddChatToFolderComponent.Builder addChatToFolderComponentBuilder() {
      throw new UnsupportedOperationException("no addChatToFolderComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.settings.folder.addChat.AddChatComponent.AddChatComponentFactory addChatComponent() {
      throw new UnsupportedOperationException("no addChatComponent: the screen's component is not written");
    }

    @Override
    public editor.ChatEditComponent.Builder chatEditComponentBuilder() {
      throw new UnsupportedOperationException("no chatEditComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.internal.GetPersonalInfoUseCase getPersonalInfoUseCase() {
      throw new UnsupportedOperationException("no personal info: the messenger's user component is not built");
    }

    @Override
    public app.di.factory.UserNameResolver userNameResolver() {
      throw new UnsupportedOperationException("no user name resolver: the messenger's user component is not built");
    }

    @Override
    public app.auth3.MessengerAwaiter messengerAwaiter() {
      throw new UnsupportedOperationException("no messenger awaiter: the messenger's user component is not built");
    }

    @Override
    public app.statuses.ObserveUserStatusUseCase userStatusSource() {
      throw new UnsupportedOperationException("no user status: the messenger's user component is not built");
    }

    @Override
    public app.chatthreads.ViewModelComponent2.Factory2 chatThreadsContainerComponentFactory() {
      throw new UnsupportedOperationException("no chatThreadsContainerComponentFactory: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.calllist.CallListComponent.CallListComponentFactory callListComponentFactory() {
      throw new UnsupportedOperationException("no callListComponentFactory: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.profile.RegistrationResetListener registrationResetListener() {
      throw new UnsupportedOperationException("no registration reset: the registration controller's user component is not built");
    }

    @Override
    public com.yandex.messaging.ui.settings.SettingsComponent.SettingsComponentFactory settingsComponentBuilder() {
      throw new UnsupportedOperationException("no settingsComponentBuilder: the screen's component is not written");
    }

    @Override
    public newchat.NewChatComponent.Builder newChatComponentBuilder() {
      throw new UnsupportedOperationException("no newChatComponentBuilder: the screen's component is not written");
    }

    @Override
    public mentions.MentionsProvider mentionsProvider() {
      throw new UnsupportedOperationException("no mentionsProvider: what it needs of the profile (its database, connection or user component) is not built");
    }

    @Override
    public reactions.ReactionsComponent.Builder reactionsComponentBuilder() {
      throw new UnsupportedOperationException("no reactionsComponentBuilder: the screen's component is not written");
    }

    @Override
    public contacts.ContactsComponent.Builder contactsComponentBuilder() {
      throw new UnsupportedOperationException("no contactsComponentBuilder: the screen's component is not written");
    }

    @Override
    public details.ChatDetailsComponent.Builder chatDetailsComponentBuilder() {
      throw new UnsupportedOperationException("no chatDetailsComponentBuilder: the screen's component is not written");
    }

    @Override
    public voice.VoiceMessageComponent.Builder voiceMessageComponentBuilder() {
      throw new UnsupportedOperationException("no voiceMessageComponentBuilder: the screen's component is not written");
    }

    @Override
    public pins.PinnedMessagesComponent.Builder pinnedMessagesComponentBuilder() {
      throw new UnsupportedOperationException("no pinnedMessagesComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.settings.privacy.PrivacySettingsComponent.PrivacySettingsComponentFactory privacySettingsComponentBuilder() {
      throw new UnsupportedOperationException("no privacySettingsComponentBuilder: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.isolated.IsolatedComponent.Builder isolatedComponentBuilder() {
      throw new UnsupportedOperationException("no isolatedComponentBuilder: the screen's component is not written");
    }

    @Override
    public app.chat.di.FeedbackComponent.Builder feedbackComponentBuilder() {
      throw new UnsupportedOperationException("no feedbackComponentBuilder: the screen's component is not written");
    }

    @Override
    public chat.folders.FolderEditComponent.Factory folderEditComponent() {
      throw new UnsupportedOperationException("no folderEditComponent: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.ui.createpoll.CreatePollComponent.Builder pollComponentBuilder() {
      throw new UnsupportedOperationException("no pollComponentBuilder: the screen's component is not written");
    }

    @Override
    public app.messaging.viewmodel.ViewModelHost.Builder galvoToSettingsComponentFactory() {
      throw new UnsupportedOperationException("no galvoToSettingsComponentFactory: the screen's component is not written");
    }

    @Override
    public calls.settings.CallSettingsComponent.Builder callsSettingsComponentFactory() {
      throw new UnsupportedOperationException("no callsSettingsComponentFactory: the screen's component is not written");
    }

    @Override
    public notificationsettings.NotificationSettingsComponent.Factory notificationSettingsComponentFactory() {
      throw new UnsupportedOperationException("no notificationSettingsComponentFactory: the screen's component is not written");
    }

    @Override
    public app.viewmodel2.ViewModelComponent2.Builder blockedUsersComponentFactory() {
      throw new UnsupportedOperationException("no blockedUsersComponentFactory: the screen's component is not written");
    }

    @Override
    public dalrodex.ContactsSettingsComponent.Factory contactsSettingsComponentFactory() {
      throw new UnsupportedOperationException("no contactsSettingsComponentFactory: the screen's component is not written");
    }

    @Override
    public about.AboutComponent.Factory getProfileViewModels() {
      throw new UnsupportedOperationException("no getProfileViewModels: the screen's component is not written");
    }

    @Override
    public app.invitelink.ViewModelComponent2.Builder veldaTecComponentFactory() {
      throw new UnsupportedOperationException("no veldaTecComponentFactory: the screen's component is not written");
    }

    @Override
    public app.viewmodel.ViewModelComponent2.ComponentFactory resolveInviteLinkComponentFactory() {
      throw new UnsupportedOperationException("no resolveInviteLinkComponentFactory: the screen's component is not written");
    }

    @Override
    public com.yandex.messaging.internal.AuthorizedRepository getRepository() {
      throw new UnsupportedOperationException("no repository: the messenger's user component is not built");
    }

    @Override
    public com.yandex.messaging.internal.auth.RegistrationController getAuthorizer() {
      // Returns the registration instance itself, since registrationControllerProvider only
      // forwards to registrationProvider. It is the same object the authorization observable,
      // account observer and user component manager use.
      return registrationControllerProvider.get();
    }

    @Override
    public com.yandex.messaging.internal.ConnectionObservable getSessionHolder() {
      // The profile's single connection observable, driven by the user component scheduler.
      return connectionObservableProvider.get();
    }

    @Override
    public app.push.CloudMessageProcessor getNetworkMonitor() {
      throw new UnsupportedOperationException("no push processor: the messenger's push actions handler is not built");
    }
  }
}
