/*
 * Checks ResponseMapper's conversions between a ModernAccount and an AccountRow, with
 * PassportResponseMapper parsing the user-info JSON kept in the row's body. The first test writes
 * an account to a row and reads it back. The second reads master uid, meta (ETag and retrieval
 * time) and stash from a row. The third shows that a row with a missing, malformed or zero field
 * reads back as null rather than throwing.
 */
package com.yandex.passport.internal.network.mappers

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashCell
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How an account is kept in the system account store: the row written for it, and the account read back from a row. */
class ResponseMapperTest {

    /**
     * One lenient Json instance is shared by the user-info parsing and the row mapping.
     */
    private val userInfoMapper = PassportResponseMapper(Json { ignoreUnknownKeys = true })
    private val mapper = ResponseMapper(userInfoMapper)
    /**
     * The body carries uid 77 and master_uid 5, which become the account's master uid on read.
     */
    private val body = """{"uid":77,"display_name":"Reader","primary_alias_type":1,"master_uid":5}"""

    /**
     * The defaults make a valid row: "3:77" is the uid string that toRow writes for Uid(TESTING,
     * 77). Each test overrides one argument to vary a single field.
     */
    private fun row(uid: String? = "3:77", body: String? = this.body, meta: String? = null, stash: String? = null) =
        AccountRow("reader", "master-77", uid, body, meta, stash, null, null, null)

    @Test
    fun anAccountWrittenToARowReadsBackTheSame() {
        // The user info is built from the same body, with an ETag and a time, so the round trip
        // can compare whole objects.
        val userInfo = userInfoMapper.mapUserInfo(body, "etag-1", CommonTime(1_700_000_000_000L))
        // Two stash cells, so the stash JSON written to the row has more than one entry to keep.
        val stash = Stash(emptyMap()).with(StashCell.UPGRADE_STATUS, "1").with(StashCell.MAIL_PIN_CODE, "0000")
        val account = ModernAccount("reader", Uid(Environment.TESTING, 77), Uid(Environment.TESTING, 5), MasterToken("master-77"), userInfo, stash)

        // toRow writes the uid as the environment-prefixed string and leaves the legacy account
        // type null.
        val row = mapper.toRow(account)
        assertEquals("3:77", row.uidString)
        assertEquals("master-77", row.masterTokenValue)
        assertNull(row.legacyAccountType)
        // Full equality covers the token, user info with ETag and time, master uid and both stash
        // cells.
        assertEquals(account, mapper.toModernAccount(row))

        // An account without a token or an ETag keeps them absent.
        val signedOut = account.copy(masterToken = MasterToken(null), userInfo = userInfo.copy(eTag = null))
        // toModernAccount returns a nullable account, and a valid row is expected to give a
        // non-null one.
        val readBack = mapper.toModernAccount(mapper.toRow(signedOut))!!
        assertNull(readBack.masterToken.value)
        assertNull(readBack.userInfo.eTag)
        // The retrieval time survives even when the ETag is absent.
        assertEquals(signedOut.userInfo.retrievalTime, readBack.userInfo.retrievalTime)
    }

    @Test
    fun aRowReadsWithItsMasterUidStashAndMeta() {
        // Meta is a JSON object with "etag" and "retrieval_time". Stash JSON is keyed by cell
        // name.
        val account = mapper.toModernAccount(row(meta = """{"etag":"e","retrieval_time":42}""", stash = """{"upgrade_status":"2"}"""))!!
        assertEquals(Uid(Environment.TESTING, 77), account.uid)
        assertEquals(Uid(Environment.TESTING, 5), account.masterUid)
        assertEquals("e", account.userInfo.eTag)
        // retrieval_time 42 in meta is read as CommonTime(42).
        assertEquals(CommonTime(42), account.userInfo.retrievalTime)
        assertEquals("2", account.stash.getValue(StashCell.UPGRADE_STATUS))
        // No meta and no stash: no ETag, time 0, empty stash.
        val bare = mapper.toModernAccount(row())!!
        assertNull(bare.userInfo.eTag)
        assertEquals(CommonTime(0), bare.userInfo.retrievalTime)
        assertEquals(Stash(emptyMap()), bare.stash)
        // A master uid of 0 is none.
        assertNull(mapper.toModernAccount(row(body = """{"uid":77,"display_name":"R","primary_alias_type":1,"master_uid":0}"""))!!.masterUid)
    }

    @Test
    fun aLegacyOrBrokenRowIsNoAccount() {
        // Each row below is the valid default with one field broken. A uid of null here.
        assertNull(mapper.toModernAccount(row(uid = null)))
        assertNull(mapper.toModernAccount(row(body = null)))
        // A uid without the environment prefix gives no account.
        assertNull(mapper.toModernAccount(row(uid = "77")))
        // A uid value of 0 gives no account.
        assertNull(mapper.toModernAccount(row(uid = "3:0")))
        assertNull(mapper.toModernAccount(row(body = "{not json")))
        // Valid JSON that lacks display_name and primary_alias_type still gives no account.
        assertNull(mapper.toModernAccount(row(body = """{"uid":77}""")))
        // Meta that is a JSON array instead of an object gives no account.
        assertNull(mapper.toModernAccount(row(meta = "[1]")))
        assertNull(mapper.toModernAccount(row(stash = "{oops")))
    }
}
