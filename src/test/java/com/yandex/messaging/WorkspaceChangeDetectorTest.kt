/*
 * Checks that WorkspaceChangeDetector reports a change only when the workspace id differs from one
 * stored by an earlier detector on the same application context. Each line builds a fresh
 * detector, so the stored value is the only link between the calls. The first sync and each repeat
 * of the same id return false. Each switch between team and null returns true.
 */
package com.yandex.messaging

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.sdk.MessagingConfiguration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkspaceChangeDetectorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Only workspaceId varies between detectors; originServiceId stays 1 and the context is
     * shared.
     */
    private fun detector(workspaceId: String?) =
        WorkspaceChangeDetector(context, MessagingConfiguration(originServiceId = 1, workspaceId = workspaceId))

    @Test
    fun reportsAChangeOnlyWhenAStoredWorkspaceDiffers() {
        assertFalse(detector("team").syncWorkspaceId())
        assertFalse(detector("team").syncWorkspaceId())
        assertTrue(detector(null).syncWorkspaceId())
        assertFalse(detector(null).syncWorkspaceId())
        assertTrue(detector("team").syncWorkspaceId())
    }
}
