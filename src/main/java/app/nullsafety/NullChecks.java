/*
 * Returns a value unchanged, or throws AppException constructed with null when the value is null.
 */
package app.nullsafety;

import app.error2.AppException;

public abstract class NullChecks {
    public static final <T> T requireNotNull(T value) {
        if (value == null) {
            throw new AppException(null);
        }

        return value;
    }
}
