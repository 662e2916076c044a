package com.yandex.passport.internal.core.accounts

/**
 * Written from its caller (EventReporter.reportEncryptionMigration): only the result of a decryption
 * that the report reads.
 */
class AccountCrypto {

    /** The decrypted text, or the failure that kept it from being decrypted. */
    class DecryptedValue(
        val decrypted: String?,
        val exception: Throwable?,
    )
}
