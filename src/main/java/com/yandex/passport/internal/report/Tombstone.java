/*
 * Report keys for tombstone changes: a tombstone root with add and delete leaves, each a singleton
 * created once by its own static field.
 */
package com.yandex.passport.internal.report;

public final class Tombstone extends DottedKey {
    public static final Tombstone INSTANCE = new Tombstone();

    private Tombstone() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "tombstone");
    }

    public static final class TombstoneAdd extends DottedKey {
        public static final TombstoneAdd INSTANCE = new TombstoneAdd();

        private TombstoneAdd() {
            super(Tombstone.INSTANCE, "add");
        }
    }

    public static final class TombstoneDelete extends DottedKey {
        public static final TombstoneDelete INSTANCE = new TombstoneDelete();

        private TombstoneDelete() {
            super(Tombstone.INSTANCE, "delete");
        }
    }
}
