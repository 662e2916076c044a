/*
 * Supplies a single string value, read on demand through getValue.
 */
package com.yandex.passport.data.network.core;

public interface TokenSource {
  String getValue();
}
