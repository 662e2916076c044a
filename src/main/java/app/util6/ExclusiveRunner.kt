/*
 * Lets one action run at a time through an atomic flag that both methods share. A call made while
 * another is running returns default or is skipped, and finally resets the flag even if the action
 * throws.
 */
package app.util6

import java.util.concurrent.atomic.AtomicBoolean

class ExclusiveRunner {

  private val running = AtomicBoolean(false)

  suspend fun <T: Any?> runExclusive(default: T, action: suspend () -> T): T {
      return if (running.compareAndSet(false, true)) try {
        action()
      } finally {
        running.set(false)
      } else default
  }

  suspend fun runExclusiveUnit(action: suspend () -> Unit) {
      if (running.compareAndSet(false, true)) try {
      action()
    } finally {
      running.set(false)
    }
  }
}
