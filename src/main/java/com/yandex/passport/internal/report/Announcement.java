/*
 * Holds two singleton report keys, received and sent, under a root created with a null parent.
 */
package com.yandex.passport.internal.report;

public final class Announcement extends DottedKey {

    public static final Announcement INSTANCE = new Announcement();

    private Announcement() {
        // The root key; both children pass this instance as their parent.
        super(null, "announcement");
    }

    public static final class Received extends DottedKey {

        public static final Received INSTANCE = new Received();

        private Received() {
            super(Announcement.INSTANCE, "received");
        }
    }

    public static final class Sent extends DottedKey {

        public static final Sent INSTANCE = new Sent();

        private Sent() {
            super(Announcement.INSTANCE, "sent");
        }
    }
}
