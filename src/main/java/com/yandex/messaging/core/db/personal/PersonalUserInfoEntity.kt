/*
 * Holds one user's profile as stored in personal_user_info, with a nullable avatar, nickname and
 * phone; unless Assertions.isDisabled() returns true, construction asserts that rowId equals 1.
 */
package com.yandex.messaging.core.db.personal

import debug.Assertions

data class PersonalUserInfoEntity(
    val rowId: Long,
    val userId: String,
    val version: Long,
    val avatarUrl: String?,
    val displayName: String,
    val nickname: String?,
    val phone: String?,
    val registrationStatus: String,
    val isEmpty: Boolean,
    val isCorporate: Boolean,
    val isOnboarded: Boolean,
    val needsMigrationOnboarding: Boolean,
) {
    init {
        // Only a single row is ever stored in this table.
        if (!Assertions.isDisabled()) {
            Assertions.assertEquals("RowId should always be equal to 1", 1L, rowId)
        }
    }
}
