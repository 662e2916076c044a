/*
 * Supplies a FolderChatsSearchFlow to Dagger. Its inputs are a ChatFilterFactory, the messenger
 * cache storage, the current-organization use case, a FenlaViaDisplayDataUseCase,
 * CacheOwnerCredentials and dispatchers. create stores six providers once, and get reads them and
 * passes the values to newInstance, which calls the flow constructor. The two in-package inputs
 * have their own factories here, StorageFolderFactory and MessageSourceFactory.
 */
package app.folders4;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.CacheOwnerCredentials;
import organization.GetCurrentOrganizationUseCase;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for FolderChatsSearchFlow, which depends on two other products of this package:
 * ChatFilterFactory and FenlaViaDisplayDataUseCase.
 */
public final class SearchResultsFactory implements Factory<FolderChatsSearchFlow> {
  /**
   * Provider for the ChatFilterFactory. It is read first in get, so a failure here stops every
   * later provider from being asked.
   */
  private final Provider<ChatFilterFactory> chatFilterFactoryProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  /**
   * Provider for the display data use case, read fourth; whatever instance it returns is passed
   * straight into the flow.
   */
  private final Provider<FenlaViaDisplayDataUseCase> fenlaViaDisplayDataUseCaseProvider;

  /**
   * Provider for the CacheOwnerCredentials, the only credentials input among this package's
   * factories; it is read fifth in get.
   */
  private final Provider<CacheOwnerCredentials> cacheOwnerCredentialsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Only create calls this; each provider is stored as given, without null checks or reads.
   */
  private SearchResultsFactory(Provider<ChatFilterFactory> chatFilterFactoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<FenlaViaDisplayDataUseCase> fenlaViaDisplayDataUseCaseProvider,
      Provider<CacheOwnerCredentials> cacheOwnerCredentialsProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.chatFilterFactoryProvider = chatFilterFactoryProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.fenlaViaDisplayDataUseCaseProvider = fenlaViaDisplayDataUseCaseProvider;
    this.cacheOwnerCredentialsProvider = cacheOwnerCredentialsProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FolderChatsSearchFlow get() {
    // All six providers are read on every call, so a new FolderChatsSearchFlow and new unscoped
    // dependencies come from each get().
    return newInstance(chatFilterFactoryProvider.get(), messengerCacheStorageProvider.get(), getCurrentOrganizationUseCaseProvider.get(), fenlaViaDisplayDataUseCaseProvider.get(), cacheOwnerCredentialsProvider.get(), dispatchersProvider.get());
  }

  /**
   * Returns a new factory on each call; the six providers are taken in the order newInstance uses.
   */
  public static SearchResultsFactory create(
      Provider<ChatFilterFactory> chatFilterFactoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<FenlaViaDisplayDataUseCase> fenlaViaDisplayDataUseCaseProvider,
      Provider<CacheOwnerCredentials> cacheOwnerCredentialsProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new SearchResultsFactory(chatFilterFactoryProvider, messengerCacheStorageProvider, getCurrentOrganizationUseCaseProvider, fenlaViaDisplayDataUseCaseProvider, cacheOwnerCredentialsProvider, dispatchersProvider);
  }

  /**
   * The six parameters must stay in the FolderChatsSearchFlow constructor's order; several share
   * no type, so a swap fails to compile, but keep the order anyway for readability.
   */
  public static FolderChatsSearchFlow newInstance(ChatFilterFactory chatFilterFactory,
      MessengerCacheStorage messengerCacheStorage,
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      FenlaViaDisplayDataUseCase fenlaViaDisplayDataUseCase, CacheOwnerCredentials cacheOwnerCredentials,
      CoroutineDispatchers dispatchers) {
    return new FolderChatsSearchFlow(chatFilterFactory, messengerCacheStorage, getCurrentOrganizationUseCase, fenlaViaDisplayDataUseCase, cacheOwnerCredentials, dispatchers);
  }
}
