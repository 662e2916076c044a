/*
 * Checks the local-uid store against a throwaway in-memory SQLite database. The test creates the
 * table itself and hands the same connection to the store for both reads and writes, then inserts,
 * queries and deletes one uid.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The store of accounts kept on this device only: a uid stored is found, listed and removed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocalUidsDatabaseTest {

    @Test
    fun storesListsAndDeletesLocalUid() {
        // Passing null to SQLiteDatabase.create opens an in-memory database that is gone once
        // closed.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE local_uids (uid TEXT PRIMARY KEY, environment INTEGER)")
        val store = LocalUidsDatabase({ db }, { db })
        val uid = Uid(Environment.TESTING, 4242L)

        store.insertLocalUid(db, uid)
        // The same uid is inserted twice, yet the list below holds it once and the delete removes
        // exactly one row.
        store.insertLocalUid(db, uid)

        assertTrue(store.containsLocalUid(uid))
        assertEquals(listOf(uid), store.getLocalUids())
        assertEquals(1, store.deleteLocalUid(uid))
        assertFalse(store.containsLocalUid(uid))
    }
}
