/*
 * Contract to store one listening event, completing through a coroutine Continuation.
 */
package app.listening;

import app.book.model.ListeningEvent;

import kotlin.coroutines.Continuation;

public interface SaveListeningUseCase {
  Object saveConsumption(ListeningEvent listeningEvent, Continuation $completion);
}
