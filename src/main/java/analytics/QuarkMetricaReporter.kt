package analytics

import javax.inject.Inject

/**
 * Where the assistant SDK's metrics go, written from its caller (QuarkManager hands it to the SDK
 * for successes and failures). The maker's metrics have no service here, so nothing is sent.
 */
class QuarkMetricaReporter @Inject constructor()
