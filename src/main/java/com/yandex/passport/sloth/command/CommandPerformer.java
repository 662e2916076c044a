/*
 * Declares a coroutine-style step that takes an untyped argument and hands back its outcome as
 * Object.
 */
package com.yandex.passport.sloth.command;

import kotlin.coroutines.Continuation;

public interface CommandPerformer {
    Object perform(Object obj, Continuation continuation);
}
