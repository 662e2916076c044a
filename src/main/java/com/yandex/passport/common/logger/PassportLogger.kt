/*
 * Logging front end that drops every message unless the installed delegate is enabled, and fills
 * in a missing tag from the calling class and line. The delegate starts silent and setDelegate
 * swaps it. Every entry point funnels into log.
 */
package com.yandex.passport.common.logger

object PassportLogger {

  private var delegate: PassportLoggerDelegate = PassportLoggerDelegate.Silent

  /**
   * Computed anew on each read by walking the current thread's stack.
   */
  private val callerTag: String
    get() {
      if (isEnabled) {
        val stackTrace = Thread.currentThread().stackTrace

        // Skips the logger's own frames and thread frames to find the calling class.
        for (i in 1 until stackTrace.size) {
          val element = stackTrace[i]

          if (element.className == PassportLogger::class.java.name) continue
          if (element.className.startsWith(THREAD_CLASS_PREFIX)) continue

          return element.className.substringAfterLast('.') + '[' + element.lineNumber + ']'
        }
      }

      // Falls back to "Passport" when logging is disabled or when no frame remains outside the
      // logger and Thread.
      return TAG
    }

  val isEnabled: Boolean get() = delegate.isEnabled

  fun log(
    level: LogLevel,
    tag: String? = null,
    message: String,
    throwable: Throwable? = null,
  ) {
    if (!isEnabled) return
    // Picks the delegate overload by whether a throwable was given.
    if (throwable == null) {
      delegate.log(level, tag ?: callerTag, message)
    } else {
      delegate.log(level, tag ?: callerTag, message, throwable)
    }
  }

  fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?) = log(level, tag, message, throwable)

  fun logException(level: LogLevel, tag: String?, message: String, throwable: Throwable?) = log(level, tag, message, throwable)

  fun d(message: String) = log(LogLevel.DEBUG, null, message)

  /** The message is built only when logging is enabled. */
  inline fun d(throwable: Throwable? = null, tag: String? = null, message: () -> String) {
    if (isEnabled) log(LogLevel.DEBUG, tag, message(), throwable)
  }

  inline fun w(throwable: Throwable? = null, tag: String? = null, message: () -> String) {
    if (isEnabled) log(LogLevel.WARN, tag, message(), throwable)
  }

  fun setDelegate(value: PassportLoggerDelegate) {
    delegate = value
  }
}

private const val TAG = "Passport"

private const val THREAD_CLASS_PREFIX = "java.lang.Thread"
