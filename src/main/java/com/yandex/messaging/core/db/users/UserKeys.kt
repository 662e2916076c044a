/*
 * Bundles a user id with optional identity, signing and encryption key bytes and a nullable
 * verified flag; init stores the array references as given, without copying them.
 */
package com.yandex.messaging.core.db.users

class UserKeys(
    val userId: String,
    identityKey: ByteArray?,
    signingKey: ByteArray?,
    encryptionKey: ByteArray?,
    verified: Boolean?
) {
    val signingKey: ByteArray?

    val identityKey: ByteArray?

    val encryptionKey: ByteArray?

    val verified: Boolean?

    init {
        this.signingKey = signingKey
        this.identityKey = identityKey
        this.encryptionKey = encryptionKey
        this.verified = verified
    }
}
