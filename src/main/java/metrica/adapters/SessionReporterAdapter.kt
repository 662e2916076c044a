/*
 * Adapts IReporter to SessionController by forwarding pause and resume unchanged.
 */
package metrica.adapters

import analytics.SessionController
import io.appmetrica.analytics.IReporter

class SessionReporterAdapter(
    private val reporter: IReporter,
) : SessionController {
    override fun pauseSession() {
        reporter.pauseSession()
    }

    override fun resumeSession() {
        reporter.resumeSession()
    }
}
