/*
 * Single callback that is told about a changed SessionInfo, using the Continuation shape of a
 * Kotlin suspend function.
 */
package app.session3;

import com.lanvivan.core.account.session.SessionInfo;

import kotlin.coroutines.Continuation;

public interface SessionHandler {
    Object onSessionChanged(SessionInfo sessionInfo, Continuation continuation);
}
