/*
 * Suspending handler in Kotlin continuation-passing form that processes a screen for a
 * SelreliaContext and returns a non-null result.
 */
package app.screen;

import app.melmenex.SelreliaContext;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/** Callback that processes the current screen. */
public interface ScreenHandler {
    @NotNull
    Object handleScreen(@NotNull SelreliaContext context, @NotNull Continuation continuation);
}
