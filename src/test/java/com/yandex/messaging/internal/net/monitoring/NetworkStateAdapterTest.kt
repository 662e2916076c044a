/*
 * Checks the environment code NetworkStateAdapter reports for every MessengerEnvironment value.
 */
package com.yandex.messaging.internal.net.monitoring

import com.yandex.messaging.MessengerEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkStateAdapterTest {

    @Test
    fun eachEnvironmentReportsItsCodeAndTeamVariantsShareIt() {
        // values() takes every constant, so any constant missing from the expected map fails the
        // equality; each _TEAM variant must share its base code.
        val codes = MessengerEnvironment.values().associateWith { NetworkStateAdapter(it).getEnvironment() }
        assertEquals(
            mapOf(
                MessengerEnvironment.PRODUCTION to 0, MessengerEnvironment.PRODUCTION_TEAM to 0,
                MessengerEnvironment.TESTING to 1, MessengerEnvironment.TESTING_TEAM to 1,
                MessengerEnvironment.ALPHA to 2, MessengerEnvironment.ALPHA_TEAM to 2,
            ),
            codes,
        )
    }
}
