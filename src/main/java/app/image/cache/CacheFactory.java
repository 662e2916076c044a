/*
 * Static helper that wraps the given function in a new SafeLazy.
 */
package app.image.cache;

import kotlin.jvm.functions.Function1;

public abstract class CacheFactory {

    public static final SafeLazy create(Function1 function) {
        return new SafeLazy(function);
    }
}
