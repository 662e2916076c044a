/*
 * WeakReference with no added behavior; the referent stays collectable by the garbage collector.
 */
package app.compose.util;

import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference {
    public WeakValueRef(Object referent) {
        super(referent);
    }
}
