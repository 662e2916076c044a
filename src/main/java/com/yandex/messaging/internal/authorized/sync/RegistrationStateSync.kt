/*
 * Compares the registration version stored in the database with the current one and reports
 * whether sync may go on. On first run it stores the version and returns true. On a mismatch it
 * launches a registration reset on the profile scope and returns false.
 */
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class RegistrationStateSync @Inject constructor(
    private val database: AppDatabase,
    private val registrationController: RegistrationController,
    private val profileMainCoroutineScope: ProfileCoroutineScope
) {
    fun resetIfChanged(registrationVersion: Int): Boolean {
        val dbVersion = database.unDao().version
        when {
            dbVersion == null -> {
                database.unDao().version = registrationVersion
                return true
            }
            // The reset is launched, not awaited, so the caller gets false before the reset
            // finishes.
            dbVersion != registrationVersion -> {
                profileMainCoroutineScope.launch {
                    registrationController.resetRegistration()
                }
                return false
            }
            else -> return true
        }
    }
}
