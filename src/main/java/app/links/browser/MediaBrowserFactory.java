/*
 * Dagger factory that assembles a LinksBrowserScreen from seven parts: a MediaBrowserTabView, a
 * LinksBrowserAdapter (the type AvatarLoaderFactory builds), a LinksBrowserLoaderProvider (the
 * type AuthorizedChatFactory builds), a MediaBrowserState, an ExistingChatRequest, a
 * ChatInfoFlowUseCase and an ExperimentConfig. Each get() resolves every provider. When the
 * adapter and loader providers are those sibling factories, each screen gets its own new adapter
 * and loader.
 */
package app.links.browser;

import app.chat.usecase.ChatInfoFlowUseCase;
import app.mediabrowser.MediaBrowserTabView;

import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class MediaBrowserFactory implements Factory<LinksBrowserScreen> {
  private final Provider tabViewProvider;

  private final Provider adapterProvider;

  private final Provider loaderProvider;

  private final Provider stateProvider;

  private final Provider requestProvider;

  private final Provider useCaseProvider;

  private final Provider configProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get() runs.
   */
  private MediaBrowserFactory(Provider tabViewProvider, Provider adapterProvider,
      Provider loaderProvider, Provider stateProvider,
      Provider requestProvider, Provider useCaseProvider,
      Provider configProvider) {
    this.tabViewProvider = tabViewProvider;
    this.adapterProvider = adapterProvider;
    this.loaderProvider = loaderProvider;
    this.stateProvider = stateProvider;
    this.requestProvider = requestProvider;
    this.useCaseProvider = useCaseProvider;
    this.configProvider = configProvider;
  }

  public static LinksBrowserScreen newInstance(MediaBrowserTabView tabViewProvider,
      LinksBrowserAdapter adapterProvider, LinksBrowserLoaderProvider loaderProvider, MediaBrowserState stateProvider,
      ExistingChatRequest requestProvider, ChatInfoFlowUseCase useCaseProvider,
      ExperimentConfig configProvider) {
    // Arguments go to the LinksBrowserScreen constructor in this order: tab view, adapter, loader,
    // state, request, use case, config.
    return new LinksBrowserScreen(tabViewProvider, adapterProvider, loaderProvider, stateProvider, requestProvider, useCaseProvider, configProvider);
  }

  @Override
  public LinksBrowserScreen get() {
    // The raw provider values are cast by position, so create must receive the providers in the
    // same order as the constructor parameters. Otherwise the cast fails at runtime.
    return newInstance((MediaBrowserTabView) tabViewProvider.get(), (LinksBrowserAdapter) adapterProvider.get(), (LinksBrowserLoaderProvider) loaderProvider.get(), (MediaBrowserState) stateProvider.get(), (ExistingChatRequest) requestProvider.get(), (ChatInfoFlowUseCase) useCaseProvider.get(), (ExperimentConfig) configProvider.get());
  }

  public static MediaBrowserFactory create(Provider tabViewProvider,
      Provider adapterProvider, Provider loaderProvider,
      Provider stateProvider, Provider requestProvider,
      Provider useCaseProvider, Provider configProvider) {
    return new MediaBrowserFactory(tabViewProvider, adapterProvider, loaderProvider, stateProvider, requestProvider, useCaseProvider, configProvider);
  }
}
