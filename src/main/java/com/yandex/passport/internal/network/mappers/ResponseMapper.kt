package com.yandex.passport.internal.network.mappers

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.stash.Stash
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns a stored account row into a [ModernAccount] and back. The row keeps the uid as
 * "environment:value", the user info as the back-end's JSON body with its ETag and fetch time in a
 * small JSON object (the meta), and the stash as a JSON object of its cells.
 */
class ResponseMapper(private val userInfoMapper: PassportResponseMapper) {

    /** Null for a legacy row (no uid or user info) and for a row whose parts don't parse. */
    fun toModernAccount(row: AccountRow): ModernAccount? {
        val uid = row.uidString?.let(::parseUid) ?: return null
        val body = row.userInfoBody ?: return null
        return try {
            val meta = row.userInfoMeta?.let { JSONObject(it) }
            val eTag = meta?.optString(META_ETAG)?.takeIf { it.isNotEmpty() }
            val retrievalTime = CommonTime(meta?.optLong(META_TIME) ?: 0L)
            val userInfo = userInfoMapper.mapUserInfo(body, eTag, retrievalTime)
            ModernAccount(
                name = row.name,
                uid = uid,
                masterUid = userInfo.muidValue?.takeIf { it > 0 }?.let { Uid(uid.environment, it) },
                masterToken = MasterToken.create(row.masterTokenValue),
                userInfo = userInfo,
                stash = parseStash(row.stashBody),
            )
        } catch (e: JSONException) {
            null
        } catch (e: IllegalArgumentException) {
            // kotlinx.serialization's decoding errors are IllegalArgumentExceptions too.
            null
        }
    }

    fun toRow(account: ModernAccount): AccountRow {
        val meta = JSONObject()
            .put(META_ETAG, account.userInfo.eTag)
            .put(META_TIME, account.userInfo.retrievalTime.value)
        return AccountRow(
            name = account.name,
            masterTokenValue = account.masterToken.value,
            uidString = "${account.uid.environment.integer}:${account.uid.value}",
            userInfoBody = account.userInfo.body,
            userInfoMeta = meta.toString(),
            stashBody = JSONObject(account.stash.storage).toString(),
            legacyAccountType = null,
            legacyAffinity = null,
            legacyExtraDataBody = null,
        )
    }

    private fun parseUid(value: String): Uid? {
        val environment = value.substringBefore(':', "").toIntOrNull() ?: return null
        val uid = value.substringAfter(':').toLongOrNull()?.takeIf { it > 0 } ?: return null
        return Uid(Environment.from(environment), uid)
    }

    private fun parseStash(body: String?): Stash {
        if (body.isNullOrEmpty()) return Stash(emptyMap())
        val json = JSONObject(body)
        return Stash(json.keys().asSequence().associateWith { json.getString(it) })
    }

    private companion object {
        const val META_ETAG = "etag"
        const val META_TIME = "retrieval_time"
    }
}
