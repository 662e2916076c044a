/*
 * Translates a payment's error status code into the pay API's gateway error kind, one constant per
 * matching name, with UNKNOWN for any input it cannot map.
 */
package app.pay.extensions;

import com.yandex.plus.pay.api.exception.BelveRenPaymentGatewayErrorKind;
import com.yandex.plus.pay.internal.model.BelveRenInvoice;

public abstract class PaymentErrorMapper {
    public static final BelveRenPaymentGatewayErrorKind toErrorKind(BelveRenInvoice.Payment payment) {
        // A null payment and a null status code both yield UNKNOWN rather than throwing, so
        // callers need no null checks of their own.
        if (payment == null) {
            return BelveRenPaymentGatewayErrorKind.UNKNOWN;
        }
        BelveRenInvoice.Payment.ErrorStatusCode errorStatusCode = payment.getErrorStatusCode();
        if (errorStatusCode == null) {
            return BelveRenPaymentGatewayErrorKind.UNKNOWN;
        }
        // Fourteen codes map one-to-one onto the constant of the same name; switching on a null
        // enum would throw NullPointerException, which the check above prevents.
        switch (errorStatusCode) {
            case PAYMENT_TIMEOUT:
                return BelveRenPaymentGatewayErrorKind.PAYMENT_TIMEOUT;
            case BLACKLISTED:
                return BelveRenPaymentGatewayErrorKind.BLACKLISTED;
            case EXPIRED_CARD:
                return BelveRenPaymentGatewayErrorKind.EXPIRED_CARD;
            case USER_CANCELLED:
                return BelveRenPaymentGatewayErrorKind.USER_CANCELLED;
            case RESTRICTED_CARD:
                return BelveRenPaymentGatewayErrorKind.RESTRICTED_CARD;
            case FAIL_3DS:
                return BelveRenPaymentGatewayErrorKind.FAIL_3DS;
            case NOT_ENOUGH_FUNDS:
                return BelveRenPaymentGatewayErrorKind.NOT_ENOUGH_FUNDS;
            case INVALID_XRF_TOKEN:
                return BelveRenPaymentGatewayErrorKind.INVALID_XRF_TOKEN;
            case OPERATION_CANCELLED:
                return BelveRenPaymentGatewayErrorKind.OPERATION_CANCELLED;
            case AUTH_REJECT:
                return BelveRenPaymentGatewayErrorKind.AUTH_REJECT;
            case TIMEOUT_NO_SUCCESS:
                return BelveRenPaymentGatewayErrorKind.TIMEOUT_NO_SUCCESS;
            case TRANSACTION_NOT_PERMITTED:
                return BelveRenPaymentGatewayErrorKind.TRANSACTION_NOT_PERMITTED;
            case LIMIT_EXCEEDED:
                return BelveRenPaymentGatewayErrorKind.LIMIT_EXCEEDED;
            case UNEXPECTED:
                return BelveRenPaymentGatewayErrorKind.UNEXPECTED;
            // Any code not listed above, including constants later added to the source enum, falls
            // to UNKNOWN, so a new code needs its own case here to be reported precisely.
            default:
                return BelveRenPaymentGatewayErrorKind.UNKNOWN;
        }
    }
}
