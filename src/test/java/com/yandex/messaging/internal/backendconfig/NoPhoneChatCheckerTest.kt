/*
 * Checks NoPhoneChatChecker against an in-memory NoPhoneNamespaceDao, which it reaches through an
 * AppDatabase proxy that answers only noPhoneNamespacesDao. The chat id's middle segment is the
 * namespace that matters: 0/5/abc needs no phone once 5 is stored, while 0/7/abc still needs one.
 */
package com.yandex.messaging.internal.backendconfig

import android.os.Looper
import com.yandex.messaging.core.db.AppDatabase
import namespaces.NoPhoneNamespaceDao
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NoPhoneChatCheckerTest {

    @Test
    fun onlyChatsOfStoredNoPhoneNamespacesNeedNoPhone() {
        val stored = mutableSetOf<Int>()
        val dao = object : NoPhoneNamespaceDao() {
            // Returns 1 for a newly stored namespace and -1 for a duplicate.
            override fun insert(namespace: Int): Long = if (stored.add(namespace)) 1L else -1L
            override fun deleteAll(): Int = stored.size.also { stored.clear() }
            override fun contains(namespace: Int): Boolean = namespace in stored
            override fun getNamespaces(): MutableList<Int?> = stored.toMutableList()
        }
        val db = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppDatabase::class.java)) { _, m, _ ->
            if (m.name == "noPhoneNamespacesDao") dao else throw UnsupportedOperationException(m.name)
        } as AppDatabase
        val checker = NoPhoneChatChecker(Looper.getMainLooper(), db)

        assertTrue(checker.isPhoneRequired("0/5/abc"))
        // replaceAll is not overridden here, so it runs the DAO's own code over these overrides;
        // afterwards 5 and 9 are stored, and the next checks must reflect that.
        dao.replaceAll(setOf(5, 9))
        assertFalse(checker.isPhoneRequired("0/5/abc"))
        assertTrue(checker.isPhoneRequired("0/7/abc"))
    }
}
