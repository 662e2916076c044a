/*
 * Holds one PaywallEvgenDiagnostic privately and exposes no members of its own.
 */
package com.yandex.plus.paywall.sdk.analytics.impl

import unnamed.PaywallEvgenDiagnostic

internal class PaywallEvgenDiagnosticHolder(
    private val evgenDiagnostic: PaywallEvgenDiagnostic
)
