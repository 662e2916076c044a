/*
 * Passes user-menu events from emitters to collectors over one shared flow with no replay and no
 * buffer. A collector sees only events sent after it subscribes through getEvents, and emit waits
 * until every current collector has taken the item.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class UserMenuEvents {
  private final MutableSharedFlow<UserMenuEvent> events = SharedFlowKt.MutableSharedFlow(
      0,
      0,
      BufferOverflow.SUSPEND);

  @Inject
  public UserMenuEvents() {
  }

  public final SharedFlow<UserMenuEvent> getEvents() {
    return events;
  }

  public final Object emit(UserMenuEvent item, Continuation<? super Unit> continuation) {
    Object result = events.emit(item, continuation);
    // Returning the suspension marker tells the coroutine machinery that emit will resume later;
    // otherwise the send finished at once and Unit is returned.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
