/*
 * Soft assertions that report failures through a swappable delegate instead of throwing. The
 * delegate starts silent, so nothing is reported until setDelegate installs another one.
 */
package com.yandex.passport.common.logger

import android.os.Build
import android.os.Looper

object LoggerAssertions {

  private var delegate: LoggerDelegate = LoggerDelegate.Silent

  fun assertNotSame(
    head: String?,
    expected: Any?,
    actual: Any?,
  ) {
    // Compares by reference (===), so two equal but distinct objects pass.
    if (expected === actual) {
      failNotSame(head)
    }
  }

  private fun failNotSame(
    head: String?,
  ) {
    val message = buildString {
      // A null or empty head yields just "expected not same"; otherwise the head and a space come
      // first.
      if (!head.isNullOrEmpty()) {
        append(head)
        append(' ')
      }

      append("expected not same")
    }

    log(message)
  }

  fun log(
    message: String?,
    throwable: Throwable? = null,
  ) {
    delegate.log(message, throwable)
  }

  /**
   * Logs when called on the main thread, where a blocking wait must not run.
   */
  fun assertNotMainThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      log("expected not main thread")
    }
  }

  val isEnabled: Boolean get() = delegate.isEnabled

  val isRobolectric: Boolean get() = "robolectric" == Build.FINGERPRINT

  fun setDelegate(value: LoggerDelegate) {
    delegate = value
  }
}
