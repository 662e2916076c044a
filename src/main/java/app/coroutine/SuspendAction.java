/*
 * One argument-free suspending operation in Kotlin continuation-passing form, with an untyped
 * nullable result.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Suspend action without arguments. */
public interface SuspendAction {
    @Nullable
    Object invoke(@NotNull Continuation continuation);
}
