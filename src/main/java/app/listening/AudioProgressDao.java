/*
 * Storage contract for listening progress: save one, load by record, and sync all, each completing
 * through a Kotlin coroutine Continuation.
 */
package app.listening;

import kotlin.coroutines.Continuation;

public interface AudioProgressDao {
  Object saveProgress(ListeningProgress listeningProgress, Continuation $completion);

  Object loadProgress(AudioProgressRecord audioProgressRecord, Continuation $completion);

  Object syncAll(Continuation $completion);
}
