/*
 * NEEDED and REQUIRED count as needing an upgrade; NOT_NEEDED and SKIPPED do not.
 */
package com.yandex.passport.api

public fun PassportAccountUpgradeStatus.isUpgradeNeeded(): Boolean = when (this) {
    PassportAccountUpgradeStatus.NOT_NEEDED -> false
    PassportAccountUpgradeStatus.NEEDED -> true
    PassportAccountUpgradeStatus.SKIPPED -> false
    PassportAccountUpgradeStatus.REQUIRED -> true
}
