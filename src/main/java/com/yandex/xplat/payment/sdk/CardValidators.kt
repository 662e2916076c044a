/*
 * Bundles one BaseValidator each for card number, expiration date, cvn, email and phone input.
 */
package com.yandex.xplat.payment.sdk

open class CardValidators(
    val numberValidator: BaseValidator,
    val expirationDateValidator: BaseValidator,
    val cvnValidator: BaseValidator,
    val emailValidator: BaseValidator,
    val phoneValidator: BaseValidator
)
