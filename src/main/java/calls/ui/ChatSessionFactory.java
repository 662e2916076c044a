/*
 * Builds a CallInformationBrick for Dagger from the Activity, a TimeProvider, the ChatRequest, a
 * chat display-name flow and the CallManager. create only stores the five providers. get() reads
 * each one in turn, casts it and hands the set to newInstance, and its constructor call gives a
 * distinct brick per request. newInstance can also be called directly when the objects are already
 * at hand.
 */
package calls.ui;

import app.common.TimeProvider;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.calls.CallManager;
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory {
    private final Provider activityProvider;
    private final Provider hostProvider;
    private final Provider controllerProvider;
    private final Provider displayNameProvider;
    private final Provider requestProvider;

    /**
     * The second provider, hostProvider, supplies the TimeProvider, and the fifth,
     * controllerProvider, supplies the CallManager; positions must match the parameters of
     * newInstance.
     */
    private ChatSessionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.activityProvider = provider;
        this.hostProvider = provider2;
        this.requestProvider = provider3;
        this.displayNameProvider = provider4;
        this.controllerProvider = provider5;
    }

    public static ChatSessionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ChatSessionFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static CallInformationBrick newInstance(Activity activity, TimeProvider timeProvider, ChatRequest chatRequest, ChatDisplayNameFlowProvider chatDisplayNameFlowProvider, CallManager callManager) {
        return new CallInformationBrick(activity, timeProvider, chatRequest, chatDisplayNameFlowProvider, callManager);
    }

    @Override
    public CallInformationBrick get() {
        return newInstance((Activity) this.activityProvider.get(), (TimeProvider) this.hostProvider.get(), (ChatRequest) this.requestProvider.get(), (ChatDisplayNameFlowProvider) this.displayNameProvider.get(), (CallManager) this.controllerProvider.get());
    }
}
