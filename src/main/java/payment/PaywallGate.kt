package payment

/**
 * Tells whether the year paywall may be offered.
 */
interface PaywallGate {
    fun isYearPaywallAvailable(): Boolean
}
