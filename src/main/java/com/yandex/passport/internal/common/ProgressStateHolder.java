/*
 * Contract for a boolean progress flag that can be set and observed as a StateFlow.
 */
package com.yandex.passport.internal.common;

import kotlinx.coroutines.flow.StateFlow;

public interface ProgressStateHolder {
  StateFlow getProgressFlow();
  
  void setProgress(boolean value);
}
