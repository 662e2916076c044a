/*
 * Supplies no-op defaults for consuming seek time before and after a step. The synchronous
 * consumeBefore and consumeAfter both report zero. The async variants delegate to static helpers,
 * which return a boxed zero result right away instead of suspending and never use the
 * continuation.
 */
package app.media.seek;

import kotlin.coroutines.Continuation;

import results.CoroutineResult;
import units.TimeUnit2;

public interface SeekTimeSource {
   static Object consumeAfterAsyncImpl(SeekTimeSource self, long consumed, long available, Continuation continuation) {
      return CoroutineResult.box(CoroutineResult.Companion.getZero());
   }

   static Object consumeBeforeAsyncImpl(SeekTimeSource self, long available, Continuation continuation) {
      return CoroutineResult.box(CoroutineResult.Companion.getZero());
   }

   default Object consumeBeforeAsync(long available, Continuation continuation) {
      return consumeBeforeAsyncImpl(this, available, continuation);
   }

   default long consumeBefore(long available, int source) {
      return TimeUnit2.Companion.getZero();
   }

   default Object consumeAfterAsync(long consumed, long available, Continuation continuation) {
      return consumeAfterAsyncImpl(this, consumed, available, continuation);
   }

   default long consumeAfter(long consumed, long available, int source) {
      return TimeUnit2.Companion.getZero();
   }
}
