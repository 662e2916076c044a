/*
 * Opens MailGIMAPActivity with login properties that carry a login hint. After setup and one
 * looper idle, it checks that the container shows GimapIdentifierFragment, that the activity has
 * not finished, and that ReaderViewModel's track holds the hint as its e-mail.
 */
package com.yandex.passport.internal.ui.social.gimap

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.AppResources
import com.yandex.passport.api.Passport
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MailGIMAPActivityTest {

    @Test
    fun `the mail server sign-in opens its e-mail step with the login hint on the track`() {
        // Clears the static process component by reflection so that Passport.initialize sets it up
        // for this test.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        val loginProperties = AccountNotAuthorizedProperties.createDefault().loginProperties.copy(loginHint = "reader@example.org")
        val intent = MailGIMAPActivity.createIntent(context, loginProperties, null)

        val activity = Robolectric.buildActivity(MailGIMAPActivity::class.java, intent).setup().get()
        // Idling runs whatever the activity posted to the main looper during setup, before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.supportFragmentManager.findFragmentById(AppResources.PassportIds.container)
        assertTrue("shown: $screen", screen is GimapIdentifierFragment)
        assertTrue(!activity.isFinishing)
        // ViewModelProvider on the activity returns the ReaderViewModel its store already holds,
        // if there is one, so this reads the activity's own track.
        assertEquals("reader@example.org", ViewModelProvider(activity)[ReaderViewModel::class.java].track.email)
    }
}
