package com.yandex.messaging.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import analytics.EventLogger;
import app.auth.ui.AuthLoadingLayout;
import app.auth2.ViewComponent2;
import app.auth3.OptionalCallsFeature;
import app.alice.sdk.AppServiceName;
import app.common.ChatSettings;
import app.common.TimeProvider;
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
import messenger.chats.ProfileChatFilterFlow;
import userstatus.StatusProvider;
import userstatus.UserInfoProvider;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.MoshiModule;
import com.yandex.messaging.activity.LifecycleDispatcher;
import com.yandex.messaging.analytics.AnalyticsReporter;
import com.yandex.messaging.calls.AuthResultHandler;
import com.yandex.messaging.calls.CallResultListener;
import com.yandex.messaging.internal.auth.AuthApi;
import com.yandex.messaging.internal.auth.AuthStorage;
import com.yandex.messaging.internal.authorized.chat.MaxVisibleLinesProvider;
import com.yandex.messaging.isolated.ActivityComponent2;
import com.yandex.messaging.WorkspaceChangeDetector;
import com.yandex.messaging.profile.LogoutController;
import com.yandex.messaging.profile.MessengerEnvironmentHolder;
import com.yandex.messaging.profile.ProfileComponent;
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

import javax.inject.Provider;

/**
 * The SDK's component, written in the shape Dagger gives it (no annotation processor runs here): a builder that
 * takes the MessengerSdkModule, one instance per singleton binding, and the activity-bound ChatComponent.
 */
public final class DaggerSdkComponent implements SdkComponent {
  private final MessengerSdkModule messengerSdkModule;

  private DaggerSdkComponent(MessengerSdkModule messengerSdkModule) {
    this.messengerSdkModule = messengerSdkModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The two messenger loopers, each on its own thread, started on first use. */
  private static Looper startLooper(String name) {
    HandlerThread thread = new HandlerThread(name);
    thread.start();
    return thread.getLooper();
  }

  private final Provider<Looper> logicLooperProvider = DoubleCheck.provider(() -> startLooper("messenger_logic"));

  private final Provider<Looper> databaseLooperProvider = DoubleCheck.provider(() -> startLooper("messenger_db"));

  private final Provider<AppMetricaReporter> analyticsProvider = DoubleCheck.provider(StandInAppMetricaReporter::new);

  private final Provider<CoroutineDispatchers> dispatchersProvider = DoubleCheck.provider(() ->
      new CoroutineDispatchers(Looper.getMainLooper(), logicLooperProvider.get()));

  private final Provider<ScopeProvider> scopesProvider = DoubleCheck.provider(() ->
      new ScopeProvider(dispatchersProvider.get()));

  private final Provider<ProfileHolder> profileHolderProvider = DoubleCheck.provider(() ->
      ProfileHolderFactory.newInstance(scopesProvider.get()));

  private final Provider<ThemeSelector> themeSelectorProvider = DoubleCheck.provider(() ->
      new ThemeSelector(context(), getMessagingConfiguration()));

  private final Provider<LogoutController> logoutControllerProvider = DoubleCheck.provider(() ->
      ProfileQueueFactory.newInstance(module().getPushDelegate(), dispatchersProvider.get(), analyticsProvider.get()));

  private final Provider<ProfileChatFilterFlow> profileChatFilterFlowProvider = DoubleCheck.provider(() ->
      new ProfileChatFilterFlow(profileHolderProvider.get()));

  private final Provider<StatusProvider> statusProvider = DoubleCheck.provider(() ->
      new StatusProvider(scopesProvider.get(), profileHolderProvider.get()));

  private final Provider<UserInfoProvider> userInfoProvider = DoubleCheck.provider(() ->
      new UserInfoProvider(scopesProvider.get(), profileHolderProvider.get(), context(), module().getExperimentConfig()));

  private final Provider<ImageLoaderImpl> imageLoaderProvider = DoubleCheck.provider(() ->
      new ImageLoaderImpl(profileHolderProvider.get()));

  /** The messenger's pushes, decrypted with the key pair stored under the key chain "messenger". */
  private final Provider<CloudMessageHandler> cloudMessageHandlerProvider = DoubleCheck.provider(() ->
      CloudMessageHandlerFactory.newInstance(
          new AnalyticsReporter(analyticsProvider.get(), new ChatSettings(), module().getExperimentConfig(),
              new EventLogger(analyticsProvider.get())),
          new PushDecrypter(new PushKeyStore(context(), "messenger")),
          scopesProvider.get(), profileHolderProvider.get(), MoshiModule.provideMoshi()));

  private final Provider<AuthResultHandler> authResultHandlerProvider = DoubleCheck.provider(() ->
      new AuthResultHandler(profileHolderProvider.get(), analyticsProvider.get(), scopesProvider.get()));

  private final Provider<MessengerStartupLogger> startupLoggerProvider = DoubleCheck.provider(() ->
      new MessengerStartupLogger(analyticsProvider.get(), new AppServiceName(context()), new FpsCounter(context())));

  private final Provider<ProfilePreferences> profilePreferencesProvider = DoubleCheck.provider(() ->
      new ProfilePreferences(context()));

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

  private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider = DoubleCheck.provider(LifecycleDispatcher::new);

  private final Provider<SdkFeatures> sdkFeaturesProvider = DoubleCheck.provider(() -> new SdkFeatures(context()));

  private final Provider<TimeProvider> timeProvider = DoubleCheck.provider(TimeProvider::new);

  private final Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider = DoubleCheck.provider(MaxVisibleLinesProvider::new);

  private final ProfileSessionManager profileSessionManager = new ProfileSessionManager() {
  };

  private MessengerSdkModule module() {
    return messengerSdkModule;
  }

  private Context context() {
    return messengerSdkModule.getContext();
  }

  @Override
  public Looper messengerLooper() {
    return logicLooperProvider.get();
  }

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

  @Override
  public OptionalCallsFeature settings() {
    return messengerSdkModule.getAnalyticsSink();
  }

  @Override
  public LogoutController profile() {
    return logoutControllerProvider.get();
  }

  @Override
  public ProfileChatFilterFlow profileChatFilterFlow() {
    return profileChatFilterFlowProvider.get();
  }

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

  @Override
  public ProfileHolder profileComponent() {
    return profileHolderProvider.get();
  }

  @Override
  public ProfileController syncController() {
    return profileControllerProvider.get();
  }

  private ProfileComponent.Builder profileComponentBuilder() {
    throw new UnsupportedOperationException("no profile component: ProfileComponent's implementation is not written");
  }

  @Override
  public LifecycleDispatcher lifecycleDispatcher() {
    return lifecycleDispatcherProvider.get();
  }

  @Override
  public SdkFeatures sdkFeatures() {
    return sdkFeaturesProvider.get();
  }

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

  @Override
  public SdkComponent.ChatComponent.Builder chatComponentBuilder() {
    return new ChatComponentBuilder();
  }

  @Override
  public ViewComponent2.Builder viewComponentBuilder() {
    throw new UnsupportedOperationException("no SDK-level view model: no root brick of the SDK's screen is built");
  }

  @Override
  public ActivityComponent2.Builder isolatedActivityComponentBuilder() {
    throw new UnsupportedOperationException("no isolated chat component: the isolated chat screens are not built");
  }

  @Override
  public AuthorizeComponent.Builder authorizeBuilder() {
    return new AuthorizeComponentBuilder();
  }

  public static final class Builder implements SdkComponent.SdkComponentBuilder {
    private MessengerSdkModule messengerSdkModule;

    private Builder() {
    }

    @Override
    public Builder module(MessengerSdkModule messengerSdkModule) {
      this.messengerSdkModule = Preconditions.checkNotNull(messengerSdkModule);
      return this;
    }

    @Override
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(messengerSdkModule, MessengerSdkModule.class);
      return new DaggerSdkComponent(messengerSdkModule);
    }
  }

  private final class ChatComponentBuilder implements SdkComponent.ChatComponent.Builder {
    private AppCompatActivity activity;

    @Override
    public ChatComponentBuilder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SdkComponent.ChatComponent build() {
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      return new ChatComponentImpl(activity);
    }
  }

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
      this.arguments = Preconditions.checkNotNull(arguments);
      return this;
    }

    @Override
    public AuthorizeComponentBuilder savedState(Bundle savedState) {
      this.savedState = Preconditions.checkNotNull(savedState);
      return this;
    }

    @Override
    public AuthorizeComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      Preconditions.checkBuilderRequirement(arguments, Bundle.class);
      Preconditions.checkBuilderRequirement(savedState, Bundle.class);
      return new AuthorizeComponentImpl(activity, arguments, savedState);
    }
  }

  /** The sign-in screen's part, for the activity, extras and saved state given to its builder. */
  private final class AuthorizeComponentImpl implements AuthorizeComponent {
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
      return new AuthorizeBrick(activity, new AuthLoadingLayout(activity), arguments, savedState, new AuthStorage(), new AuthApi());
    }
  }

  /** The activity-bound part, for the activity given to its builder. */
  private final class ChatComponentImpl implements SdkComponent.ChatComponent {
    private final AppCompatActivity activity;

    private ChatComponentImpl(AppCompatActivity activity) {
      this.activity = activity;
    }

    @Override
    public StartupTimingsReporter startupTimingsReporter() {
      return new StartupTimingsReporter(activity, analyticsProvider.get(), new AppUpdateDetector(context()));
    }
  }
}
