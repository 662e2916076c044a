/*
 * Converts the SDK's public data classes and enums into the cross-platform payment types. Most
 * functions copy fields one to one, apart from a few fixed values and fallbacks. Several
 * constructors are called positionally, so argument order must follow the target class's parameter
 * order.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.data.YaBankCardType
import com.yandex.xplat.payment.sdk.AvailablePaymentMethods
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.CardFormatRules
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import com.yandex.xplat.payment.sdk.CardPaymentSystemDetector
import com.yandex.xplat.payment.sdk.FamilyInfo
import com.yandex.xplat.payment.sdk.Owner
import com.yandex.xplat.payment.sdk.PaymentMethod
import com.yandex.xplat.payment.sdk.PaymentMethodType
import com.yandex.xplat.payment.sdk.PaymentToken2
import com.yandex.xplat.payment.sdk.ServiceTokenInfo
import com.yandex.xplat.payment.sdk.StringTriple
import com.yandex.payment.sdk.core.data.CardPaymentSystem as CoreCardPaymentSystem

/**
 * Delegates entirely to CardFormatRules.forSystem.
 */
internal fun CardPaymentSystem.toCardPaymentSystemInfo(): CardFormatRules {
    return CardFormatRules.forSystem(this)
}

/**
 * Builds a card payment method from a BrowserCard's number, returning null when the detector
 * reports UNKNOWN.
 */
internal fun BrowserCard.toPaymentMethod(): PaymentMethod? {
    // Derived from String.hashCode, so the same number always yields the same id. The id is also
    // the sole entry of allIds.
    val id = "browser-${this.number.hashCode()}"
    val last4 = this.number.substring(this.number.length - 4)
    // Every character except the last four becomes an asterisk. For example, a 16-digit number
    // gives twelve asterisks followed by its last four digits.
    val maskedNumber = "*".repeat(this.number.length - 4) + last4
    val paymentSystem = CardPaymentSystemDetector.getInstance().detect(this.number)
    return if (paymentSystem != CardPaymentSystem.UNKNOWN) {
        // 3-D Secure is always marked true and the issuer is always unknown. Every other optional
        // field is left null.
        PaymentMethod(
            id = id,
            allIds = mutableListOf(id),
            maskedNumber = maskedNumber,
            paymentSystem = paymentSystem.value,
            auth3DS = true,
            issuerBankName = BankName.UnknownBank,
            auth3DSMetadata = null,
            expiryInfo = null,
            owner = null,
            paymentMethodType = PaymentMethodType.Card,
            serialNumber = null,
            availableData = null,
            membership = null,
            isSberPayToken = null,
            subscriptionBoundInfo = null,
            customPaymentMethodData = null,
        )
    } else {
        null
    }
}

/**
 * Only Visa, VisaElectron and Unknown go through the cross-platform enum's value. Every other case
 * sends its Kotlin enum name unchanged.
 */
internal fun CoreCardPaymentSystem.toPaymentSystemValue(): String {
    return when (this) {
        CoreCardPaymentSystem.Visa -> CardPaymentSystem.VISA.value
        CoreCardPaymentSystem.VisaElectron -> CardPaymentSystem.VISA_ELECTRON.value
        CoreCardPaymentSystem.Unknown -> CardPaymentSystem.UNKNOWN.value
        else -> this.name
    }
}

/**
 * Arguments are positional, so they must stay in the order of the FamilyInfo constructor's
 * parameters.
 */
internal fun com.yandex.payment.sdk.core.data.FamilyInfo.toXplatFamilyInfo(): FamilyInfo {
    return FamilyInfo(
        familyAdminUid, familyId, expenses, limit, currency, frame, unlimited
    )
}

internal fun AppInfo.toXplatAppInfo(): StringTriple {
    return StringTriple(
        first = this.psuid,
        second = this.tsid,
        third = this.appid
    )
}

/**
 * Only the service token comes from the merchant; the second argument is fixed.
 */
internal fun Merchant.toXplatMerchant(): ServiceTokenInfo {
    return ServiceTokenInfo(
        this.serviceToken,
        ""
    )
}

internal fun Payer.toXplatPayer(): Owner {
    return Owner(
        oauthToken = this.oauthToken,
        uid = this.uid,
        email = this.email,
    )
}

/**
 * Positional like FamilyInfo. The second flag is always false rather than read from the filter.
 * Each allowed bank card type is mapped into a new mutable list, which is empty when none are
 * allowed.
 */
internal fun PaymentMethodsFilter.toXplatPaymentMethodsFilter(): AvailablePaymentMethods {
    return AvailablePaymentMethods(
        this.isStoredCardAvailable,
        false,
        this.isGooglePayAvailable,
        this.isSbpAvailable,
        this.isNewSbpTokenAvailable,
        this.isSbpTokensAvailable,
        this.isYandexBankAccountAvailable,
        this.allowedYaBankCardTypes.map { it.toXplatYaBankCardType() }.toMutableList(),
    )
}

/**
 * Exhaustive when without else, so a new YaBankCardType fails to compile until it is mapped here.
 */
private fun YaBankCardType.toXplatYaBankCardType(): com.yandex.xplat.payment.sdk.YaBankCardType {
    return when (this) {
        YaBankCardType.ProCard -> com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_PRO_CARD
        YaBankCardType.SplitCard -> com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD
        YaBankCardType.PlusCard -> com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_PLUS_CARD
    }
}

/**
 * The token becomes the payment method id, and the secondary token is passed through as given,
 * including null.
 */
internal fun PaymentToken.toXplatPaymentToken(secondaryToken: String?): PaymentToken2 {
    return PaymentToken2(
        paymentMethodId = this.token,
        secondaryToken = secondaryToken
    )
}

/**
 * Maps every core case one to one, unlike toPaymentSystemValue, which falls back to the enum name.
 */
internal fun CoreCardPaymentSystem.toXplatCardPaymentSystem(): CardPaymentSystem {
    return when (this) {
        CoreCardPaymentSystem.AmericanExpress -> CardPaymentSystem.AmericanExpress
        CoreCardPaymentSystem.DinersClub -> CardPaymentSystem.DinersClub
        CoreCardPaymentSystem.DiscoverCard -> CardPaymentSystem.DiscoverCard
        CoreCardPaymentSystem.JCB -> CardPaymentSystem.JCB
        CoreCardPaymentSystem.HUMO -> CardPaymentSystem.HUMO
        CoreCardPaymentSystem.Maestro -> CardPaymentSystem.Maestro
        CoreCardPaymentSystem.MasterCard -> CardPaymentSystem.MasterCard
        CoreCardPaymentSystem.MIR -> CardPaymentSystem.MIR
        CoreCardPaymentSystem.UnionPay -> CardPaymentSystem.UnionPay
        CoreCardPaymentSystem.Uzcard -> CardPaymentSystem.Uzcard
        CoreCardPaymentSystem.Visa -> CardPaymentSystem.VISA
        CoreCardPaymentSystem.VisaElectron -> CardPaymentSystem.VISA_ELECTRON
        CoreCardPaymentSystem.Unknown -> CardPaymentSystem.UNKNOWN
    }
}
