/*
 * Supplies ServerClock objects built from a single TimeProvider. Each get call fetches the
 * TimeProvider from its provider and passes it to the ServerClock constructor, so each call
 * returns a new clock.
 */
package app.chat.admins;

import app.common.TimeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<ServerClock> {
    private final Provider<TimeProvider> clock;

    private SessionFactory(Provider<TimeProvider> clock) {
        this.clock = clock;
    }

    @Override
    public ServerClock get() {
        return newInstance(clock.get());
    }

    public static SessionFactory create(
            Provider<TimeProvider> clock) {
        return new SessionFactory(clock);
    }

    public static ServerClock newInstance(TimeProvider clock) {
        return new ServerClock(clock);
    }
}
