/*
 * Holds two nullable values as MutableStateFlow, an Integer and a String, both starting at null.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MediaBrowserState {
  private final MutableStateFlow<Integer> pendingFlowState;

  private final MutableStateFlow<String> selectedFlowState;

  @Inject
  public MediaBrowserState() {
    this.selectedFlowState = StateFlowKt.MutableStateFlow(null);
    this.pendingFlowState = StateFlowKt.MutableStateFlow(null);
  }

  /**
   * Returns the same mutable flow on every call, so any holder can both read and write the pending
   * value.
   */
  public final MutableStateFlow<Integer> getPendingFlow() {
    return this.pendingFlowState;
  }

  public final MutableStateFlow<String> getSelectedFlow() {
    return this.selectedFlowState;
  }
}
