package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Filter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginPropertiesTest {

    /** The settings a host starts sign-in with reach the sign-in screen through an intent's extras. */
    @Test
    fun aChildishLoginReachesTheSignInScreen() {
        val builder = LoginProperties.Builder().copyFrom(null).apply {
            theme = PassportTheme.DARK
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply {
                setEnvironment(environment)
                includeAccountType(PassportAccountType.CHILDISH)
            }.build()
        }
        val extras = LoginProperties.from(builder).toBundle()

        val parcel = Parcel.obtain()
        val received = try {
            parcel.writeBundle(extras)
            parcel.setDataPosition(0)
            parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }

        assertTrue(LoginProperties.hasProperties(received))
        val properties = LoginProperties.fromBundle(received)
        assertEquals(PassportTheme.DARK, properties.theme)
        assertEquals(3, properties.filter.primaryEnvironment.integer)
        assertTrue(properties.filter.includes(PassportAccountType.CHILDISH))
    }
}
