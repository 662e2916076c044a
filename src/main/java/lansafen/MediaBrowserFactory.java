/*
 * Dagger-style factory that builds a new LansaFenController on each get() from eight dependencies.
 * These include the tab view, the adapter, the LansaFenLoaderProvider (the type
 * ChatPresenterFactory builds), the browser state, the chat request, the chat-info use case, the
 * navigator and the activity request handler. Providers are stored positionally, and get() reads
 * them all and passes them to newInstance.
 */
package lansafen;

import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.activity.ActivityRequestHandler;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserState;

import app.mediabrowser.MediaBrowserNavigator;
import app.mediabrowser.MediaBrowserTabView;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaBrowserFactory implements Factory {
    private final Provider aProvider;
    private final Provider bProvider;
    private final Provider cProvider;
    private final Provider iProvider;
    private final Provider mediaProvider;
    private final Provider pProvider;
    private final Provider requestProvider;
    private final Provider trMProvider;

    /**
     * Positional contract, since the field names do not state the types. The first provider yields
     * MediaBrowserTabView, then LansaFenAdapter, LansaFenLoaderProvider, MediaBrowserState,
     * ExistingChatRequest, GetChatInfoUseCase, MediaBrowserNavigator and, last,
     * ActivityRequestHandler.
     */
    private MediaBrowserFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.bProvider = provider;
        this.aProvider = provider2;
        this.iProvider = provider3;
        this.mediaProvider = provider4;
        this.requestProvider = provider5;
        this.pProvider = provider6;
        this.trMProvider = provider7;
        this.cProvider = provider8;
    }

    public static MediaBrowserFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new MediaBrowserFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Lets code that already has all eight dependencies build the controller without providers.
     */
    public static LansaFenController newInstance(MediaBrowserTabView mediaBrowserTabView, LansaFenAdapter lansaFenAdapter, LansaFenLoaderProvider lansaFenLoaderProvider, MediaBrowserState mediaBrowserState, ExistingChatRequest existingChatRequest, GetChatInfoUseCase getChatInfoUseCase, MediaBrowserNavigator lansaFenNavigator, ActivityRequestHandler intentHandler) {
        return new LansaFenController(mediaBrowserTabView, lansaFenAdapter, lansaFenLoaderProvider, mediaBrowserState, existingChatRequest, getChatInfoUseCase, lansaFenNavigator, intentHandler);
    }

    @Override
    public LansaFenController get() {
        // Every provider is queried once per call; a provider returning the wrong type throws
        // ClassCastException at its cast.
        return newInstance((MediaBrowserTabView) this.bProvider.get(), (LansaFenAdapter) this.aProvider.get(), (LansaFenLoaderProvider) this.iProvider.get(), (MediaBrowserState) this.mediaProvider.get(), (ExistingChatRequest) this.requestProvider.get(), (GetChatInfoUseCase) this.pProvider.get(), (MediaBrowserNavigator) this.trMProvider.get(), (ActivityRequestHandler) this.cProvider.get());
    }
}
