/*
 * Argument-free suspending callback that takes a Continuation; its nullable Object result follows
 * Kotlin's suspend-call convention.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Suspend callback without arguments. */
public interface SuspendCallback {
    @Nullable
    Object invoke(@NotNull Continuation continuation);
}
