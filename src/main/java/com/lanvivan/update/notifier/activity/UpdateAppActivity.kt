/*
 * Shows the update prompt as a Compose screen and routes its two buttons. "Update" reports the tap
 * and hands the link from AppUpdateLinkProvider to whatever app can view it, leaving the prompt
 * open. "Close" reports the tap, stores the skip time in Preferences and finishes the activity.
 * The opening is reported once per creation, not again on restore.
 */
package com.lanvivan.update.notifier.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import app.platform.AppUpdateLinkProvider
import app.theme.LanvivanTheme
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import javax.inject.Inject
import update.ui.UpdateAppFullScreen

/**
 * The full-screen update prompt that the main screen opens when the update screen is switched on.
 * "Update" opens the app's download page; "close" skips the prompt for a day.
 */
class UpdateAppActivity : UpdateAppBaseActivity() {

    @Inject
    lateinit var appUpdateLinkProvider: AppUpdateLinkProvider

    @Inject
    lateinit var analytics: EvgenAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the activity is being recreated (rotation or process restore), so
        // skipping the report here counts one opening only once.
        if (savedInstanceState == null) {
            analytics.reportUpdateAppScreenOpened(EvgenAnalytics.page_id.UpdateAppScreen)
        }
        setContent {
            LanvivanTheme {
                UpdateAppFullScreen(
                    onUpdate = ::openUpdateLink,
                    onClose = ::skipUpdate,
                )
            }
        }
    }

    private fun openUpdateLink() {
        analytics.trackUpdateAppScreenButtonTapped(EvgenAnalytics.page_id.UpdateAppScreen, EvgenAnalytics.ActionButtonTypes.Update)
        val link = appUpdateLinkProvider.appUpdateLink
        // When no installed app can handle the link, the failure is only logged and the prompt
        // stays on screen.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (error: ActivityNotFoundException) {
            Logger.log(Logger.Priority.WARNING, "UpdateAppActivity", "openUpdateLink(): nothing opens $link", null)
        }
    }

    // MainActivityViewModel shows the prompt again once a day has passed since this moment.
    private fun skipUpdate() {
        analytics.trackUpdateAppScreenButtonTapped(EvgenAnalytics.page_id.UpdateAppScreen, EvgenAnalytics.ActionButtonTypes.Later)
        // Stored as milliseconds since the epoch, before finish, so the skip is kept even though
        // the activity closes right after.
        Preferences.updateScreenSkippedAt = System.currentTimeMillis()
        finish()
    }

    companion object {
        /**
         * A plain intent with no extras; the prompt needs no arguments.
         */
        fun createIntent(context: Context): Intent = Intent(context, UpdateAppActivity::class.java)
    }
}
