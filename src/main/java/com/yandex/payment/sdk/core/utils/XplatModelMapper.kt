/*
 * Converts the cross-platform payment SDK's models into the core SDK's data classes, and maps the
 * SBP challenge method in both directions. All functions are stateless extensions that build new
 * values. toPaymentMethods drives the main path: it calls toPaymentMethod on each server method,
 * which uses the enum mappers, FamilyInfo mapper and parseUri. The challenge converters each build
 * an SbpChallengeInfo with their own defaults. toPaymentSettings chains into toMerchantInfo and
 * toMerchantAddress.
 */
package com.yandex.payment.sdk.core.utils

import android.net.Uri
import com.yandex.payment.sdk.core.data.Acquirer as CoreAcquirer
import com.yandex.payment.sdk.core.data.BankName
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.FamilyInfo
import com.yandex.payment.sdk.core.data.MerchantAddress
import com.yandex.payment.sdk.core.data.MerchantInfo
import com.yandex.payment.sdk.core.data.PayMethodMarkup
import com.yandex.payment.sdk.core.data.PaymentMethod as CorePaymentMethod
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.data.SbpChallengeResultInfo
import com.yandex.payment.sdk.core.data.YaBankCardType
import com.yandex.xplat.payment.sdk.Acquirer
import com.yandex.xplat.payment.sdk.AvailableMethods
import com.yandex.xplat.payment.sdk.BindingPaymentMethod
import com.yandex.xplat.payment.sdk.BookAdapter
import com.yandex.xplat.payment.sdk.CardDetails
import com.yandex.xplat.payment.sdk.ChallengeInfo
import com.yandex.xplat.payment.sdk.ChallengeMethod
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentMethod
import com.yandex.xplat.payment.sdk.PaymentMethodType
import com.yandex.xplat.payment.sdk.PriceFragments
import com.yandex.xplat.payment.sdk.SbpVerifyGuessStatus
import com.yandex.xplat.payment.sdk.SmsVerificationMethod
import com.yandex.xplat.payment.sdk.VerifyGuessResult
import java.util.Date
import wrapper.ValueWrapper

/**
 * The result keeps the server's methods first, in their order, then adds Google Pay, cash, SBP,
 * new SBP token and new card, in that order. Only the new-card flag comes from the caller rather
 * than from AvailableMethods.
 */
internal fun AvailableMethods.toPaymentMethods(isNewCardAvailable: Boolean): List<CorePaymentMethod> {
    val list: MutableList<CorePaymentMethod> = mutableListOf()
    paymentMethods.forEach { list.add(it.toPaymentMethod()) }
    if (isGooglePayAvailable) list.add(CorePaymentMethod.GooglePay)
    if (isCashAvailable) list.add(CorePaymentMethod.Cash)
    if (isSpbQrAvailable) list.add(CorePaymentMethod.Sbp)
    if (isNewSbpTokenAvailable) list.add(CorePaymentMethod.NewSbpToken)
    if (isNewCardAvailable) list.add(CorePaymentMethod.NewCard)
    return list
}

/**
 * YandexBank is chosen only when the partner info marks the method as a Yandex Bank card and also
 * carries a card type. If isYabankCard is set but yaBankCardType is null, the method falls back to
 * the Card or SbpToken branch. A null partnerInfo leaves the card type null, so it takes that
 * fallback branch too.
 */
internal fun PaymentMethod.toPaymentMethod(): CorePaymentMethod {
    return when {
        !partnerInfo?.isYabankCard.isTrue() || partnerInfo?.yaBankCardType == null -> when (type) {
            PaymentMethodType.Card -> {
                // The raw paymentSystem string is first parsed by PriceFragments into the
                // cross-platform enum, then mapped to the core enum.
                val cardSystem: CardPaymentSystem = PriceFragments.parseCardPaymentSystem(paymentSystem).toCardPaymentSystem()
                CorePaymentMethod.Card(
                    cardId = CardId(id),
                    paymentSystem = cardSystem,
                    cardNumber = account,
                    bankName = bankName.toBankName(),
                    familyInfo = familyInfo?.toFamilyInfo(),
                    familyRestriction = restrictions,
                    errorRespCode = errorRespCode,
                    aliases = aliases,
                    paymentOptionInfo = payload
                )
            }

            // An icon URI is null when its URL is absent or when parseUri cannot parse it. A
            // missing memberId is replaced through orEmptyString.
            PaymentMethodType.SbpToken -> {
                CorePaymentMethod.SbpToken(
                    cardId = id,
                    memberId = memberId.orEmptyString(),
                    memberName = memberName,
                    memberNameRus = memberNameRus,
                    lightIconUri = iconUrls?.lightUrl?.parseUri(),
                    darkIconUri = iconUrls?.darkUrl?.parseUri(),
                    errorRespCode = errorRespCode,
                    aliases = aliases,
                    paymentOptionInfo = payload
                )
            }
        }

        else -> {
            // yaBankCardType is non-null in this branch because of the condition above. A missing
            // isYandexStaff falls back through orFalse.
            CorePaymentMethod.YandexBank(
                cardId = id,
                isYandexStaff = partnerInfo?.isYandexStaff.orFalse(),
                yaBankCardType = partnerInfo?.yaBankCardType.toYaBankCardType(),
                familyInfo = familyInfo?.toFamilyInfo(),
                errorRespCode = errorRespCode,
                aliases = aliases
            )
        }
    }
}

/**
 * Any value other than the two listed, including null, maps to PlusCard.
 */
internal fun com.yandex.xplat.payment.sdk.YaBankCardType?.toYaBankCardType(): YaBankCardType {
    return when (this) {
        com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_PRO_CARD -> YaBankCardType.ProCard
        com.yandex.xplat.payment.sdk.YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD -> YaBankCardType.SplitCard
        else -> YaBankCardType.PlusCard
    }
}

/**
 * Renames several fields: familyAdminUid becomes familyAdminId, expenses becomes expensesBalance
 * and limit becomes limitBalance.
 */
internal fun com.yandex.xplat.payment.sdk.FamilyInfo.toFamilyInfo(): FamilyInfo {
    return FamilyInfo(
        familyAdminId = familyAdminUid,
        familyId = familyId,
        expensesBalance = expenses,
        limitBalance = limit,
        currency = currency,
        frame = frame,
        isUnlimited = isUnlimited
    )
}

/**
 * The when has no else branch, so a constant added to the cross-platform enum stops compilation
 * until it is mapped here.
 */
internal fun com.yandex.xplat.payment.sdk.CardPaymentSystem.toCardPaymentSystem(): CardPaymentSystem {
    return when (this) {
        com.yandex.xplat.payment.sdk.CardPaymentSystem.AmericanExpress -> CardPaymentSystem.AmericanExpress
        com.yandex.xplat.payment.sdk.CardPaymentSystem.DinersClub -> CardPaymentSystem.DinersClub
        com.yandex.xplat.payment.sdk.CardPaymentSystem.DiscoverCard -> CardPaymentSystem.DiscoverCard
        com.yandex.xplat.payment.sdk.CardPaymentSystem.JCB -> CardPaymentSystem.JCB
        com.yandex.xplat.payment.sdk.CardPaymentSystem.HUMO -> CardPaymentSystem.HUMO
        com.yandex.xplat.payment.sdk.CardPaymentSystem.Maestro -> CardPaymentSystem.Maestro
        com.yandex.xplat.payment.sdk.CardPaymentSystem.MasterCard -> CardPaymentSystem.MasterCard
        com.yandex.xplat.payment.sdk.CardPaymentSystem.MIR -> CardPaymentSystem.MIR
        com.yandex.xplat.payment.sdk.CardPaymentSystem.UnionPay -> CardPaymentSystem.UnionPay
        com.yandex.xplat.payment.sdk.CardPaymentSystem.Uzcard -> CardPaymentSystem.Uzcard
        com.yandex.xplat.payment.sdk.CardPaymentSystem.VISA -> CardPaymentSystem.Visa
        com.yandex.xplat.payment.sdk.CardPaymentSystem.VISA_ELECTRON -> CardPaymentSystem.VisaElectron
        com.yandex.xplat.payment.sdk.CardPaymentSystem.UNKNOWN -> CardPaymentSystem.Unknown
    }
}

/**
 * The when is exhaustive with no else branch, so every cross-platform bank needs an explicit core
 * counterpart.
 */
internal fun com.yandex.xplat.payment.sdk.BankName.toBankName(): BankName {
    return when (this) {
        com.yandex.xplat.payment.sdk.BankName.AlfaBank -> BankName.AlfaBank
        com.yandex.xplat.payment.sdk.BankName.SberBank -> BankName.SberBank
        com.yandex.xplat.payment.sdk.BankName.Tinkoff -> BankName.Tinkoff
        com.yandex.xplat.payment.sdk.BankName.Vtb -> BankName.Vtb
        com.yandex.xplat.payment.sdk.BankName.GazpromBank -> BankName.GazpromBank
        com.yandex.xplat.payment.sdk.BankName.BankOfMoscow -> BankName.BankOfMoscow
        com.yandex.xplat.payment.sdk.BankName.OpenBank -> BankName.OpenBank
        com.yandex.xplat.payment.sdk.BankName.PromsvyazBank -> BankName.PromsvyazBank
        com.yandex.xplat.payment.sdk.BankName.RosBank -> BankName.RosBank
        com.yandex.xplat.payment.sdk.BankName.Qiwi -> BankName.Qiwi
        com.yandex.xplat.payment.sdk.BankName.CitiBank -> BankName.CitiBank
        com.yandex.xplat.payment.sdk.BankName.UnicreditBank -> BankName.UnicreditBank
        com.yandex.xplat.payment.sdk.BankName.RaiffeisenBank -> BankName.RaiffeisenBank
        com.yandex.xplat.payment.sdk.BankName.UnknownBank -> BankName.UnknownBank
    }
}

/**
 * This is the inverse of toChallengeMethod. Both must change together so that a method survives a
 * round trip.
 */
internal fun ChallengeMethod.toSbpChallengeMethod(): SbpChallengeInfo.SbpChallengeMethod {
    return when (this) {
        ChallengeMethod.smsChallenge -> SbpChallengeInfo.SbpChallengeMethod.SmsChallenge
        ChallengeMethod.randomAmount -> SbpChallengeInfo.SbpChallengeMethod.RandomAmount
    }
}

internal fun SbpChallengeInfo.SbpChallengeMethod.toChallengeMethod(): ChallengeMethod {
    return when (this) {
        SbpChallengeInfo.SbpChallengeMethod.SmsChallenge -> ChallengeMethod.smsChallenge
        SbpChallengeInfo.SbpChallengeMethod.RandomAmount -> ChallengeMethod.randomAmount
    }
}

/**
 * Only the two polling states exist on both sides. Each maps one-to-one.
 */
internal fun com.yandex.xplat.payment.sdk.PaymentPollingResult.toPaymentPollingResult(): PaymentPollingResult {
    return when (this) {
        com.yandex.xplat.payment.sdk.PaymentPollingResult.SUCCESS -> PaymentPollingResult.SUCCESS
        com.yandex.xplat.payment.sdk.PaymentPollingResult.WAIT_FOR_PROCESSING -> PaymentPollingResult.WAIT_FOR_PROCESSING
    }
}

/**
 * Wraps the adapter's value in a ValueWrapper.
 */
internal fun BookAdapter.toValueWrapper(): ValueWrapper = ValueWrapper(value)

// Returns null instead of failing when the string cannot be parsed.
internal fun String.parseUri(): Uri? = runCatching { Uri.parse(this) }.getOrNull()

/**
 * The challenge is built from the binding response alone. It has no description, a resend deadline
 * of 0 and no masked phone, because the random-amount check uses the authorize currency and amount
 * format instead.
 */
internal fun com.yandex.xplat.payment.sdk.BindingPaymentMethod.toRandomAmountChallenge(): SbpChallengeInfo {
    return SbpChallengeInfo(
        method = SbpChallengeInfo.SbpChallengeMethod.RandomAmount,
        authorizeDescription = "",
        verificationId = verificationId,
        denyResendUntilSeconds = 0,
        currency = authorizeCurrency,
        authorizeAmountFormat = authorizeAmountFormat,
        maskedPhone = null
    )
}

internal fun SbpVerifyGuessStatus.toSbpChallengeStatus(): SbpChallengeResultInfo.SbpChallengeStatus {
    return when (this) {
        SbpVerifyGuessStatus.correct -> SbpChallengeResultInfo.SbpChallengeStatus.Correct
        SbpVerifyGuessStatus.incorrect -> SbpChallengeResultInfo.SbpChallengeStatus.Incorrect
    }
}

/**
 * attempts becomes triesAfter, and the guess status goes through toSbpChallengeStatus.
 */
internal fun VerifyGuessResult.toSbpChallengeResultInfo(): SbpChallengeResultInfo {
    return SbpChallengeResultInfo(
        status = guessStatus.toSbpChallengeStatus(),
        triesAfter = attempts,
    )
}

/**
 * Spaces are removed from the number, so "4111 1111 1111 1111" becomes "4111111111111111". The
 * two-digit year gains its century, so "27" becomes "2027". The holder comes from the caller
 * because NewCard does not supply it here.
 */
internal fun NewCard.toNewCardData(holder: String): CardDetails {
    return CardDetails(
        cardNumber = number.replace(" ", ""),
        expirationMonth = expirationMonth,
        // The expiration year is sent with the century prefix.
        expirationYear = "20${expirationYear}",
        cardholder = holder,
        cvn = cvn
    )
}

/**
 * The server status is stored as authorizeDescription. denyResendUntil falls back when it is null
 * or not a valid Long. For example, with the clock at 1,000,000 ms, Date().time/1000 is 1,000, so
 * the deadline becomes 1,030.
 */
internal fun ChallengeInfo.toSbpChallengeInfo(): SbpChallengeInfo {
    return SbpChallengeInfo(
        method = method.toSbpChallengeMethod(),
        authorizeDescription = status,
        verificationId = verificationId,
        // Without a resend deadline from the server, resending is allowed 30 seconds from now.
        denyResendUntilSeconds = denyResendUntil?.toLongOrNull()
            ?: ((Date().time/1000) + 30),
        currency = currency,
        authorizeAmountFormat = authorizeAmountFormat,
        maskedPhone = maskedPhone
    )
}

/**
 * Unlike toSbpChallengeInfo, a missing or non-numeric deadline falls back through orZero rather
 * than to 30 seconds ahead. Currency and amount format are blank because an SMS challenge uses the
 * masked phone instead.
 */
internal fun SmsVerificationMethod.toSmsChallengeInfo(): SbpChallengeInfo {
    return SbpChallengeInfo(
        method = SbpChallengeInfo.SbpChallengeMethod.SmsChallenge,
        authorizeDescription = "",
        verificationId = verificationId,
        denyResendUntilSeconds = denyResendUntil?.toLongOrNull().orZero(),
        currency = "",
        authorizeAmountFormat = "",
        maskedPhone = maskedPhoneForSms
    )
}

/**
 * A null receiver gives null regardless of the address. The address is passed in separately, and a
 * null address gives a MerchantInfo with a null address.
 */
internal fun com.yandex.xplat.payment.sdk.MerchantInfo?.toMerchantInfo(address: com.yandex.xplat.payment.sdk.MerchantAddress?): MerchantInfo? {
    if (this == null) return null

    return MerchantInfo(
        name = name,
        id = id,
        url = url,
        address = address.toMerchantAddress()
    )
}

/**
 * house becomes building and zipCode becomes postcode. A null receiver gives null.
 */
internal fun com.yandex.xplat.payment.sdk.MerchantAddress?.toMerchantAddress(): MerchantAddress? {
    if (this == null) return null

    return MerchantAddress(
        country = country,
        city = city,
        street = street,
        building = house,
        postcode = zipCode
    )
}

/**
 * licenseUrl goes through Uri.parse directly, not through the runCatching wrapper in parseUri.
 * Only the kassa acquirer is carried over, and any other acquirer becomes null. The merchant's own
 * address is passed back into toMerchantInfo. A missing payMethodMarkup still produces a
 * PayMethodMarkup whose card is null, rather than a null markup. creditFormUrl becomes formUrl.
 */
internal fun com.yandex.xplat.payment.sdk.PaymentSettings.toPaymentSettings(): PaymentSettings {
    return PaymentSettings(
        amount = total,
        currency = currency,
        licenseAgreementUri = Uri.parse(licenseUrl),
        acquirer = if (acquirer == Acquirer.kassa) CoreAcquirer.kassa else null,
        environment = environment,
        merchantInfo = merchantInfo.toMerchantInfo(merchantInfo?.address),
        payMethodMarkup = PayMethodMarkup(
            card = payMethodMarkup?.card
        ),
        formUrl = creditFormUrl,
        paymentOptionInfo = payload
    )
}
