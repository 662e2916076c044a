/*
 * Translates external error kinds and triggers into PaymentKitError enums. Each public method only
 * delegates to a private switch, so changing a mapping means editing that switch. Kinds are mapped
 * in two ways: toKind picks from Kind6_6_0 and gives null where nothing fits, while toErrorKind
 * picks from Kind and sends many kinds to Kind.unknown. For example, network gives Kind.network
 * and null, while sbp_token_duplicate gives Kind.unknown and sbpTokenBindingDuplicate.
 */
package com.yandex.payment.sdk.core.data;

import com.yandex.xplat.payment.sdk.ExternalErrorKind;
import com.yandex.xplat.payment.sdk.ExternalErrorTrigger;

import kotlin.NoWhenBranchMatchedException;

public abstract class ExternalErrorMapperKt {
    /**
     * Returns null for any kind outside the six handled in mapKind, so callers must handle null.
     */
    public static final PaymentKitError.Kind6_6_0 toKind(ExternalErrorKind kind) {
        return mapKind(kind);
    }

    /**
     * Never returns null; it throws NoWhenBranchMatchedException for a kind with no case in
     * mapErrorKind.
     */
    public static final PaymentKitError.Kind toErrorKind(ExternalErrorKind kind) {
        return mapErrorKind(kind);
    }

    public static final PaymentKitError.Trigger toTrigger(ExternalErrorTrigger trigger) {
        return mapTrigger(trigger);
    }

    // Kinds without a counterpart in Kind6_6_0 map to null.
    private static final PaymentKitError.Kind6_6_0 mapKind(ExternalErrorKind kind) {
        // Switching on a null enum throws NullPointerException, so a null kind fails here instead
        // of returning null.
        switch (kind) {
            case failed_challenge_no_tries_left:
                return PaymentKitError.Kind6_6_0.failedChallengeNoTriesLeft;
            case failed_challenge_unknown:
                return PaymentKitError.Kind6_6_0.failedChallengeUnknown;
            case need_to_unbind_sbp_token:
                return PaymentKitError.Kind6_6_0.needToUnbingSbpToken;
            case sbp_token_duplicate:
                return PaymentKitError.Kind6_6_0.sbpTokenBindingDuplicate;
            case warning:
                return PaymentKitError.Kind6_6_0.warning;
            case payment_failed_but_new_attempt_allowed:
                return PaymentKitError.Kind6_6_0.payment_failed_but_new_attempt_allowed;
            default:
                return null;
        }
    }

    private static final PaymentKitError.Kind mapErrorKind(ExternalErrorKind kind) {
        // Each of the six kinds that mapKind maps specifically yields Kind.unknown here, as do
        // apple_pay and undefined_challenge, so their specific meaning survives only through
        // toKind.
        switch (kind) {
            case unknown:
                return PaymentKitError.Kind.unknown;
            case internal_error:
                return PaymentKitError.Kind.internalError;
            case authorization:
                return PaymentKitError.Kind.authorization;
            case network:
                return PaymentKitError.Kind.network;
            case card_validation_invalid_argument:
                return PaymentKitError.Kind.bindingInvalidArgument;
            case fail_3ds:
                return PaymentKitError.Kind.fail3DS;
            case expired_card:
                return PaymentKitError.Kind.expiredCard;
            case invalid_processing_request:
                return PaymentKitError.Kind.invalidProcessingRequest;
            case limit_exceeded:
                return PaymentKitError.Kind.limitExceeded;
            case not_enough_funds:
                return PaymentKitError.Kind.notEnoughFunds;
            case payment_authorization_reject:
                return PaymentKitError.Kind.paymentAuthorizationReject;
            case payment_cancelled:
                return PaymentKitError.Kind.paymentCancelled;
            case payment_gateway_technical_error:
                return PaymentKitError.Kind.paymentGatewayTechnicalError;
            case payment_timeout:
                return PaymentKitError.Kind.paymentTimeout;
            case promocode_already_used:
                return PaymentKitError.Kind.promocodeAlreadyUsed;
            case restricted_card:
                return PaymentKitError.Kind.restrictedCard;
            case transaction_not_permitted:
                return PaymentKitError.Kind.transactionNotPermitted;
            case user_cancelled:
                return PaymentKitError.Kind.userCancelled;
            case apple_pay:
                return PaymentKitError.Kind.unknown;
            case google_pay:
                return PaymentKitError.Kind.googlePay;
            case too_many_cards:
                return PaymentKitError.Kind.tooManyCards;
            case no_email:
                return PaymentKitError.Kind.noEmail;
            case passport_account_not_authorized:
                return PaymentKitError.Kind.passportAccountNotAuthorized;
            // Expired-token errors are folded into the same Kind.authorization as plain
            // authorization errors.
            case authorization_expired_token:
                return PaymentKitError.Kind.authorization;
            case failed_challenge_no_tries_left:
                return PaymentKitError.Kind.unknown;
            case failed_challenge_unknown:
                return PaymentKitError.Kind.unknown;
            case need_to_unbind_sbp_token:
                return PaymentKitError.Kind.unknown;
            case sbp_token_duplicate:
                return PaymentKitError.Kind.unknown;
            case undefined_challenge:
                return PaymentKitError.Kind.unknown;
            case warning:
                return PaymentKitError.Kind.unknown;
            case payment_failed_but_new_attempt_allowed:
                return PaymentKitError.Kind.unknown;
            // Reached only by a constant with no case above; adding a constant to
            // ExternalErrorKind without a case here makes toErrorKind throw for it.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private static final PaymentKitError.Trigger mapTrigger(ExternalErrorTrigger trigger) {
        // A null trigger throws NullPointerException on this switch, and each of the five listed
        // triggers maps to exactly one Trigger value.
        switch (trigger) {
            case internal_sdk:
                return PaymentKitError.Trigger.internal;
            case mobile_backend:
                return PaymentKitError.Trigger.mobileBackend;
            case diehard:
                return PaymentKitError.Trigger.diehard;
            case nspk:
                return PaymentKitError.Trigger.nspk;
            case passport:
                return PaymentKitError.Trigger.passport;
            // Any trigger outside the five cases throws NoWhenBranchMatchedException instead of
            // falling back to a default.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
