/*
 * Keeps a bounded in-memory log behind one lock: append turns a map into a LogEntry and evicts the
 * oldest entries before adding it, and snapshot hands out copies.
 */
package app.logging4

import java.util.LinkedList
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object LogBuffer {
  private var maxSize = 10_000
  private val lock: Lock = ReentrantLock()
  private val entries = LinkedList<LogEntry>()

  // Drops the oldest entries until there is room for one more below maxSize.
  private fun trim() {
    while (entries.size >= maxSize) entries.removeFirst()
  }

  fun append(log: Map<String, Any?>) {
    // Each field uses toString(), so a missing or null key is stored as the text "null".
    val entry = LogEntry(
      sessionId = log["session_id"].toString(),
      timestamp = log["timestamp"].toString(),
      tag = log["tag"].toString(),
      level = log["level"].toString(),
      rawLevel = log["raw_level"].toString(),
      message = log["message"].toString(),
      location = log["location"].toString(),
      function = log["function"].toString(),
      thread = log["thread"].toString(),
      threadSequence = log["thread_sequence"].toString(),
    )

    // Trim and add share one lock hold, so two concurrent appends can't both pass the size check.
    lock.withLock {
      trim()
      entries.add(entry)
    }
  }

  fun clear() {
    lock.withLock { entries.clear() }
  }

  /**
   * The copy is made under the lock, so callers can iterate it while appends continue.
   */
  fun snapshot(): List<LogEntry> = lock.withLock { ArrayList(entries) }

  fun setMaxSize(value: Int) {
    lock.withLock {
      // Values below 1 fall back to 10_000. The trim after it leaves maxSize - 1 entries, so a new
      // maxSize of 5 leaves 4.
      maxSize = value.takeIf { it >= 1 } ?: 10_000
      trim()
    }
  }
}
