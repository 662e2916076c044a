/*
 * Exercises LoginProperties.Builder without an Android runtime. A build with no filter throws. A
 * host's AccountFilter and PassportUid are turned into the library's Filter and PassportUidImpl. A
 * library Filter passes through as the same instance. requireSelectedAccountOnly sets a visual
 * property.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.entities.Filter
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** What a host's sign-in settings become: a filter is required, the API's types are turned into the library's own. */
class LoginPropertiesBuilderTest {

    /** A filter as a host may write it, through the API interface only. */
    private val hostFilter = object : AccountFilter {
        // The host filter's values: TESTING, include flags 4, no exclude flags, PORTAL and
        // PHONISH, and one extra.
        override fun getEnvironment(): PassportEnvironment = KPassportEnvironment.TESTING
        override fun getIncludeFlags(): IntValue = IntValue.FACTORY.of(4)
        override fun getExcludeFlags(): IntValue? = null
        override fun getAccountTypes(): EnumSet<*> = EnumSet.of(PassportAccountType.PORTAL, PassportAccountType.PHONISH)
        override fun getExtras(): Map<*, *> = mapOf("service" to "reader")
    }

    @Test
    fun aFlowWithoutFilterIsRefused() {
        try {
            // A theme is set but no filter, so build() throws IllegalStateException.
            LoginProperties.Builder().apply { theme = PassportTheme.DARK }.build()
            // AssertionError is not an IllegalStateException, so it escapes the catch and fails
            // the test.
            throw AssertionError("built without a filter")
        } catch (e: IllegalStateException) {
            assertEquals("You must set filter", e.message)
        }
    }

    @Test
    fun theHostsFilterAndUidBecomeTheLibrarysOwnWithDefaultsForTheRest() {
        // A host uid given only through the PassportUid interface.
        val hostUid = object : PassportUid {
            override val environment: PassportEnvironment = KPassportEnvironment.TESTING
            override val value = 42L
        }
        val properties = LoginProperties.Builder().apply {
            filter = hostFilter
            uid = hostUid
        }.build()

        // No theme was set, so the default is FOLLOW_SYSTEM.
        assertEquals(PassportTheme.FOLLOW_SYSTEM, properties.theme)
        // The host uid is converted to PassportUidImpl with the library's TESTING environment.
        assertEquals(PassportUidImpl(PassportEnvironmentImpl.TESTING, 42), properties.selectedUid)
        val filter = properties.filter
        assertEquals(PassportEnvironmentImpl.TESTING, filter.primaryEnvironment)
        assertEquals(EnumSet.of(PassportAccountType.PORTAL, PassportAccountType.PHONISH), filter.accountTypes)
        // SOCIAL is not among the filter's account types, so it is not included.
        assertFalse(filter.includes(PassportAccountType.SOCIAL))
        // Include flags 4 are kept as their integer value.
        assertEquals(4, filter.includeFlags!!.integer)
        assertEquals(mapOf("service" to "reader"), filter.extras)

        // The library's own filter is kept as it is; a builder without environment asks for production.
        val own = Filter.Builder().includeAccountType(PassportAccountType.LITE).build()
        // A filter builder without an environment defaults to PRODUCTION.
        assertEquals(PassportEnvironmentImpl.PRODUCTION, own.primaryEnvironment)
        // assertSame checks that no conversion or copy is made for a library Filter.
        assertSame(own, LoginProperties.Builder().withFilter(own).build().filter)
        assertTrue(own.includes(PassportAccountType.LITE))
        // A filter built with no account types set includes SOCIAL.
        assertTrue(Filter.Builder().build().includes(PassportAccountType.SOCIAL))
    }

    @Test
    fun requiringTheSelectedAccountHidesTheChoiceOfAnother() {
        // The builder is reused. The first build() runs before selectAccount, so it shows the
        // default of false.
        val base = LoginProperties.Builder().withFilter(Filter.Builder().build())
        assertFalse(base.build().visualProperties.isChoosingAnotherAccountOnReloginButtonHidden)
        // Selecting uid 7 and requiring it sets the hidden flag and keeps the selected uid.
        val properties = base.selectAccount(PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 7)).requireSelectedAccountOnly().build()
        assertTrue(properties.visualProperties.isChoosingAnotherAccountOnReloginButtonHidden)
        assertEquals(7L, properties.selectedUid!!.value)
    }
}
