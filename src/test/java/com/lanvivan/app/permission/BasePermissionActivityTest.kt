/*
 * The test builds BasePermissionActivity through StorageScreen twice, with storage permissions
 * first granted and then denied. A granted permission must be reported through
 * onStoragePermissionResult during setup, with no request made. A missing permission must trigger
 * a request for both permissions, with no result reported yet.
 */
package com.lanvivan.app.permission

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BasePermissionActivityTest {

    /**
     * Records each value passed to onStoragePermissionResult, in order, so the test can count the
     * reports and read them.
     */
    class StorageScreen : BasePermissionActivity() {
        val results = mutableListOf<Boolean>()
        override fun onStoragePermissionResult(granted: Boolean) {
            results += granted
        }
    }

    /**
     * assertArrayEquals compares in order, so the activity must request the two permissions in
     * this order.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Test
    fun grantedStorageIsReportedAtOnceAndAMissingOneIsAskedFor() {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // The grant is made on the application's shadow before the activity is built, so it is in
        // place when the activity checks during setup.
        app.grantPermissions(*storage)
        val granted = Robolectric.buildActivity(StorageScreen::class.java).setup().get()
        assertEquals(listOf(true), granted.results)
        assertNull(shadowOf(granted).lastRequestedPermission)

        app.denyPermissions(*storage)
        val missing = Robolectric.buildActivity(StorageScreen::class.java).setup().get()
        // No result is reported while the request is still pending.
        assertEquals(emptyList<Boolean>(), missing.results)
        assertArrayEquals(storage, shadowOf(missing).lastRequestedPermission.requestedPermissions)
    }
}
