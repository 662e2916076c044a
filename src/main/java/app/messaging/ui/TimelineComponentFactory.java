/*
 * Supplies a VeltevanBrickProvider. get collects a VeltevanUiComponent, a ChatRequest and a
 * ChatReporter, and provideBrickProvider hands them to VeltevanBrickModule.INSTANCE, rejecting a
 * null result. Its parent input is the same VeltevanUiComponent type that ActivityComponentFactory
 * produces.
 */
package app.messaging.ui;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ui.timeline.ChatReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for VeltevanBrickProvider. It can only be built through create, since the
 * constructor is private.
 */
public final class TimelineComponentFactory implements Factory<VeltevanController.VeltevanBrickProvider> {
    private final Provider<VeltevanController.VeltevanUiComponent> parentProvider;
    private final Provider<ChatRequest> chatRequestProvider;
    /**
     * Supplies the ChatReporter that is passed third to provideBrickProvider.
     */
    private final Provider<ChatReporter> adapterProvider;

    private TimelineComponentFactory(Provider<VeltevanController.VeltevanUiComponent> parentProvider, Provider<ChatRequest> chatRequestProvider, Provider<ChatReporter> adapterProvider) {
        this.parentProvider = parentProvider;
        this.chatRequestProvider = chatRequestProvider;
        this.adapterProvider = adapterProvider;
    }

    public static TimelineComponentFactory create(Provider<VeltevanController.VeltevanUiComponent> parentProvider, Provider<ChatRequest> chatRequestProvider, Provider<ChatReporter> adapterProvider) {
        return new TimelineComponentFactory(parentProvider, chatRequestProvider, adapterProvider);
    }

    public static VeltevanController.VeltevanBrickProvider provideBrickProvider(VeltevanController.VeltevanUiComponent parent, ChatRequest chatRequest, ChatReporter adapter) {
        // Builds and checks in one expression: if the module returns null,
        // checkNotNullFromProvides throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(VeltevanController.VeltevanBrickModule.INSTANCE.provideBrickProvider(parent, chatRequest, adapter));
    }

    @Override
    public VeltevanController.VeltevanBrickProvider get() {
        // The three providers are read in parameter order, and all three are read again on every
        // get call.
        VeltevanController.VeltevanUiComponent veltevanUiComponent = parentProvider.get();
        ChatRequest chatRequest = chatRequestProvider.get();
        ChatReporter timelineAdapter = adapterProvider.get();
        return provideBrickProvider(veltevanUiComponent, chatRequest, timelineAdapter);
    }
}
