/*
 * Produces a ChatDisplayDataUseCase for Dagger from a ChatPersonalAccessUseCase, a
 * DisplayNameFlowUseCase, the messenger cache storage and dispatchers. create keeps four
 * providers, and get reads them all on every call and builds a new use case through newInstance.
 * MessageSourceFactory takes a ChatDisplayDataUseCase as its input.
 */
package app.folders4;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import app.chat.flows.ChatPersonalAccessUseCase;
import app.chat.flows.DisplayNameFlowUseCase;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileSyncFactory implements Factory<ChatDisplayDataUseCase> {
  private final Provider<ChatPersonalAccessUseCase> personalAccessUseCaseProvider;

  private final Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Private constructor used only by create; the providers are stored, not called.
   */
  private ProfileSyncFactory(Provider<ChatPersonalAccessUseCase> personalAccessUseCaseProvider,
      Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.personalAccessUseCaseProvider = personalAccessUseCaseProvider;
    this.displayNameFlowUseCaseProvider = displayNameFlowUseCaseProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ChatDisplayDataUseCase get() {
    // The providers are asked left to right. If the personal access provider throws, the display
    // name, storage and dispatcher providers are never reached.
    return newInstance(personalAccessUseCaseProvider.get(), displayNameFlowUseCaseProvider.get(), messengerCacheStorageProvider.get(), dispatchersProvider.get());
  }

  public static ProfileSyncFactory create(
      Provider<ChatPersonalAccessUseCase> personalAccessUseCaseProvider,
      Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ProfileSyncFactory(personalAccessUseCaseProvider, displayNameFlowUseCaseProvider, messengerCacheStorageProvider, dispatchersProvider);
  }

  /**
   * Builds the use case from ready values with no providers involved; the argument order mirrors
   * the constructor.
   */
  public static ChatDisplayDataUseCase newInstance(
      ChatPersonalAccessUseCase personalAccessUseCase, DisplayNameFlowUseCase displayNameFlowUseCase,
      MessengerCacheStorage messengerCacheStorage, CoroutineDispatchers dispatchers) {
    return new ChatDisplayDataUseCase(personalAccessUseCase, displayNameFlowUseCase, messengerCacheStorage, dispatchers);
  }
}
