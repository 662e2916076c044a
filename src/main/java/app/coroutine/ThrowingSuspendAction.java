package app.coroutine;

import kotlin.coroutines.Continuation;

import exceptions.CauseException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Suspend action that may throw an error. */
public interface ThrowingSuspendAction {
    /**
     * Same shape as a plain suspend action, but may fail with a CauseException instead.
     */
    @Nullable
    Object invoke(@NotNull Continuation continuation) throws CauseException;
}
