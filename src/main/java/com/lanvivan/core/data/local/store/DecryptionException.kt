/*
 * Wraps a decryption failure's cause under a fixed message.
 */
package com.lanvivan.core.data.local.store

class DecryptionException(
    cause: Throwable
) : Throwable("Error while decrypting book", cause)
