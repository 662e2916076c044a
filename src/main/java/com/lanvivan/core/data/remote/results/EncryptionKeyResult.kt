package com.lanvivan.core.data.remote.results

import result.BaseResult

/**
 * Holds algorithm, secret and iv as plain strings, all non-null.
 */
data class EncryptionKeyResult(val algorithm: String, val secret: String, val iv: String) : BaseResult()
