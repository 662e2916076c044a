/*
 * Creates the full-screen notification banner holder and checks that its title and description
 * views show the two banner strings. It then clicks the whole item and checks that the next
 * started activity carries the system action for managing this app's full-screen intent
 * permission, with this app's package URI.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FullscreenNotificationBannerHolderTest {

    @Test
    fun showsItsTextsAndATapOpensTheAppsFullScreenIntentSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The expected intent: the system action plus a "package:" URI naming this app, the form
        // the settings screen takes for one app.
        val settings = Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT")
            .setData(Uri.parse("package:" + app.packageName))
        // Registers an activity that handles exactly this intent, so the package manager in the
        // test can resolve it.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
        })

        // A bare FrameLayout only serves as the parent for inflating the item view.
        val holder = FullscreenNotificationBannerHolder(FrameLayout(app))

        assertEquals(
            app.getString(R.string.ask_fullscreen_notification_banner_title),
            holder.itemView.findViewById<TextView>(R.id.banner_title)!!.text.toString()
        )
        assertEquals(
            app.getString(R.string.ask_fullscreen_notification_banner_description),
            holder.itemView.findViewById<TextView>(R.id.banner_description)!!.text.toString()
        )

        // The click goes to the root item view, not to a child button.
        holder.itemView.performClick()

        // nextStartedActivity removes and returns the oldest recorded start; it is null when
        // nothing started, and the next line would then throw.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(settings.action, started.action)
        // Only action and data are compared, so flags added to the intent do not affect the test.
        assertEquals(settings.data, started.data)
    }
}
