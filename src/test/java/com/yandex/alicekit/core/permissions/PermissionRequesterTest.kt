/*
 * Checks PermissionRequester against a Robolectric activity, with requestPermissions(Int, Array)
 * overridden to record what would be asked instead of showing a system dialog. Each test registers
 * a listener for request code 55090, the same code built into the shared RECORD_AUDIO and CAMERA
 * request. It then calls requestPermissions and, where needed, feeds an answer back through
 * onRequestPermissionsResult. The recorded asks and results show which permissions were asked, how
 * an answer splits into granted and denied, and that release stops late delivery.
 */
package com.yandex.alicekit.core.permissions

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val asked = mutableListOf<List<String>>()
    /**
     * This override is the only place the asked list is filled, so an empty list means the
     * requester never asked.
     */
    private val requester = object : PermissionRequester(activity) {
        override fun requestPermissions(requestCode: Int, permissionsToRequest: Array<out String>) {
            asked += permissionsToRequest.toList()
        }
    }
    private val request = PermissionRequestBuilder()
        .requestCode(55090)
        .addPermission(Permission.RECORD_AUDIO)
        .addPermission(Permission.CAMERA)
        .build()

    @Test
    fun asksOnlyForMissingPermissionsAndReportsTheAnswer() {
        // Only CAMERA is granted beforehand, so the single ask must hold just RECORD_AUDIO.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val results = mutableListOf<PermissionRequestResult>()
        requester.setResultListener(55090) { results += it }

        requester.requestPermissions(request)
        assertEquals(listOf(listOf(Manifest.permission.RECORD_AUDIO)), asked)

        // -1 is the denied grant result; the delivered result joins it with the earlier CAMERA
        // grant, giving granted {CAMERA} and denied {RECORD_AUDIO}.
        requester.onRequestPermissionsResult(55090, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
        val result = results.single()
        assertFalse(result.isGranted)
        assertEquals(setOf(Permission.CAMERA), result.grantedPermissions)
        assertEquals(setOf(Permission.RECORD_AUDIO), result.deniedPermissions)
    }

    @Test
    fun grantedRequestIsAnsweredAtOnceWithoutDialog() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        var granted = false
        requester.setResultListener(55090) { granted = it.isGranted }

        requester.requestPermissions(request)

        // With both permissions already held, the listener fires during requestPermissions itself
        // and the recording override is never called.
        assertTrue(granted && asked.isEmpty() && requester.hasPermissions(request))
    }

    @Test
    fun releasedRequesterDeliversNoLateAnswer() {
        val results = mutableListOf<PermissionRequestResult>()
        requester.setResultListener(55090) { results += it }
        requester.requestPermissions(request)

        // release comes after the ask but before the answer, so the answer that follows must reach
        // no listener.
        requester.release()
        requester.onRequestPermissionsResult(55090, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))

        assertTrue(results.isEmpty())
    }
}
