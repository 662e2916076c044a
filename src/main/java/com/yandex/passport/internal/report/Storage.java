/*
 * Report keys with a storage root and one leaf for the corruption handler having run, each a
 * singleton with a private constructor.
 */
package com.yandex.passport.internal.report;

public final class Storage extends DottedKey {
    public static final Storage INSTANCE = new Storage();

    private Storage() {
        super(null, "storage");
    }

    public static final class StorageCorruptionHandlerExecuted extends DottedKey {
        public static final StorageCorruptionHandlerExecuted INSTANCE = new StorageCorruptionHandlerExecuted();

        private StorageCorruptionHandlerExecuted() {
            // The only child; it names Storage.INSTANCE as its parent.
            super(Storage.INSTANCE, "corruption_handler_executed");
        }
    }
}
