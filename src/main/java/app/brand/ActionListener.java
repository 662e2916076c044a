/*
 * Declares a single setter through which a caller supplies a no-argument close callback.
 */
package app.brand;

import kotlin.jvm.functions.Function0;

public interface ActionListener {
    void setOnCloseCallback(Function0 callback);
}
