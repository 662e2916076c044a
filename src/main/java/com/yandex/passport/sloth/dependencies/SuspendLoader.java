/*
 * A single suspending load call; from Java it returns either the result or the suspension marker.
 */
package com.yandex.passport.sloth.dependencies;

import kotlin.coroutines.Continuation;

public interface SuspendLoader {
    Object load(Continuation continuation);
}
