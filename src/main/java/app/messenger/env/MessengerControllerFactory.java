/*
 * Builds a BindingModel from eleven messenger dependencies: the persistent chat, the
 * MessengerEnvironment, the message store, device info, identity, the cache storage, the call log
 * buffer, the call event reporter, a Looper, the feedback API and the user info repository. create
 * wraps the providers in a factory whose private constructor only stores them. get() resolves
 * every provider in field order, and newInstance passes the results straight to the BindingModel
 * constructor. Other factories here, such as ExistingChatRequestProviderFactory and
 * ChatListPresenterProviderFactory, take a BindingModel as their input.
 */
package app.messenger.env;

import android.os.Looper;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.MessageStore;
import com.yandex.messaging.internal.authorized.chat.calls.CallEventReporter;
import com.yandex.messaging.internal.calls.feedback.FeedbackApi;
import com.yandex.messaging.internal.calls.logs.CallLogBuffer;
import com.yandex.messaging.internal.net.DeviceInfoProvider;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import app.di.factories3.UserInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.identity.IdentityProvider;

public final class MessengerControllerFactory implements Factory<BindingModel> {
  private final Provider<PersistentChat> persistentChatProvider;

  private final Provider<MessengerEnvironment> environmentProvider;

  private final Provider<MessageStore> messageStoreProvider;

  /**
   * This field and identityProvider hold Providers of types whose own names end in Provider. Their
   * get() yields the DeviceInfoProvider or IdentityProvider object, not device or identity data.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<IdentityProvider> identityProvider;

  private final Provider<MessengerCacheStorage> cacheStorageProvider;

  private final Provider<CallLogBuffer> callLogBufferProvider;

  private final Provider<CallEventReporter> callEventReporterProvider;

  /**
   * The Looper is supplied like any other dependency, so the binding decides which thread's looper
   * the BindingModel receives; this factory does not choose it.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<FeedbackApi> feedbackApiProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private MessengerControllerFactory(Provider<PersistentChat> persistentChatProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<MessageStore> messageStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<IdentityProvider> identityProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<CallLogBuffer> callLogBufferProvider,
      Provider<CallEventReporter> callEventReporterProvider, Provider<Looper> looperProvider,
      Provider<FeedbackApi> feedbackApiProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.persistentChatProvider = persistentChatProvider;
    this.environmentProvider = environmentProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.identityProvider = identityProvider;
    this.cacheStorageProvider = cacheStorageProvider;
    this.callLogBufferProvider = callLogBufferProvider;
    this.callEventReporterProvider = callEventReporterProvider;
    this.looperProvider = looperProvider;
    this.feedbackApiProvider = feedbackApiProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public BindingModel get() {
    // Each call resolves all eleven providers and constructs a new BindingModel, so sharing one
    // instance depends on how this factory is scoped. An exception from any provider stops the
    // build before the constructor runs.
    return newInstance(persistentChatProvider.get(), environmentProvider.get(), messageStoreProvider.get(), deviceInfoProvider.get(), identityProvider.get(), cacheStorageProvider.get(), callLogBufferProvider.get(), callEventReporterProvider.get(), looperProvider.get(), feedbackApiProvider.get(), userInfoRepositoryProvider.get());
  }

  public static MessengerControllerFactory create(Provider<PersistentChat> persistentChatProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<MessageStore> messageStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<IdentityProvider> identityProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider,
      Provider<CallLogBuffer> callLogBufferProvider,
      Provider<CallEventReporter> callEventReporterProvider, Provider<Looper> looperProvider,
      Provider<FeedbackApi> feedbackApiProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new MessengerControllerFactory(persistentChatProvider, environmentProvider, messageStoreProvider, deviceInfoProvider, identityProvider, cacheStorageProvider, callLogBufferProvider, callEventReporterProvider, looperProvider, feedbackApiProvider, userInfoRepositoryProvider);
  }

  /**
   * The argument order mirrors the BindingModel constructor exactly. Adding a dependency means
   * updating the fields, both constructors, get() and create together.
   */
  public static BindingModel newInstance(PersistentChat persistentChat,
      MessengerEnvironment environment, MessageStore messageStore, DeviceInfoProvider deviceInfo,
      IdentityProvider identity, MessengerCacheStorage cacheStorage, CallLogBuffer callLogBuffer,
      CallEventReporter callEventReporter, Looper looper, FeedbackApi feedbackApi,
      UserInfoRepository userInfoRepository) {
    return new BindingModel(persistentChat, environment, messageStore, deviceInfo, identity, cacheStorage, callLogBuffer, callEventReporter, looper, feedbackApi, userInfoRepository);
  }
}
