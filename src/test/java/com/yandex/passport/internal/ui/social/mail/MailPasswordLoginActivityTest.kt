/*
 * Starts MailPasswordLoginActivity through createIntent with production login properties and a
 * suggested login. It then checks that the login field shows that login after setup and one idle
 * of the main looper.
 */
package com.yandex.passport.internal.ui.social.mail

import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.AppResources
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.Passport
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MailPasswordLoginActivityTest {

    /** Opened through its intent factory, the mail-password sign-in shows its form with the suggested login filled in. */
    @Test
    fun showsTheFormWithTheSuggestedLogin() {
        // Clears the static process component by reflection before Passport.initialize.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        // LoginProperties.from builds the properties from a Builder whose only set field is a
        // filter for the production environment.
        val properties = LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.PRODUCTION
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        })

        val intent = MailPasswordLoginActivity.createIntent(context, properties, "anna@rambler.ru")
        val activity = Robolectric.buildActivity(MailPasswordLoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The field is looked up by the shared PassportIds resource id, and login!! throws
        // NullPointerException if the layout has no such view.
        val login = activity.findViewById<EditText>(AppResources.PassportIds.edit_login)
        assertEquals("anna@rambler.ru", login!!.text.toString())
    }
}
