/*
 * Singleton RequiredStringArgument under key "stash-cell", reached only through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class StashCellKey extends RequiredStringArgument {
    public static final StashCellKey INSTANCE = new StashCellKey();

    private StashCellKey() {
        super("stash-cell");
    }
}
