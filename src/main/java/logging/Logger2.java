package logging;

import com.lanvivan.common.logger.Logger;

import kotlin.jvm.functions.Function0;

import logging3.ActionQuery;

/**
 * Logs errors and warnings tied to an ActionQuery.
 *
 * <p>Its static methods are the messenger's logging calls: each goes to the app's {@link Logger}
 * when that logger's minimum priority lets the message through.
 */
public interface Logger2 {

  void error(ActionQuery event, String message, Throwable throwable);

  void warn(ActionQuery event, String message, Throwable throwable);

  static boolean isEnabled() {
    return passes(Logger.Priority.DEBUG);
  }

  static boolean isLoggable() {
    return isEnabled();
  }

  static boolean isDebugEnabled() {
    return isEnabled();
  }

  static boolean isLoggingEnabled() {
    return isEnabled();
  }

  /** Lets every message through from now on. */
  static void enable() {
    Logger.INSTANCE.setMinPriority(Logger.Priority.VERBOSE);
  }

  static void log(String tag, String message) {
    write(Logger.Priority.DEBUG, tag, message, null);
  }

  /** The message is built only when it will be written. */
  static void log(String tag, Function0<String> message) {
    if (passes(Logger.Priority.DEBUG)) write(Logger.Priority.DEBUG, tag, message.invoke(), null);
  }

  static void logMessage(String tag, String message) {
    write(Logger.Priority.DEBUG, tag, message, null);
  }

  static void verbose(String tag, String message) {
    write(Logger.Priority.VERBOSE, tag, message, null);
  }

  static void debug(String tag, String message) {
    write(Logger.Priority.DEBUG, tag, message, null);
  }

  static void d(String tag, String message, Throwable throwable) {
    write(Logger.Priority.DEBUG, tag, message, throwable);
  }

  static void info(String tag, String message) {
    write(Logger.Priority.INFO, tag, message, null);
  }

  static void warn(String tag, String message) {
    write(Logger.Priority.WARNING, tag, message, null);
  }

  static void warn(String tag, Function0<String> message) {
    if (passes(Logger.Priority.WARNING)) write(Logger.Priority.WARNING, tag, message.invoke(), null);
  }

  static void warning(String tag, String message) {
    write(Logger.Priority.WARNING, tag, message, null);
  }

  static void error(String tag, String message) {
    write(Logger.Priority.ERROR, tag, message, null);
  }

  static void error(String tag, String message, Throwable throwable) {
    write(Logger.Priority.ERROR, tag, message, throwable);
  }

  static void logThrowable(String tag, String message, Throwable throwable) {
    write(Logger.Priority.ERROR, tag, message, throwable);
  }

  /** A failed condition is logged as an error with the lazily built message; nothing is thrown. */
  static void assertTrue(boolean condition, Function0<String> message) {
    if (!condition) write(Logger.Priority.ERROR, "Assert", message.invoke(), null);
  }

  private static boolean passes(Logger.Priority priority) {
    return priority.compareTo(Logger.INSTANCE.getMinPriority()) >= 0;
  }

  private static void write(Logger.Priority priority, String tag, String message, Throwable throwable) {
    if (passes(priority)) Logger.INSTANCE.log(priority, tag, message, throwable);
  }
}
