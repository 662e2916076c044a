/*
 * Dagger factory that builds a fresh ChatInteractor on every get() by calling its constructor with
 * a ChatInfoScreen2, ChatInfoArguments, ChatInfoScreen, ViewShownLogger and Router. Each input
 * comes from its own provider and is resolved per call in that order. The ChatInfoScreen2 is the
 * type ChatToolbarFactory builds. The result comes from a direct constructor call, so
 * checkNotNullFromProvides plays no part here.
 */
package chatinfo;

import app.navigation3.Router;

import com.yandex.messaging.analytics.ViewShownLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInteractorFactory implements Factory<ChatInteractor> {
    private final Provider<ChatInfoScreen2> toolbarProvider;

    private final Provider<ChatInfoArguments> settingsProvider;

    private final Provider<ChatInfoScreen> coordinatorProvider;

    private final Provider<ViewShownLogger> analyticsProvider;

    /**
     * Supplies the Router, which goes last to the constructor.
     */
    private final Provider<Router> timeSourceProvider;

    /**
     * Private: instances are made through create().
     */
    private ChatInteractorFactory(Provider<ChatInfoScreen2> toolbarProvider,
                                  Provider<ChatInfoArguments> settingsProvider,
                                  Provider<ChatInfoScreen> coordinatorProvider,
                                  Provider<ViewShownLogger> analyticsProvider,
                                  Provider<Router> timeSourceProvider) {
        this.toolbarProvider = toolbarProvider;
        this.settingsProvider = settingsProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    public static ChatInteractorFactory create(Provider<ChatInfoScreen2> toolbarProvider,
                                               Provider<ChatInfoArguments> settingsProvider,
                                               Provider<ChatInfoScreen> coordinatorProvider,
                                               Provider<ViewShownLogger> analyticsProvider,
                                               Provider<Router> timeSourceProvider) {
        return new ChatInteractorFactory(toolbarProvider, settingsProvider, coordinatorProvider, analyticsProvider, timeSourceProvider);
    }

    /**
     * Parameter names differ from the fields that feed them. chatInfoUi receives the value from
     * toolbarProvider, and viewModel receives the Router from timeSourceProvider, so only the
     * argument order decides where each value lands.
     */
    public static ChatInteractor newInstance(ChatInfoScreen2 chatInfoUi,
                                             ChatInfoArguments settings,
                                             ChatInfoScreen coordinator,
                                             ViewShownLogger analytics,
                                             Router viewModel) {
        return new ChatInteractor(chatInfoUi, settings, coordinator, analytics, viewModel);
    }

    @Override
    public ChatInteractor get() {
        return newInstance(toolbarProvider.get(), settingsProvider.get(), coordinatorProvider.get(), analyticsProvider.get(), timeSourceProvider.get());
    }
}
