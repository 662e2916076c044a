/*
 * Result holding algorithm, secret and iv as non-null strings, compared by value.
 */
package com.lanvivan.core.data.remote.results


data class EncryptionKeyResult(val algorithm: String, val secret: String, val iv: String) : Result()
