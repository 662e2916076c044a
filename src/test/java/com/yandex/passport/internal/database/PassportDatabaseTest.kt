/*
 * Round-trips one auth cookie through Room's AuthCookieDao on an in-memory PassportDatabase:
 * insert, read back by uid, delete by uid, and close the database whatever the outcome.
 */
package com.yandex.passport.internal.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PassportDatabaseTest {

    @Test
    fun anAccountsCookiesAreStoredAndReadBack() {
        // The DAO calls run straight on the test thread, which Room rejects unless
        // allowMainThreadQueries is set.
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(),
            PassportDatabase::class.java,
        ).allowMainThreadQueries().build()
        val uid = Uid(Environment.PRODUCTION, 42L)
        try {
            database.authCookieDao().insert(AuthCookieEntity(uid, listOf("Session_id=abc; Path=/"), "example.org"))

            val stored = database.authCookieDao().getByUid(uid)

            // single() also fails unless exactly one row comes back for the uid, and the delete
            // count of 1 confirms that row is removed.
            assertEquals(listOf("Session_id=abc; Path=/"), stored.single().cookies)
            assertEquals(1, database.authCookieDao().deleteByUid(uid))
        } finally {
            database.close()
        }
    }
}
