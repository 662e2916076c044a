package com.yandex.passport.internal.sloth.performers.webcard;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.C_2;
import kotlinx.coroutines.flow.J_2;
import kotlinx.coroutines.flow.i_2;

public final class WebCardEvents {
  private final C_2 events = J_2.b(
      0,
      0,
      null,
      7,
      null);

  @Inject
  public WebCardEvents() {
  }

  public final i_2 getEvents() {
    return events;
  }

  /**
   * Returns COROUTINE_SUSPENDED when the send suspends, so callers must treat this as a suspend
   * function; otherwise returns Unit.
   */
  public final Object emit(WebCardEvent item, Continuation<? super Unit> continuation) {
    Object result = events.b(item, continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
