/*
 * Exposes one getter, getSession, which returns a SessionParams value.
 */
package unnamed;

import app.analytics.di.SessionParams;

public interface SessionProvider {
    SessionParams getSession();
}
