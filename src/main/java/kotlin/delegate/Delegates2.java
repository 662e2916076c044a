/*
 * Returns a new BindingModel for the given object, typed as a Kotlin ReadWriteProperty.
 */
package kotlin.delegate;

import kotlin.properties.ReadWriteProperty;

public abstract class Delegates2 {

    public static final ReadWriteProperty property(Object obj) {
        return new BindingModel(obj);
    }
}
