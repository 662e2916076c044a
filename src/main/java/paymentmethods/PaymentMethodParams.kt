package paymentmethods

/**
 * Bundles the chosen payment method, optional session id and result, a pay flag, and callbacks for
 * 3DS, SBP, challenge and failure.
 */
class PaymentMethodParams(
    val selectedMethod: String,
    val paymentSessionId: String?,
    val isPayEnabled: Boolean,
    val result: String?,
    val onActionNone: (String) -> Unit,
    val onActionShow3ds: (String) -> Unit,
    val onActionHide3ds: () -> Unit,
    private val onActionShowSbp: () -> Unit,
    val onActionShowChallenge: (String) -> Unit,
    val onFailure: (Throwable) -> Unit
) {

}
