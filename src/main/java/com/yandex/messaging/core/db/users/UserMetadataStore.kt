/*
 * Rebuilds a user's Metadata from a stored key row, leaving lookup, insertion and removal to
 * implementers.
 */
package com.yandex.messaging.core.db.users

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.protojson.ProtoJsonMapper

interface UserMetadataStore {
    fun findUserRow(userId: String): UserKeys?
    fun insertRow(userKeys: UserKeys): Long
    fun getMetadata(userId: String, proto: ProtoJsonMapper, moshi: Moshi): Metadata? {
        // With no row the result is null; otherwise each field stays null when its source bytes
        // are null.
        val userKeys = findUserRow(userId) ?: return null
        return Metadata().apply {
            chatbar = userKeys.identityKey?.let {
                proto.adapter(Metadata.Chatbar::class.java).decode(it)
            }
            callsSettings = userKeys.signingKey?.let {
                proto.adapter(Metadata.CallsSettings::class.java).decode(it)
            }
            complainAction = userKeys.encryptionKey?.let {
                // The bytes become a string using the platform default charset, then are parsed as
                // a JSON string array.
                moshi.adapter<Array<String>>(Array<String>::class.java).fromJson(String(it))
            }
            // Assigned only when verified is non-null, so Metadata keeps its default otherwise.
            userKeys.verified?.let { viewImportantsList = it }
        }
    }
    fun remove(userId: String): Int
}
