/*
 * These are Kotlin suspend functions as seen from Java. Each method takes a Continuation and
 * returns its result as an Object.
 */
package com.yandex.passport.internal.common;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface SuspendActionRunner {
  Object awaitReady(Continuation continuation);
  
  Object awaitResult(Continuation continuation);
  
  Object runWhen(Function0 action, Continuation continuation);
}
