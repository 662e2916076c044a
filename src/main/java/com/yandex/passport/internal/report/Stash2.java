/*
 * Report keys for stash changes: a root with size_changed and updated leaves, each a singleton.
 * The Java class is named Stash2, but the root segment passed is stash.
 */
package com.yandex.passport.internal.report;

public final class Stash2 extends DottedKey {
    public static final Stash2 INSTANCE = new Stash2();

    private Stash2() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "stash");
    }

    public static final class StashSizeChanged extends DottedKey {
        public static final StashSizeChanged INSTANCE = new StashSizeChanged();

        private StashSizeChanged() {
            super(Stash2.INSTANCE, "size_changed");
        }
    }

    public static final class StashUpdated extends DottedKey {
        public static final StashUpdated INSTANCE = new StashUpdated();

        private StashUpdated() {
            super(Stash2.INSTANCE, "updated");
        }
    }
}
