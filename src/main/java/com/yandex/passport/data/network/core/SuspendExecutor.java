/*
 * Runs one untyped request in Kotlin's suspend style through a Continuation.
 */
package com.yandex.passport.data.network.core;

import kotlin.coroutines.Continuation;

public interface SuspendExecutor {

  Object execute(final Object request, final Continuation continuation);
}
