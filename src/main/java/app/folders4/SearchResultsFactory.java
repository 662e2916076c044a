package app.folders4;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.search.GlobalSearchFlowUseCase;
import com.yandex.messaging.internal.storage.ChatStorageReader;
import organization.GetCurrentOrganizationUseCase;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for FolderChatsSearchFlow, which depends on two other products of this package:
 * ChatFilterFactory and FenlaViaDisplayDataUseCase.
 */
public final class SearchResultsFactory implements Factory<FolderChatsSearchFlow> {
  private final Provider<ChatFilterFactory> chatFilterFactoryProvider;

  private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

  private final Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider;

  private final Provider<GlobalSearchFlowUseCase> globalSearchFlowUseCaseProvider;

  private final Provider<FenlaViaDisplayDataUseCase> fenlaViaDisplayDataUseCaseProvider;

  private final Provider<ChatStorageReader> chatStorageReaderProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private SearchResultsFactory(Provider<ChatFilterFactory> chatFilterFactoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<GlobalSearchFlowUseCase> globalSearchFlowUseCaseProvider,
      Provider<FenlaViaDisplayDataUseCase> fenlaViaDisplayDataUseCaseProvider,
      Provider<ChatStorageReader> chatStorageReaderProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.chatFilterFactoryProvider = chatFilterFactoryProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.getCurrentOrganizationUseCaseProvider = getCurrentOrganizationUseCaseProvider;
    this.globalSearchFlowUseCaseProvider = globalSearchFlowUseCaseProvider;
    this.fenlaViaDisplayDataUseCaseProvider = fenlaViaDisplayDataUseCaseProvider;
    this.chatStorageReaderProvider = chatStorageReaderProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public FolderChatsSearchFlow get() {
    // All seven providers are read on every call, so a new FolderChatsSearchFlow and new unscoped
    // dependencies come from each get().
    return newInstance(chatFilterFactoryProvider.get(), messengerCacheStorageProvider.get(), getCurrentOrganizationUseCaseProvider.get(), globalSearchFlowUseCaseProvider.get(), fenlaViaDisplayDataUseCaseProvider.get(), chatStorageReaderProvider.get(), dispatchersProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get() is called.
   */
  public static SearchResultsFactory create(
      Provider<ChatFilterFactory> chatFilterFactoryProvider,
      Provider<MessengerCacheStorage> messengerCacheStorageProvider,
      Provider<GetCurrentOrganizationUseCase> getCurrentOrganizationUseCaseProvider,
      Provider<GlobalSearchFlowUseCase> globalSearchFlowUseCaseProvider,
      Provider<FenlaViaDisplayDataUseCase> fenlaViaDisplayDataUseCaseProvider,
      Provider<ChatStorageReader> chatStorageReaderProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new SearchResultsFactory(chatFilterFactoryProvider, messengerCacheStorageProvider, getCurrentOrganizationUseCaseProvider, globalSearchFlowUseCaseProvider, fenlaViaDisplayDataUseCaseProvider, chatStorageReaderProvider, dispatchersProvider);
  }

  /**
   * The seven parameters must stay in the FolderChatsSearchFlow constructor's order; several share
   * no type, so a swap fails to compile, but keep the order anyway for readability.
   */
  public static FolderChatsSearchFlow newInstance(ChatFilterFactory chatFilterFactory,
      MessengerCacheStorage messengerCacheStorage,
      GetCurrentOrganizationUseCase getCurrentOrganizationUseCase,
      GlobalSearchFlowUseCase globalSearchFlowUseCase,
      FenlaViaDisplayDataUseCase fenlaViaDisplayDataUseCase, ChatStorageReader chatStorageReader,
      CoroutineDispatchers dispatchers) {
    return new FolderChatsSearchFlow(chatFilterFactory, messengerCacheStorage, getCurrentOrganizationUseCase, globalSearchFlowUseCase, fenlaViaDisplayDataUseCase, chatStorageReader, dispatchers);
  }
}
