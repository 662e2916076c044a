package com.yandex.passport.api

/**
 * Whether an account should be upgraded to a full one; stored by ordinal, so the order stays.
 */
public enum class PassportAccountUpgradeStatus {
    NOT_NEEDED,
    NEEDED,
    SKIPPED,
    REQUIRED
}
