/*
 * Observer with dispose, a no-argument invoke, and registration of a Function1 callback.
 */
package app.state3;

import kotlin.jvm.functions.Function1;

public interface ValueObserver {
    void dispose();

    void invoke();

    void observe(Function1 function1);
}
