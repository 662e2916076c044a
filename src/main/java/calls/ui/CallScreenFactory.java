/*
 * Assembles a RemoteCallBrick for Dagger from seven providers: time, the Activity, the chat
 * request, a display-name flow, the call manager, call parameters and images. create stores the
 * providers once. Each get() pulls a fresh value from every provider, casts it and calls the
 * static newInstance, which forwards to the RemoteCallBrick constructor, so every call returns a
 * separate brick.
 */
package calls.ui;

import app.common.TimeProvider;

import android.app.Activity;

import com.yandex.images.ImageManager;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.calls.CallManager;
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider;
import com.yandex.messaging.internal.entities.message.calls.CallParams;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallScreenFactory implements Factory {
    private final Provider activityProvider;
    private final Provider controllerProvider;
    private final Provider displayNameProvider;
    private final Provider imageManagerProvider;
    private final Provider paramsProvider;
    private final Provider requestProvider;
    private final Provider sessionProvider;

    /**
     * Positions line up with newInstance: sessionProvider, the first, supplies the TimeProvider,
     * and imageManagerProvider, the seventh, supplies the ImageManager. Any reordering in create
     * breaks the casts in get().
     */
    private CallScreenFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.sessionProvider = provider;
        this.activityProvider = provider2;
        this.requestProvider = provider3;
        this.displayNameProvider = provider4;
        this.controllerProvider = provider5;
        this.paramsProvider = provider6;
        this.imageManagerProvider = provider7;
    }

    public static CallScreenFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new CallScreenFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static RemoteCallBrick newInstance(TimeProvider timeProvider, Activity activity, ChatRequest chatRequest, ChatDisplayNameFlowProvider chatDisplayNameFlowProvider, CallManager callManager, CallParams callParams, ImageManager imageManager) {
        return new RemoteCallBrick(timeProvider, activity, chatRequest, chatDisplayNameFlowProvider, callManager, callParams, imageManager);
    }

    @Override
    public RemoteCallBrick get() {
        // Providers are read in constructor-parameter order on each call; a provider bound to
        // another type throws ClassCastException here.
        return newInstance((TimeProvider) this.sessionProvider.get(), (Activity) this.activityProvider.get(), (ChatRequest) this.requestProvider.get(), (ChatDisplayNameFlowProvider) this.displayNameProvider.get(), (CallManager) this.controllerProvider.get(), (CallParams) this.paramsProvider.get(), (ImageManager) this.imageManagerProvider.get());
    }
}
