/*
 * Checks CallPermissionsManager with a PermissionRequester whose requestPermissions only records
 * the request code, so no system prompt appears. When audio, phone-state and Bluetooth-connect
 * permissions are already granted, the call params are reported at once and nothing is requested.
 * When they are not granted, a result with no grants leads to an explanatory dialog and the call
 * stays pending. Cancelling that dialog reports denial. startObserving runs right after
 * construction, before any test acts.
 */
package calls.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CallPermissionsManagerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val asked = mutableListOf<Int>()
    private val requester = object : PermissionRequester(activity) {
        override fun requestPermissions(requestCode: Int, permissionsToRequest: Array<out String>) {
            asked += requestCode
        }
    }
    private val events = mutableListOf<Any>()
    private val manager = CallPermissionsManager(activity, requester, object : CallPermissionsManager.CallPermissionListener {
        override fun onCallPermissionsGranted(callParams: CallParams) { events += callParams }
        override fun onCallPermissionsDenied() { events += "denied" }
        override fun onCameraPermissionGranted() { events += "camera" }
    }).apply { startObserving() }

    @Test
    fun grantedPermissionsStartTheCallAtOnce() {
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT
        )
        val params = CallParams(CallType.AUDIO)

        manager.requestPermissions(params)

        assertEquals(listOf<Any>(params), events)
        assertTrue(asked.isEmpty())
    }

    @Test
    fun blockedMicrophoneExplainsItAndCancelReportsDenial() {
        manager.requestPermissions(CallParams(CallType.AUDIO))
        // An empty result answers the recorded request with nothing granted.
        requester.onRequestPermissionsResult(asked.single(), arrayOf(), intArrayOf())
        // The dialog is shown through the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(
            "To make calls, allow access to the microphone in the app settings.",
            shadowOf(dialog).message.toString()
        )
        // The call request stays pending while the dialog is open.
        assertTrue(manager.isPendingCallRequest())
        // The negative button cancels; the following idle lets onCallPermissionsDenied arrive.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>("denied"), events)
    }
}
