/*
 * Supplies TrackBrick objects for dependency injection by holding five providers. On each get(),
 * it resolves them and passes the results to newInstance. The ChatRequestController comes through
 * its own provider, so this factory relies on whatever binding supplies that controller.
 */
package chat.factories;

import android.app.Activity;

import app.di.module.PluginController;
import app.factories.CoroutineDispatchers;
import audio.playback.PlayerHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory<TrackBrick> {
    private final Provider<Activity> activityProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<PlayerHolder> playerHolderProvider;
    private final Provider<PluginController> plaqueAdapterProvider;
    private final Provider<ChatRequestController> requestControllerProvider;

    /**
     * Arguments are stored by position: provider is the activity, provider2 the player holder,
     * provider3 the dispatchers, provider4 the request controller and provider5 the plugin
     * controller.
     */
    private ChatScreenFactory(Provider<Activity> provider, Provider<PlayerHolder> provider2, Provider<CoroutineDispatchers> provider3, Provider<ChatRequestController> provider4, Provider<PluginController> provider5) {
        this.activityProvider = provider;
        this.playerHolderProvider = provider2;
        this.dispatchersProvider = provider3;
        this.requestControllerProvider = provider4;
        this.plaqueAdapterProvider = provider5;
    }

    @Override
    public TrackBrick get() {
        return newInstance(this.activityProvider.get(), this.playerHolderProvider.get(), this.dispatchersProvider.get(), this.requestControllerProvider.get(), this.plaqueAdapterProvider.get());
    }

    public static ChatScreenFactory create(Provider<Activity> provider, Provider<PlayerHolder> provider2, Provider<CoroutineDispatchers> provider3, Provider<ChatRequestController> provider4, Provider<PluginController> provider5) {
        return new ChatScreenFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static TrackBrick newInstance(Activity activity, PlayerHolder playerHolder, CoroutineDispatchers coroutineDispatchers, ChatRequestController chatRequestController, PluginController plaqueFragmentAdapter) {
        return new TrackBrick(activity, playerHolder, coroutineDispatchers, chatRequestController, plaqueFragmentAdapter);
    }
}
