/*
 * Pairs a suspending invoke, in Kotlin continuation-passing form, with a StateFlow that getFlow
 * exposes.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Flow provider with a suspend operation. */
public interface FlowSource {
    @Nullable
    Object invoke(@NotNull Continuation continuation);

    @NotNull
    StateFlow getFlow();
}
