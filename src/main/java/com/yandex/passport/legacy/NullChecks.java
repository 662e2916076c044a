/*
 * Throws NullPointerException when the value is null and otherwise returns it unchanged, so a
 * check and an assignment fit in one expression.
 */
package com.yandex.passport.legacy;

public final class NullChecks {
    private NullChecks() {}

    /**
     * Check that object is not null.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T checkNotNullWithMessage(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
