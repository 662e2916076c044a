/*
 * Names challenge methods; toString gives the value string, so randomAmount prints random_amt.
 */
package com.yandex.xplat.payment.sdk

enum class ChallengeMethod(val value: String) {
    randomAmount("random_amt"),
    smsChallenge("sms_challenge");

    override fun toString() = value
}
