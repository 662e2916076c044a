package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.LoginResult2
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

/** The bouncer as its callers start it: the login properties reach it and its fallback, and it answers in the login result codes. */
@RunWith(RobolectricTestRunner::class)
class BouncerActivityTest {

    @Test
    fun startedThroughItsContractItOpensTheNativeSignInAndAnswersWithItsCancel() {
        val properties = LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        })
        val contract = BouncerActivity.Contract()
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), properties)

        val activity = Robolectric.buildActivity(BouncerActivity::class.java, intent).setup().get()

        assertEquals(properties, activity.loginProperties)
        val shadow = shadowOf(activity)
        val signIn = shadow.nextStartedActivityForResult
        assertEquals(DomikActivity::class.java.name, signIn.intent.component?.className)
        assertEquals(properties, LoginProperties.fromBundle(signIn.intent.extras!!))

        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)
        assertEquals(LoginResult2.Cancelled, result)
    }
}
