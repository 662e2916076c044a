package app.payment.sdk

import bridarel.BridarelLogger
import bridarel.BridarelRecord

class MetricaEventLogger : BridarelLogger {

    override fun log(event: BridarelRecord) {
        // A null reporter, when reporting was never initialized, drops the event without error.
        val reporter = MetricaReporter.getInstance()
        reporter?.reportEvent(event = event.name, params = event.attributes)
    }

}
