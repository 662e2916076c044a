/*
 * Assembles a CardValidators bundle from a CardValidationConfig by building a card number chain,
 * an expiry chain, and CVN, email and phone validators. The card number chain is ordered as
 * follows: an optional ZeroPrefixPaymentMapper, then NullValueRule, then CardNumberValidator, then
 * CardBinValidator when BIN ranges are configured. The expiry chain adds a minimum-date check only
 * when a minimum year and month are both set.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.feature.flags.FeatureFlags
import com.yandex.xplat.payment.sdk.CardBinRangeBuilder
import com.yandex.xplat.payment.sdk.CardBinValidator
import com.yandex.xplat.payment.sdk.CardExpiryValidator
import com.yandex.xplat.payment.sdk.CardNumberValidator
import com.yandex.xplat.payment.sdk.CardValidators
import com.yandex.xplat.payment.sdk.CompositeValidator
import com.yandex.xplat.payment.sdk.ExpiryDateIndentValidator
import com.yandex.xplat.payment.sdk.ExpiryValidator
import com.yandex.xplat.payment.sdk.FieldValidator
import com.yandex.xplat.payment.sdk.NullValueRule
import com.yandex.xplat.payment.sdk.ValueHolder
import com.yandex.xplat.payment.sdk.ZeroPrefixPaymentMapper

/**
 * Inside with(cardBinConfig), the unqualified ranges and errorMessage refer to cardBinConfig.
 */
fun CardValidationConfig.createValidators(): CardValidators =
    with(cardBinConfig) {
        val cardNumberValidators = CompositeValidator()
        // The flag is read on every call, so validators built before and after a flag change can
        // differ.
        if (FeatureFlags.instance.isCardNumberZeroValidationEnabled()) {
            cardNumberValidators.addValidator(ZeroPrefixPaymentMapper())
        }
        cardNumberValidators
            .addValidator(NullValueRule())
            .addValidator(CardNumberValidator())

        // A null ranges adds no BIN validator, but an empty list still adds one, built from a
        // builder with no ranges.
        ranges?.let { rangeList ->
            // addRange returns the builder to continue with, so keep the returned one
            var builder = CardBinRangeBuilder()
            rangeList.forEach { (from, to) -> builder = builder.addRange(from, to) }
            // With no configured message, ValueHolder.getValue() supplies the holder instead.
            val binErrorMessage = errorMessage?.let { ValueHolder.fromString(it) } ?: ValueHolder.getValue()
            cardNumberValidators.addValidator(CardBinValidator(builder.build(), binErrorMessage))
        }

        val expirationDateConfig = expirationDateConfig
        // Endless cards switch the base check from CardExpiryValidator to ExpiryValidator.
        val expirationDateValidators = if (expirationDateConfig.isAllowEndlessCards) {
            CompositeValidator().addValidator(ExpiryValidator())
        } else {
            CompositeValidator().addValidator(CardExpiryValidator())
        }
        // Both minExpirationYear and minExpirationMonth must be non-null; if either is missing,
        // the indent check is skipped entirely.
        expirationDateConfig.minExpirationYear?.let { minYear ->
            expirationDateConfig.minExpirationMonth?.let { minMonth ->
                val expiryErrorMessageHolder = expirationDateConfig.errorMessage?.let { ValueHolder.fromString(it) }
                    ?: ValueHolder.getValue()
                expirationDateValidators.addValidator(
                    ExpiryDateIndentValidator.create(minYear, minMonth, expiryErrorMessageHolder)
                )
            }
        }

        val cvnValidators = FieldValidator()
        val emailValidators = PayerFieldRule()
        val phoneValidators = ContactFieldRule()

        CardValidators(
            cardNumberValidators,
            expirationDateValidators,
            cvnValidators,
            emailValidators,
            phoneValidators
        )
    }
