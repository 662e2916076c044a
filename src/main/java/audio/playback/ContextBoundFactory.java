/*
 * Dagger factory that yields a new AudioFocusManager on each get, built from a Context and an
 * OngoingMeetingChatController taken from its two providers. Construction goes through create
 * because the constructor is private. newInstance lets code that holds both dependencies build one
 * directly.
 */
package audio.playback;

import android.content.Context;

import app.meetings.chat.OngoingMeetingChatController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextBoundFactory implements Factory {
    private final Provider contextProvider;
    private final Provider ongoingMeetingChatControllerProvider;

    private ContextBoundFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.ongoingMeetingChatControllerProvider = provider2;
    }

    public static ContextBoundFactory create(Provider provider, Provider provider2) {
        return new ContextBoundFactory(provider, provider2);
    }

    public static AudioFocusManager newInstance(Context context, OngoingMeetingChatController ongoingMeetingChatController) {
        return new AudioFocusManager(context, ongoingMeetingChatController);
    }

    @Override // javax.inject.Provider
    public AudioFocusManager get() {
        return newInstance((Context) this.contextProvider.get(), (OngoingMeetingChatController) this.ongoingMeetingChatControllerProvider.get());
    }
}
