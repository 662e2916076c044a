/*
 * An enum of payment error categories, named in lower snake case. Kotlin's name and valueOf use
 * these exact spellings, so renaming a constant changes the text it is read from and written as.
 */
package com.yandex.xplat.payment.sdk

/**
 * What went wrong in a payment, as the payment backends and the SDK report it.
 */
enum class ExternalErrorKind {
    /**
     * The first constant, so its ordinal is zero.
     */
    unknown,
    internal_error,
    authorization,
    network,
    card_validation_invalid_argument,
    fail_3ds,
    expired_card,
    invalid_processing_request,
    limit_exceeded,
    not_enough_funds,
    payment_authorization_reject,
    payment_cancelled,
    payment_gateway_technical_error,
    payment_timeout,
    promocode_already_used,
    restricted_card,
    transaction_not_permitted,
    user_cancelled,
    apple_pay,
    google_pay,
    too_many_cards,
    no_email,
    passport_account_not_authorized,
    authorization_expired_token,
    failed_challenge_no_tries_left,
    failed_challenge_unknown,
    need_to_unbind_sbp_token,
    sbp_token_duplicate,
    undefined_challenge,
    warning,
    payment_failed_but_new_attempt_allowed,
}
