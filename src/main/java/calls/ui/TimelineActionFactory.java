/*
 * Builds a CallIndicationBrick2 for Dagger from the Activity, a CallListener, the CallManager and
 * the ChatRequest. create keeps the four providers, and every get() pulls each value again, casts
 * it and delegates to newInstance, so each call returns its own brick.
 */
package calls.ui;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.calls.CallManager;
import com.yandex.messaging.internal.view.timeline.CallListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineActionFactory implements Factory {
    private final Provider activityProvider;
    private final Provider controllerProvider;
    private final Provider requestProvider;
    private final Provider timelineViewProvider;

    /**
     * timelineViewProvider, the second, supplies the CallListener and controllerProvider, the
     * third, supplies the CallManager; keeping the order of create aligned with newInstance avoids
     * a ClassCastException in get().
     */
    private TimelineActionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.activityProvider = provider;
        this.timelineViewProvider = provider2;
        this.controllerProvider = provider3;
        this.requestProvider = provider4;
    }

    public static TimelineActionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new TimelineActionFactory(provider, provider2, provider3, provider4);
    }

    public static CallIndicationBrick2 newInstance(Activity activity, CallListener callListener, CallManager callManager, ChatRequest chatRequest) {
        return new CallIndicationBrick2(activity, callListener, callManager, chatRequest);
    }

    @Override
    public CallIndicationBrick2 get() {
        return newInstance((Activity) this.activityProvider.get(), (CallListener) this.timelineViewProvider.get(), (CallManager) this.controllerProvider.get(), (ChatRequest) this.requestProvider.get());
    }
}
