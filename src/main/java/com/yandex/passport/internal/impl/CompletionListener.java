/*
 * Callback pair: onFinish signals completion, and onFailure passes on the RuntimeException that
 * stopped the work.
 */
package com.yandex.passport.internal.impl;

public interface CompletionListener {
  void onFinish();

  void onFailure(RuntimeException e);
}
