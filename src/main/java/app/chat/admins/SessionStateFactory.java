/*
 * Builds GetCurrentServerTimeUseCase objects from a ServerClock, such as one produced by
 * SessionFactory. Each get call resolves the provider and constructs a new use case around that
 * clock.
 */
package app.chat.admins;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionStateFactory implements Factory<GetCurrentServerTimeUseCase> {
    private final Provider<ServerClock> serverClock;

    private SessionStateFactory(Provider<ServerClock> serverClock) {
        this.serverClock = serverClock;
    }

    @Override
    public GetCurrentServerTimeUseCase get() {
        // The ServerClock is not resolved until this call.
        return newInstance(serverClock.get());
    }

    public static SessionStateFactory create(
            Provider<ServerClock> serverClock) {
        return new SessionStateFactory(serverClock);
    }

    public static GetCurrentServerTimeUseCase newInstance(ServerClock serverClock) {
        return new GetCurrentServerTimeUseCase(serverClock);
    }
}
