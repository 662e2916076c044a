/*
 * Supplies a container view group and adds or removes callbacks tied to it.
 */
package decor;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public interface DecorHost {
    ViewGroup getContainer();

    void addCallback(Function1 callback);

    void removeCallback(Function1 callback);
}
