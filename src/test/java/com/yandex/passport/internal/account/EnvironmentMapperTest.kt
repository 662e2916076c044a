/*
 * Checks that the library's environments and uids convert to the public API's types and back,
 * matching environments only by their integer number. The environment test walks every library
 * environment through both API types and back again. The uid test round-trips a uid through
 * `PassportUidImpl` and converts a bare `PassportUid` implementation. The last test derives an
 * environment from an account name's mail domain, with the null name as a case.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.api.IntValue
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import org.junit.Assert.assertEquals
import org.junit.Test

/** The API's environments and uids map onto the library's own by number, both ways. */
class EnvironmentMapperTest {

    @Test
    fun eachEnvironmentMapsByItsNumberAndBack() {
        // Looping over `Environment.entries` covers any environment added later without editing
        // the test.
        for (environment in Environment.entries) {
            assertEquals(environment.integer, environment.toKPassportEnvironment().integer)
            assertEquals(environment.integer, environment.toPassportEnvironmentImpl().integer)
            // `IntValue.FACTORY.of` builds a value that carries nothing but the number, so this
            // shows the reverse mapping reads only the integer.
            assertEquals(environment, IntValue.FACTORY.of(environment.integer).toEnvironment())
            assertEquals(environment, environment.toPassportEnvironmentImpl().implToEnvironment())
        }
        // RC gets its own check starting from the `KPassportEnvironment` constant rather than from
        // a library entry.
        assertEquals(Environment.RC, KPassportEnvironment.RC.toEnvironment())
        // A number the library doesn't know is production.
        assertEquals(Environment.PRODUCTION, IntValue.FACTORY.of(42).toEnvironment())
    }

    @Test
    fun aUidKeepsItsValueAndEnvironmentThroughTheApi() {
        // The value is far past the `Int` range, so an exact round trip shows the full `Long`
        // survives both conversions.
        val uid = Uid(Environment.TEAM_TESTING, 1_120_000_000_000_042L)
        val apiUid = uid.toPassportUidImpl()
        assertEquals(PassportUidImpl(PassportEnvironmentImpl.TEAM_TESTING, 1_120_000_000_000_042L), apiUid)
        assertEquals(uid, apiUid.toUid())
        // An anonymous `PassportUid` that is not a `PassportUidImpl`, so `UidMapper.toUid` has to
        // read the interface's environment and value.
        val foreign = object : PassportUid {
            override val environment = KPassportEnvironment.TESTING
            override val value = 9L
        }
        assertEquals(Uid(Environment.TESTING, 9), UidMapper.toUid(foreign))
    }

    @Test
    fun teamAccountsAreKnownByTheirMailDomain() {
        assertEquals(PassportEnvironmentImpl.TEAM_PRODUCTION, PassportEnvironmentImpl.fromAccountName("reader@mail-team.example"))
        assertEquals(PassportEnvironmentImpl.PRODUCTION, PassportEnvironmentImpl.fromAccountName("reader@mail.example"))
        // "-team." in the login part is no team domain.
        assertEquals(PassportEnvironmentImpl.PRODUCTION, PassportEnvironmentImpl.fromAccountName("reader-team.x"))
        // A null account name falls back to production, the same as a non-team address.
        assertEquals(PassportEnvironmentImpl.PRODUCTION, PassportEnvironmentImpl.fromAccountName(null))
    }
}
