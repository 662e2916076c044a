/*
 * Checks that CurrentAccountStorage stores the current uid in PreferenceStorage. A new pair of
 * instances over the same context reads it back. clearIfCurrent removes it only when given that
 * same uid.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.storage.PreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The current account is kept across storage instances and cleared when that account goes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CurrentAccountStorageTest {

    @Test
    fun keepsAndClearsCurrentAccount() {
        val context = RuntimeEnvironment.getApplication()
        val uid = Uid(Environment.PRODUCTION, 1001L)

        CurrentAccountStorage(PreferenceStorage(context)).setCurrentAccount(uid)

        // This storage is new, so the uid it returns must come from the persisted preferences and
        // not from memory.
        val reopened = CurrentAccountStorage(PreferenceStorage(context))
        assertEquals(uid, reopened.getCurrentUid())
        // A different uid is not the current one, so this call leaves the stored value as it is.
        reopened.clearIfCurrent(Uid(Environment.PRODUCTION, 1002L))
        assertEquals(uid, reopened.getCurrentUid())
        reopened.clearIfCurrent(uid)
        assertNull(reopened.getCurrentUid())
    }
}
