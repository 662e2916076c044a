/*
 * Pairs Base64-encoded encrypted data with the name of its hash algorithm.
 */
package com.yandex.xplat.payment.sdk

open class EncryptedData (
    val dataEncryptedBase64: String,
    val hashAlgorithm: String
)
