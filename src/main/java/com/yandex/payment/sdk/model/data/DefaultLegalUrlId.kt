/*
 * Legal-document identifiers, each paired with the string key it is stored under.
 */
package com.yandex.payment.sdk.model.data

internal enum class DefaultLegalUrlId(val key: String) {
    CONDITIONS_OF_USE("conditionsOfUseId"),
    PRIVACY_POLICY("privacyPolicyId");
}
