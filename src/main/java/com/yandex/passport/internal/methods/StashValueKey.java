/*
 * Singleton OptionalStringArgument under key "stash-value"; StashValueParam supplies its value.
 */
package com.yandex.passport.internal.methods;

public final class StashValueKey extends OptionalStringArgument {

    public static final StashValueKey INSTANCE = new StashValueKey();

    private StashValueKey() {
        super("stash-value");
    }
}
