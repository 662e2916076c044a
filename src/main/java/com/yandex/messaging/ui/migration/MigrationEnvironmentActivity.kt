/*
 * Shows a Compose screen with exactly two actions: opening a store link read from a string
 * resource, or forcing a logout and finishing. The composable receives the two private methods as
 * callbacks, and the back-press callback goes through the same logout path.
 */
package com.yandex.messaging.ui.migration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import app.migration.ui.drawMigrationTeam
import com.yandex.messaging.R
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.activity.activityComponent
import ui.common.MessengerTheme

/**
 * Activity that offers the user to open Veltevan in Google Play or to log out and exit.
 * Pressing back also logs out and exits.
 */
class MigrationEnvironmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars here, and the systemBarsPadding modifier below
        // insets the composable back inside them.
        enableEdgeToEdge()
        setContent {
            MessengerTheme {
                drawMigrationTeam(
                    Modifier.fillMaxSize().systemBarsPadding(),
                    ::logoutAndExit,
                    ::openVeltevanInGooglePlay
                )
            }
        }
        // Registering with this activity as the lifecycle owner replaces default back handling
        // with logoutAndExit while the activity is started.
        onBackPressedDispatcher.addCallback(this) { logoutAndExit() }
    }

    private fun logoutAndExit() {
        // The profile is logged out before finish, so the activity closes only after logout was
        // requested.
        activityComponent().profile().forceLogout()
        finish()
    }

    private fun openVeltevanInGooglePlay() {
        val url = getString(R.string.veltevan_google_play_link)
        val uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
