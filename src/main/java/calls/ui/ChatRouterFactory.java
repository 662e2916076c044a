/*
 * Builds a CallMenuDialog for Dagger from four parts: a CallMenuBrick from ActivityRouterFactory,
 * the Activity, a CallStarter from TimelineBinderFactory and the ChatRequest. Each get() reads all
 * four providers and constructs a new dialog through newInstance.
 */
package calls.ui;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRouterFactory implements Factory {
    private final Provider activityProvider;
    private final Provider binderProvider;
    private final Provider holderProvider;
    private final Provider requestProvider;

    /**
     * holderProvider feeds the CallMenuBrick and binderProvider the CallStarter; the argument
     * order of create must stay aligned with newInstance, or get() fails on its casts.
     */
    private ChatRouterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.holderProvider = provider;
        this.activityProvider = provider2;
        this.binderProvider = provider3;
        this.requestProvider = provider4;
    }

    public static ChatRouterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ChatRouterFactory(provider, provider2, provider3, provider4);
    }

    public static CallMenuDialog newInstance(CallMenuBrick callMenuBrick, Activity activity, CallStarter callStarter, ChatRequest chatRequest) {
        return new CallMenuDialog(callMenuBrick, activity, callStarter, chatRequest);
    }

    @Override
    public CallMenuDialog get() {
        return newInstance((CallMenuBrick) this.holderProvider.get(), (Activity) this.activityProvider.get(), (CallStarter) this.binderProvider.get(), (ChatRequest) this.requestProvider.get());
    }
}
