/*
 * Resolves the folder for one profile under the app's no-backup storage and creates it if needed.
 * When the folder still does not exist, it reports an analytics event and also raises an
 * assertion.
 */
package com.yandex.messaging.profile

import android.content.Context
import app.logging.Assertions
import java.io.File
import javax.inject.Inject

class ProfileDirectory @Inject constructor(
    private val context: Context
) {

    fun ensureProfileDirectory(component: ProfileComponent, profileId: String) {
        val profileDirectory = profileDirectory(profileId)
        if (!profileDirectory.exists()) {
            component.analytics().reportEvent("profile dir not created", mutableMapOf("dir" to profileDirectory.toString()))
        }
    }

    fun profileDirectory(profileId: String): File {
        // For example, profile id "abc" maps to noBackupFilesDir/messenger/abc. The result of
        // mkdirs is ignored, so existence is checked again afterwards.
        return File(File(context.noBackupFilesDir, "messenger"), profileId).apply {
            mkdirs()
            val exists = exists()
            Assertions.assertTrue(exists) { "Dir $this was not created" }
        }
    }
}
