/*
 * Supplies fixed single-value flows: getTitleFlow emits the companion's title resource id once,
 * and getVisibleFlow emits false once.
 */
package com.yandex.messaging.ui.chatinfo.participants.button;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AddParticipantButtonImpl implements AddParticipantButton2 {
  private final Flow titleFlow;

  private final Flow visibleFlow;

  AddParticipantButtonImpl() {
    // titleFlow holds the false value that getVisibleFlow returns, and visibleFlow holds the
    // resource id that getTitleFlow returns.
    this.titleFlow = FlowKt.flowOf(Boolean.FALSE);
    this.visibleFlow = FlowKt.flowOf(Integer.valueOf(AddParticipantButton2.Companion2.getTitleRes()));
  }

  @Override
  public Flow getTitleFlow() {
    return this.visibleFlow;
  }

  @Override
  public Flow getVisibleFlow() {
    return this.titleFlow;
  }

  @Override
  public void onClick() {
  }
}
