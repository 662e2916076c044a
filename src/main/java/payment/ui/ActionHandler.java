/*
 * Single hook that takes a Function1 as its listener.
 */
package payment.ui;

import kotlin.jvm.functions.Function1;

public interface ActionHandler {
    void setListener(Function1 listener);
}
