package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * A required uid with its blocked and allowed states.
 */
public interface UidFlags {
    /**
     * Checked account.
     */
    @NonNull
    PassportUid getUid();

    boolean isBlocked();

    boolean isAllowed();
}
