package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.DomikActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bouncer as its callers start it: with no account on the device its store routes the login properties to the native sign-in, and it answers in the login result codes. */
@RunWith(RobolectricTestRunner::class)
class BouncerActivityTest {

    @Test
    fun startedThroughItsContractItOpensTheNativeSignInAndAnswersWithItsCancel() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        Passport.initialize(ApplicationProvider.getApplicationContext()) {}
        val properties = LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        })
        val contract = BouncerActivity.Contract()
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), properties)

        val activity = Robolectric.buildActivity(BouncerActivity::class.java, intent).setup().get()

        assertEquals(properties, activity.loginProperties)
        val shadow = shadowOf(activity)
        // The accounts are loaded off the main thread before the route is chosen.
        var signIn = shadow.nextStartedActivityForResult
        for (i in 0 until 100) {
            if (signIn != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            signIn = shadow.nextStartedActivityForResult
        }
        assertEquals(DomikActivity::class.java.name, signIn.intent.component?.className)
        assertEquals(properties, LoginProperties.fromBundle(signIn.intent.extras!!))

        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)
        assertEquals(LoginResult2.Cancelled, result)
    }
}
