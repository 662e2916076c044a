/*
 * Builds the diagnostic reporters over one shared PayEvgenDiagnostic and hands them out through
 * the PayComponents properties. Each reporter is created lazily on the first read of the property
 * that returns it, and that same instance is returned on later reads.
 */
package diagnostics

import app.pay.components.ErrorDiagnostic
import app.pay.components.OffersDiagnostic
import app.pay.components.PayComponents
import app.pay.components.ProductsDiagnostic
import app.pay.components.SubscriptionsDiagnostic
import kotlinx.serialization.json.Json
import unnamed.PayEvgenDiagnostic

/**
 * Container for components that report diagnostic events
 */
class DiagnosticsProvider(evgenDiagnostic: PayEvgenDiagnostic) : PayComponents {

    private val widgetReporter by lazy { ProductReporter(evgenDiagnostic) }

    private val webViewReporter by lazy {
        OffersReporter(
            evgenDiagnostic = evgenDiagnostic,
            json = getEvgenRepo()
        )
    }

    private val subscriptionReporter by lazy { SubscriptionReporter(evgenDiagnostic) }

    private val nativeReporter by lazy { ProductReporterAlt(evgenDiagnostic) }

    private val transactionsReporter by lazy { DiagnosticHolder(evgenDiagnostic) }

    private val offersReporter by lazy { ErrorReporter(evgenDiagnostic) }

    private fun getEvgenRepo(): Json {
        return Json.Default
    }

    /**
     * The offers property is served by ErrorReporter and transactions by OffersReporter; platform
     * and widget share the ProductsDiagnostic type but each gets its own reporter class.
     */
    override val offers: ErrorDiagnostic
        get() = offersReporter
    override val payments: SubscriptionsDiagnostic
        get() = subscriptionReporter
    override val transactions: OffersDiagnostic
        get() = webViewReporter
    override val platform: ProductsDiagnostic
        get() = nativeReporter
    override val widget: ProductsDiagnostic
        get() = widgetReporter
}
