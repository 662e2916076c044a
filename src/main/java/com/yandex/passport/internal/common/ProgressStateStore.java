/*
 * Keeps a boolean progress flag in a MutableStateFlow. setProgress writes to it, and
 * getProgressFlow exposes a read-only StateFlow view of it.
 */
package com.yandex.passport.internal.common;

import javax.inject.Inject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProgressStateStore implements ProgressStateHolder {
  private final StateFlow<Boolean> progressFlow;
  
  /**
   * The flag starts at true, so observers see true until setProgress(false) runs. Writing the
   * current value again emits nothing, because StateFlow skips equal values.
   */
  private final MutableStateFlow<Boolean> mutableProgress = StateFlowKt.MutableStateFlow(Boolean.valueOf(true));
  
  @Override
  public StateFlow<Boolean> getProgressFlow() {
    return this.progressFlow;
  }
  
  @Override
  public void setProgress(boolean value) {
    this.mutableProgress.setValue(Boolean.valueOf(value));
  }
  
  @Inject
  public ProgressStateStore() {
    // Field initialisers run before this constructor body, so mutableProgress already exists when
    // it is wrapped here.
    this.progressFlow = FlowKt.asStateFlow(this.mutableProgress);
  }
}
