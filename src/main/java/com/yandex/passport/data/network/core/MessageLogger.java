/*
 * Logging sink with one call for error text and one for key-value details.
 */
package com.yandex.passport.data.network.core;

public interface MessageLogger {
  void logError(String message);

  void logDetails(String key, String value);
}
