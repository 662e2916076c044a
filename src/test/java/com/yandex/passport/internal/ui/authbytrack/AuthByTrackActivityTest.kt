/*
 * Starts the track sign-in screen with login properties for the production environment plus a
 * track written into the same extras. It checks that the accept dialog appears with the track's
 * display name, and that declining it ends the screen with RESULT_CANCELED. The process component
 * is reset and Passport initialized first, and the main looper is idled after each step so
 * fragment transactions and clicks take effect.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.Passport
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.methods.TrackIdMethod2
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.authbytrack.acceptdialog.AcceptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthByTrackActivityTest {

    /** Started with a handed-over track, the screen asks to accept the sign-in of the track's account; declining ends it with no result. */
    @Test
    fun asksToAcceptTheTracksAccountAndDecliningEndsIt() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        // Login properties whose filter allows only the production environment, the same
        // environment as the track below.
        val properties = LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.PRODUCTION
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        })
        val extras = properties.toBundle()
        // TrackIdMethod2 writes the track into the same bundle as the properties. Its third
        // argument is the display name the dialog shows.
        TrackIdMethod2.INSTANCE.write(extras, TrackId("track-1", PassportEnvironmentImpl.PRODUCTION, "Anna K"))

        val activity = Robolectric.buildActivity(AuthByTrackActivity::class.java, Intent(context, AuthByTrackActivity::class.java).putExtras(extras))
            .setup().get()
        // Lets the dialog fragment's transaction commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog is looked up by its tag. If it is missing, the cast throws and the test
        // fails.
        val dialog = activity.supportFragmentManager.findFragmentByTag(AcceptDialogFragment.TAG) as AcceptDialogFragment
        assertEquals("Anna K", dialog.requireView().findViewById<TextView>(R.id.text_message)!!.text.toString())
        dialog.requireView().findViewById<View>(R.id.button_decline)!!.performClick()
        // Lets the decline click's finishing work run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
