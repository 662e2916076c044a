/*
 * Checks how the end-reason code of a call-ended tech message maps to a call resolution, read both
 * through its resolution property and through toVeldeLinResolution().
 */
package app.meetings.chat

import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage
import com.yandex.messaging.veltevan.domain.entities.VeldeLinResolution
import org.junit.Assert.assertEquals
import org.junit.Test

class VeldeLinResolutionMapperTest {

    /**
     * Only the reason code varies between cases; the other constructor arguments are fixed.
     */
    private fun ended(reason: Int) = TechVeldeLinEndedMessage("meeting", reason, 30L, 0)

    @Test
    fun endReasonGivesTheCallResolution() {
        assertEquals(VeldeLinResolution.Declined, ended(0).resolution)
        assertEquals(VeldeLinResolution.CanceledByCaller, ended(1).resolution)
        assertEquals(VeldeLinResolution.Success, ended(5).resolution)
        assertEquals(VeldeLinResolution.Missed, ended(3).toVeldeLinResolution())
        // Code 9, not among the codes tested above, falls back to Unknown.
        assertEquals(VeldeLinResolution.Unknown, ended(9).toVeldeLinResolution())
    }
}
