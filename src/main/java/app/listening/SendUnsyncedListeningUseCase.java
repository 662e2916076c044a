/*
 * Contract to send listenings not yet synced, completing through a coroutine Continuation.
 */
package app.listening;

import kotlin.coroutines.Continuation;

public interface SendUnsyncedListeningUseCase {
  Object sendUnsyncedListenings(Continuation $completion);
}
