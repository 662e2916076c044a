/*
 * Sends LoginProperties through a Bundle and a real Parcel in two cases. The first builds
 * childish-only TESTING settings starting from copyFrom(null). The second copies full settings
 * with Builder(start) and sets setWebAmForbidden. In each case the parcel is written, rewound,
 * read with the test class loader and recycled in finally. hasProperties confirms that the bundle
 * carries the settings before fromBundle reads them.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportPartition
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Partitions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric on SDK 35 supplies real Parcel and Bundle behaviour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginPropertiesTest {

    /** The settings a host starts sign-in with reach the sign-in screen through an intent's extras. */
    @Test
    fun aChildishLoginReachesTheSignInScreen() {
        // copyFrom(null) starts from an empty builder, and the block then sets the theme and
        // filter.
        val builder = LoginProperties.Builder().copyFrom(null).apply {
            theme = PassportTheme.DARK
            // Declared nullable so that setEnvironment is called the way it is with a nullable
            // argument.
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply {
                setEnvironment(environment)
                includeAccountType(PassportAccountType.CHILDISH)
            }.build()
        }
        // from(builder) builds the properties, and toBundle() gives the intent extras.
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
        // TESTING survives the trip as its integer 3.
        assertEquals(3, properties.filter.primaryEnvironment.integer)
        assertTrue(properties.filter.includes(PassportAccountType.CHILDISH))
    }

    /**
     * The sign-in router relaunches without the web sign-in by copying its settings: the copy, sent
     * through the intent, keeps the web options, the locked account list and the partitions asked for.
     */
    @Test
    fun relaunchWithoutWebSignInKeepsTheScreensSettings() {
        // Only the corporate partition is asked for.
        val corporate = Partitions(listOf(PassportPartition("corporate")))
        val start = LoginProperties.Builder().apply {
            // The filter keeps a default builder's environment and adds the partitions through the
            // constructor.
            filter = Filter(Filter.Builder().build().primaryEnvironment, partitions = corporate)
            visualProperties = VisualProperties.Builder().apply {
                isAuthorizationLocked = true
                accountMessage = "Work account"
                isShowBackgroundAfterAuth = true
            }.build()
            // isWebAmForced is set by name and checked after the trip.
            webAmProperties = WebAmProperties(false, false, false, false, "t1", true, isWebAmForced = true)
            accountName = "user@example.org"
        }.build()

        // Builder(start) copies every setting. setWebAmForbidden(true) changes only that one, and
        // the rest must survive.
        val relaunched = LoginProperties.Builder(start).setWebAmForbidden(true).build()
        val parcel = Parcel.obtain()
        val received = try {
            parcel.writeBundle(relaunched.toBundle())
            parcel.setDataPosition(0)
            LoginProperties.fromBundle(parcel.readBundle(javaClass.classLoader)!!)
        } finally {
            parcel.recycle()
        }

        assertTrue(received.isWebAmForbidden)
        assertTrue(received.webAmProperties!!.isWebAmForced)
        assertTrue(received.webAmProperties!!.isClearCookiesBeforeAuthorization)
        assertTrue(received.visualProperties.isAuthorizationLocked)
        assertEquals("Work account", received.visualProperties.accountMessage)
        assertTrue(received.visualProperties.isShowBackgroundAfterAuth)
        assertEquals("user@example.org", received.accountName)
        // The received partitions contain corporate.
        assertTrue(Partitions(listOf(PassportPartition("corporate"))).containsAny(received.filter.partitions))
        // Personal is not among the received partitions.
        assertFalse(Partitions(listOf(PassportPartition("personal"))).containsAny(received.filter.partitions))
        // Checking against empty partitions gives true.
        assertTrue(Partitions(listOf(PassportPartition("personal"))).containsAny(Partitions.empty()))
    }
}
