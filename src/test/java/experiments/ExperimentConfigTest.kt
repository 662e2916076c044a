/*
 * Checks that both miniapps flags are on when there are no experiment values, and that a
 * messengerMiniapps value of false turns both off, including the in-group flag.
 */
package experiments

import app.imageloader.isMiniappsEnabled
import app.imageloader.isMiniappsInGroupEnabled
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ExperimentConfigTest {

    @Test
    fun flagsReadTheExperimentValueOrTheirDefault() {
        val defaults = ExperimentConfig()
        val miniappsOff = ExperimentConfig(mapOf("messengerMiniapps" to false))

        assertTrue(defaults.isMiniappsEnabled())
        assertTrue(defaults.isMiniappsInGroupEnabled())
        assertFalse(miniappsOff.isMiniappsEnabled())
        assertFalse(miniappsOff.isMiniappsInGroupEnabled())
    }
}
