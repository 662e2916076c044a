/*
 * Two suspending getters, provideFirst and provideSecond, each driven by a Continuation.
 */
package com.yandex.passport.sloth.dependencies;

import kotlin.coroutines.Continuation;

public interface SuspendProvider {
    Object provideFirst(Continuation continuation);

    Object provideSecond(Continuation continuation);
}
