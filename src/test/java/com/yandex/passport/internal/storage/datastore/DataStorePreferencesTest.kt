/*
 * Runs DataStorePreferences over a real preferences DataStore kept in a temporary directory. It
 * checks that a read returns the request's default when nothing is stored, that a stored value is
 * read back, and that removing the key brings the default back. Each test gets its own directory
 * and coroutine scope, and both are disposed of in tearDown.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class DataStorePreferencesTest {

    /**
     * createTempFile reserves a unique name. Deleting the file and then calling mkdirs turns that
     * name into an empty directory.
     */
    private val dir = File.createTempFile("passport-datastore", "").apply { delete(); mkdirs() }
    /**
     * The scope that runs the DataStore's work. SupervisorJob keeps one failed child from
     * cancelling the rest.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val store = DataStorePreferences(
        PreferenceDataStoreFactory.create(scope = scope) { File(dir, "test.preferences_pb") }
    )

    /**
     * The cast is needed because the store's setValue and removeValue, and PreferenceRequest, take
     * a key typed for any value.
     */
    @Suppress("UNCHECKED_CAST")
    private val key = stringPreferencesKey("login") as Preferences.Key<Any?>

    @After
    fun tearDown() {
        // Cancels the DataStore's scope before the directory is deleted.
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun `a stored value is read back, a removed one falls back to the request's default`() = runBlocking {
        val request = PreferenceRequest(key, "none")
        assertEquals("none", store.getValue(request))

        store.setValue(key, "user")
        assertEquals("user", store.getValue(request))

        store.removeValue(key)
        assertEquals("none", store.getValue(request))
    }
}
