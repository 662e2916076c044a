/*
 * Runs a handler for an element that could not be delivered, and turns any failure into a
 * BookFragment exception. When one exists, the result is handed to kotlinx.coroutines.a_2.a
 * together with the coroutine context.
 */
package app.concurrent2;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class ActionError {

    /**
     * Passes null as the earlier exception, so a failing handler always yields a new BookFragment,
     * and a handler that succeeds yields null.
     */
    public static final void callUndeliveredElement(Function1 function1, Object element, CoroutineContext coroutineContext) {
        BookFragment unhandledException = callUndeliveredElementCatchingException(function1, element, null);
        if (unhandledException != null) {
            kotlinx.coroutines.a_2.a(coroutineContext, unhandledException);
        }
    }

    /**
     * Bit 4 of mask marks the third argument as omitted, which then becomes null. For example,
     * mask 4 turns any given bookFragment into null.
     */
    public static BookFragment callUndeliveredElementCatchingException$default(Function1 function1, Object element, BookFragment bookFragment, int mask, Object marker) {
        if ((mask & 4) != 0) {
            bookFragment = null;
        }
        return callUndeliveredElementCatchingException(function1, element, bookFragment);
    }

    /**
     * If an earlier exception is given and the new throwable is not already its cause, the new one
     * is added as suppressed and the earlier one is returned. Otherwise a new wrapper is created.
     */
    public static final BookFragment callUndeliveredElementCatchingException(Function1 function1, Object element, BookFragment bookFragment) {
        try {
            function1.invoke(element);
            return bookFragment;
        } catch (Throwable newException) {
            if (bookFragment != null && bookFragment.getCause() != newException) {
                ExceptionsKt.addSuppressed(bookFragment, newException);
                return bookFragment;
            }
            return new BookFragment("Exception in undelivered element handler for " + element, newException);
        }
    }
}
