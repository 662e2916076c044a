/*
 * Declares the diagnostic objects exposed as offers, payments, transactions, platform and widget,
 * and builds them through a DiagnosticsProvider that wraps the given PayEvgenDiagnostic.
 */
package app.pay.components

import diagnostics.DiagnosticsProvider
import unnamed.PayEvgenDiagnostic

interface PayComponents {
    val offers: ErrorDiagnostic
    val payments: SubscriptionsDiagnostic
    val transactions: OffersDiagnostic
    val platform: ProductsDiagnostic
    val widget: ProductsDiagnostic

    companion object {
        fun create(
            evgenDiagnostic: PayEvgenDiagnostic,
        ): PayComponents {
            return DiagnosticsProvider(
                evgenDiagnostic = evgenDiagnostic
            )
        }
    }
}
