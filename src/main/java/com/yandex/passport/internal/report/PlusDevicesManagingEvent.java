/*
 * Declares the report key managing_plus_devices with two sub-keys: adding, with started, finished
 * and failed, and show_managing, with started, closed and removed_device. Each key is a single
 * static INSTANCE built through a private constructor, with the INSTANCE of its enclosing key as
 * parent.
 */
package com.yandex.passport.internal.report;

public final class PlusDevicesManagingEvent extends DottedKey {
    public static final PlusDevicesManagingEvent INSTANCE = new PlusDevicesManagingEvent();

    private PlusDevicesManagingEvent() {
        // Root key; its segment managing_plus_devices reverses the word order of the class name.
        super(null, "managing_plus_devices");
    }

    /**
     * Mid-level key; its three children pass PlusDevicesAddingEvent.INSTANCE as parent, not the
     * root.
     */
    public static final class PlusDevicesAddingEvent extends DottedKey {
        public static final PlusDevicesAddingEvent INSTANCE = new PlusDevicesAddingEvent();

        private PlusDevicesAddingEvent() {
            super(PlusDevicesManagingEvent.INSTANCE, "adding");
        }

        public static final class PlusDevicesAddingStarted extends DottedKey {
            public static final PlusDevicesAddingStarted INSTANCE = new PlusDevicesAddingStarted();

            private PlusDevicesAddingStarted() {
                // Both sub-keys have a child with the segment started; the two stay apart only
                // because their parents differ.
                super(PlusDevicesAddingEvent.INSTANCE, "started");
            }
        }

        public static final class PlusDevicesAddingFinished extends DottedKey {
            public static final PlusDevicesAddingFinished INSTANCE = new PlusDevicesAddingFinished();

            private PlusDevicesAddingFinished() {
                super(PlusDevicesAddingEvent.INSTANCE, "finished");
            }
        }

        public static final class PlusDevicesAddingFailed extends DottedKey {
            public static final PlusDevicesAddingFailed INSTANCE = new PlusDevicesAddingFailed();

            private PlusDevicesAddingFailed() {
                super(PlusDevicesAddingEvent.INSTANCE, "failed");
            }
        }
    }

    /**
     * Second mid-level key and sibling of adding; its children pass
     * PlusDevicesShowManaging.INSTANCE.
     */
    public static final class PlusDevicesShowManaging extends DottedKey {
        public static final PlusDevicesShowManaging INSTANCE = new PlusDevicesShowManaging();

        private PlusDevicesShowManaging() {
            super(PlusDevicesManagingEvent.INSTANCE, "show_managing");
        }

        public static final class PlusDevicesShowManagingStarted extends DottedKey {
            public static final PlusDevicesShowManagingStarted INSTANCE = new PlusDevicesShowManagingStarted();

            private PlusDevicesShowManagingStarted() {
                super(PlusDevicesShowManaging.INSTANCE, "started");
            }
        }

        /**
         * Closed pairs with started here, as finished and failed do under adding.
         */
        public static final class PlusDevicesShowManagingClosed extends DottedKey {
            public static final PlusDevicesShowManagingClosed INSTANCE = new PlusDevicesShowManagingClosed();

            private PlusDevicesShowManagingClosed() {
                super(PlusDevicesShowManaging.INSTANCE, "closed");
            }
        }

        /**
         * The only child under either sub-key with no counterpart under the other.
         */
        public static final class PlusDevicesShowManagingRemovedDevice extends DottedKey {
            public static final PlusDevicesShowManagingRemovedDevice INSTANCE = new PlusDevicesShowManagingRemovedDevice();

            private PlusDevicesShowManagingRemovedDevice() {
                super(PlusDevicesShowManaging.INSTANCE, "removed_device");
            }
        }
    }
}
