/*
 * A singleton that exposes two static boolean flags through read-only getters; both start out
 * false.
 */
package com.yandex.passport.common.scam;

public final class ScamDetector {

    public static final int $stable = 8;

    /**
     * Static, so every reader in the process sees the same value.
     */
    private static boolean flagged = false;
    private static boolean suspected = false;

    public static final ScamDetector INSTANCE = new ScamDetector();

    private ScamDetector() {

    }

    public boolean getSuspected() {
        return suspected;
    }

    public boolean getFlagged() {
        return flagged;
    }
}
