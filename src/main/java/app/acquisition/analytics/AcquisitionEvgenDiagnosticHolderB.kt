/*
 * Keeps the AcquisitionEvgenDiagnostic given at construction in a private property.
 */
package app.acquisition.analytics

import com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic.AcquisitionEvgenDiagnostic

internal class AcquisitionEvgenDiagnosticHolderB(
    private val evgenDiagnostic: AcquisitionEvgenDiagnostic,
)
