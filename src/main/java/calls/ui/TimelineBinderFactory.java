/*
 * Builds a CallStarter for Dagger from a CallListener, an OngoingMeetingChatController and a
 * Router, and ChatRouterFactory passes the result into CallMenuDialog. Each get() reads the three
 * providers and constructs a new starter through newInstance.
 */
package calls.ui;

import app.meetings.chat.OngoingMeetingChatController;
import app.navigation3.Router;

import com.yandex.messaging.internal.view.timeline.CallListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineBinderFactory implements Factory {
    private final Provider settingsProvider;
    private final Provider sourceProvider;
    private final Provider timelineViewProvider;

    /**
     * Mapping is by position: timelineViewProvider gives the CallListener, sourceProvider the
     * OngoingMeetingChatController and settingsProvider the Router, in the parameter order of
     * newInstance.
     */
    private TimelineBinderFactory(Provider provider, Provider provider2, Provider provider3) {
        this.timelineViewProvider = provider;
        this.sourceProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static TimelineBinderFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new TimelineBinderFactory(provider, provider2, provider3);
    }

    public static CallStarter newInstance(CallListener callListener, OngoingMeetingChatController ongoingMeetingChatController, Router router) {
        return new CallStarter(callListener, ongoingMeetingChatController, router);
    }

    @Override
    public CallStarter get() {
        return newInstance((CallListener) this.timelineViewProvider.get(), (OngoingMeetingChatController) this.sourceProvider.get(), (Router) this.settingsProvider.get());
    }
}
