/*
 * Defines a Throwable error type for the payment SDK, carrying a kind, a trigger, an optional
 * numeric code, a status, a message and an optional secondary kind. Instances can be sent through
 * Android Parcels. writeToParcel and CREATOR must agree on field order and on the presence flags.
 * Equality and hashing use all six fields. The companion's factories build either a
 * PaymentKitError directly or an ExternalErrorBase wrapped exception. fromExternalError turns such
 * a wrapped exception back into a PaymentKitError.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.WrappedRuntimeException
import com.yandex.xplat.payment.sdk.ExternalErrorBase
import com.yandex.xplat.payment.sdk.ExternalErrorKind
import com.yandex.xplat.payment.sdk.ExternalErrorTrigger
import com.yandex.xplat.payment.sdk.PaymentError

 class PaymentKitError(
    val kind: Kind,
    val trigger: Trigger,
    val code: Int?,
    val status: String?,
    override val message: String,
    val secondaryKind: Kind6_6_0?
) : Throwable(message), Parcelable {

    /**
     * Throwable's default equals is identity, so this compares all six constructor fields instead;
     * stack trace and cause are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentKitError) return false

        if (kind != other.kind) return false
        if (trigger != other.trigger) return false
        if (code != other.code) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (secondaryKind != other.secondaryKind) return false

        return true
    }

    /**
     * Combines the same six fields as equals with the usual multiplier of 31, and null fields
     * contribute 0, so equal errors hash equally.
     */
    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + trigger.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        result = 31 * result + (secondaryKind?.hashCode() ?: 0)
        return result
    }

    /**
     * Constants travel through a Parcel by name and come back through valueOf, so renaming one
     * breaks reading a parcel that carries the old name.
     */
    enum class Kind {
        unknown,
        internalError,
        authorization,
        network,
        bindingInvalidArgument,
        tooManyCards,
        googlePay,

        fail3DS,
        expiredCard,
        invalidProcessingRequest,
        limitExceeded,
        notEnoughFunds,
        paymentAuthorizationReject,
        paymentCancelled,
        paymentGatewayTechnicalError,
        paymentTimeout,
        promocodeAlreadyUsed,
        restrictedCard,
        transactionNotPermitted,
        userCancelled,

        creditRejected,
        noEmail,

        sbpBanksNotFound,

        paymentMethodNotFound,

        startBankError,

        sbpBankListLoadFailed,

        passportAccountNotAuthorized
    }

    /**
     * Optional finer classification that sits beside kind and is parcelled by name in the same
     * way.
     */
    enum class Kind6_6_0 {
        failedChallengeUnknown,
        failedChallengeNoTriesLeft,

        needToUnbingSbpToken,

        sbpTokenBindingDuplicate,

        warning,

        payment_failed_but_new_attempt_allowed
    }

    enum class Trigger {
        internal,
        mobileBackend,
        diehard,
        nspk,
        external,
        passport
    }

    override fun describeContents(): Int = 0

    /**
     * Layout: kind name, trigger name, code flag, status, message, secondaryKind flag. A flag of 0
     * means absent; 1 is followed by the value. For example, code 404 writes 1 then 404, while a
     * null code writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind.name)
        parcel.writeString(trigger.name)

        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }

        parcel.writeString(status)
        parcel.writeString(message)

        if (secondaryKind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(secondaryKind.name)
        }
    }

    /**
     * secondaryKind is left out of this text.
     */
    override fun toString(): String {
        return "<PaymentKit Error> kind: $kind, trigger: $trigger, code: $code, status: $status, " +
                "message: $message"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentKitError> = object : Parcelable.Creator<PaymentKitError> {
            override fun createFromParcel(parcel: Parcel): PaymentKitError {
                // Kotlin evaluates arguments left to right, which matches the write order. Each
                // flag int is read before its value, and the value is read only when the flag is
                // nonzero. valueOf throws on an unknown name, and !! throws if kind, trigger or
                // message is null.
                return PaymentKitError(
                    Kind.valueOf(parcel.readString()!!),
                    Trigger.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Kind6_6_0.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<PaymentKitError?> {
                return arrayOfNulls(size)
            }
        }

        fun createStartBankError() = PaymentKitError(
            Kind.startBankError, Trigger.nspk, null, null,
            "Error starting bank app", null
        )

        /**
         * Uses kind unknown with trigger internal, and embeds the reason in quotes inside the
         * message.
         */
        fun createInternalError(reason: String): PaymentKitError {
            return PaymentKitError(
                Kind.unknown, Trigger.internal, null, null,
                "Internal error, can be used ONLY inside SDK. Reason: \"$reason\"", null
            )
        }

        /**
         * Returns the external wrapped exception rather than a PaymentKitError, and falls back to
         * a fixed message when none is given.
         */
        fun createPassportNotAuthorizedError(message: String?): WrappedRuntimeException {
            return ExternalErrorBase(
                ExternalErrorKind.passport_account_not_authorized,
                ExternalErrorTrigger.passport,
                null,
                null,
                message ?: "PassportAccountNotAuthorizedException"
            )
        }

        fun createPaymentMethodNotFoundError(preferred: String) = PaymentKitError(
            Kind.paymentMethodNotFound, Trigger.internal, null, null,
            "Failed to show payment method. Couldn't find preferred method $preferred", null
        )

        /**
         * A null message becomes an empty string, because message is non-null.
         */
        fun createUnknownError(message: String? = null): PaymentKitError {
            return PaymentKitError(
                PaymentKitError.Kind.unknown,
                PaymentKitError.Trigger.external, null, null, message ?: "", null
            )
        }

        /**
         * Reads the fields out of the wrapped exception through PaymentError, then maps its kind
         * and trigger with the ExternalErrorMapperKt functions; the same kind also yields the
         * secondary kind.
         */
        fun fromExternalError(error: WrappedRuntimeException): PaymentKitError {
            val paymentError = PaymentError.fromException(error)
            return PaymentKitError(
                ExternalErrorMapperKt.toErrorKind(paymentError.kind),
                ExternalErrorMapperKt.toTrigger(paymentError.trigger),
                paymentError.statusCode,
                paymentError.status,
                paymentError.message,
                ExternalErrorMapperKt.toKind(paymentError.kind)
            )
        }

        /**
         * The three Google Pay factories share kind and trigger and differ only in their status
         * and message strings.
         */
        fun createGooglePayDeveloperError(): WrappedRuntimeException {
            return ExternalErrorBase(
                ExternalErrorKind.google_pay, ExternalErrorTrigger.internal_sdk,
                null, "developer error", "GooglePay request returned developer error"
            )
        }

        fun createGooglePayUnavailableError(): WrappedRuntimeException {
            return ExternalErrorBase(
                ExternalErrorKind.google_pay, ExternalErrorTrigger.internal_sdk,
                null, "unavailable", "GooglePay is unavailable"
            )
        }
        fun createGooglePayUndoError(): WrappedRuntimeException {
            return ExternalErrorBase(
                ExternalErrorKind.google_pay, ExternalErrorTrigger.internal_sdk,
                null, "undo", "GooglePay was undo"
            )
        }

        /**
         * Pairs the sbpBanksNotFound kind with the nspk trigger, like the bank start error above.
         */
        fun createBankNotFoundError() = PaymentKitError(
            Kind.sbpBanksNotFound, Trigger.nspk, null, null,
            "Bank applications not found", null
        )
    }
}
