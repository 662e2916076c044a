/*
 * Checks and requests the runtime permissions a call needs, and reports the results to a
 * CallPermissionListener. There are three fixed requests. Non-audio calls need audio plus camera,
 * AUDIO calls need audio only, and enabling the camera needs the camera alone. When both the
 * device and the app target SDK 31 or higher, the first two requests also include READ_PHONE_STATE
 * and BLUETOOTH_CONNECT. Callers must call startObserving before results can arrive and
 * stopObserving to detach. requestPermissions stores the CallParams that a later grant hands to
 * onCallPermissionsGranted. If permissions are blocked, a dialog offers to open the app settings.
 */
package calls.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionRequest
import com.yandex.alicekit.core.permissions.PermissionRequestBuilder
import com.yandex.alicekit.core.permissions.PermissionRequestResult
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import debug.Assertions

class CallPermissionsManager(
    private val activity: Activity,
    private val permissionManager: PermissionRequester,
    private val listener: CallPermissionsManager.CallPermissionListener
) {

    /**
     * Set by requestPermissions and read when the grant arrives. It is never cleared, so a later
     * grant reuses the last stored params.
     */
    private var pendingCallParams: CallParams? = null
    /**
     * True only while the blocked-permission dialog for a call request is showing;
     * isPendingCallRequest reports this value.
     */
    private var isRequestPending = false

    /**
     * These are held as fields so the same callback references are registered each time
     * startObserving runs.
     */
    private val callPermissionsCallback = this::handleCallPermissionsResult
    private val cameraPermissionCallback = this::handleEnableCameraPermissionResult

    /**
     * The request codes 55090, 55091 and 55092 must stay distinct, and they must match the
     * literals in stopObserving.
     */
    private val callPermissionRequest: PermissionRequest = addPhonePermissions(
        PermissionRequestBuilder()
            .requestCode(55090)
            .addPermission(Permission.RECORD_AUDIO)
            .addPermission(Permission.CAMERA)
    ).build()

    private val audioCallPermissionRequest: PermissionRequest = addPhonePermissions(
        PermissionRequestBuilder()
            .requestCode(55091)
            .addPermission(Permission.RECORD_AUDIO)
    ).build()

    private val cameraPermissionRequest: PermissionRequest = PermissionRequestBuilder()
            .requestCode(55092)
            .addPermission(Permission.CAMERA)
            .build()

    /**
     * Both the runtime SDK and the app's targetSdkVersion must be at least 31. For example, a
     * device on 31 with target 30 gets false, so the phone and Bluetooth permissions are neither
     * requested nor named in the message.
     */
    private fun isAndroid12OrHigher(): Boolean =
        Build.VERSION.SDK_INT >= 31 && activity.applicationInfo.targetSdkVersion >= 31

    /**
     * Adds to the builder passed in and returns that same builder so the call can be chained.
     */
    private fun addPhonePermissions(builder: PermissionRequestBuilder): PermissionRequestBuilder {
        // This part is for READ_PHONE_STATE and BLUETOOTH_CONNECT permissions
        if (isAndroid12OrHigher()) {
            builder.addPermission(Permission.READ_PHONE_STATE)
            builder.addPermission(Permission.BLUETOOTH_CONNECT)
        }
        return builder
    }

    private fun getPermissionMessage(res: PermissionRequestResult): Int {
        // The first matching branch wins. For example, if both RECORD_AUDIO and READ_PHONE_STATE
        // are blocked, the record-audio text is chosen.
        return when {
            res.blockedPermissions.contains(Permission.CAMERA)
                    && res.blockedPermissions.contains(Permission.RECORD_AUDIO) -> {
                R.string.messaging_blocked_camera_and_record_audio_permissions_call_text
            }
            res.blockedPermissions.contains(Permission.CAMERA) -> {
                R.string.messaging_blocked_camera_and_record_audio_permissions_call_text
            }
            res.blockedPermissions.contains(Permission.RECORD_AUDIO) -> {
                R.string.messaging_blocked_record_audio_permission_call_text
            }
            res.blockedPermissions.contains(Permission.READ_PHONE_STATE) -> {
                R.string.messaging_blocked_read_phone_state_permission_call_text
            }
            isAndroid12OrHigher() && res.blockedPermissions.contains(Permission.BLUETOOTH_CONNECT) -> {
                R.string.messaging_blocked_bluetooth_permission_call_text
            }
            else -> {
                0
            }
        }
    }

    private fun handleCallPermissionsResult(result: PermissionRequestResult) {
        // There are three outcomes: granted goes on to the stored params, blocked shows the
        // settings dialog, and any other denial is reported at once.
        if (result.isGranted) {
            handleCallParams()
        } else if (result.isBlocked) {
            val builder = AlertDialog.Builder(
                activity,
                R.style.Messaging_AlertDialog
            )
                .setMessage(getPermissionMessage(result))
                .setPositiveButton(
                    R.string.button_settings
                ) { _, _ -> openAppSettings() }
                .setNegativeButton(R.string.button_cancel) { _, _ ->
                    listener.onCallPermissionsDenied()
                }
                .setOnCancelListener {
                    // The Cancel button and a cancel by back or outside touch both report denial,
                    // but the Settings button reports nothing to the listener.
                    listener.onCallPermissionsDenied()
                }
            builder.setOnDismissListener {
                isRequestPending = false
            }
            // Set before show so isPendingCallRequest reads true while the dialog is up; the
            // dismiss listener clears it however the dialog closes.
            isRequestPending = true
            builder.show()
        } else {
            listener.onCallPermissionsDenied()
        }
    }

    /**
     * Only a grant reaches the listener. A blocked result shows the settings dialog with a Cancel
     * button that does nothing, and a plain denial is silently ignored.
     */
    private fun handleEnableCameraPermissionResult(result: PermissionRequestResult) {
        if (result.isGranted) {
            listener.onCameraPermissionGranted()
        } else if (result.isBlocked) {
            val builder = AlertDialog.Builder(
                activity,
                R.style.Messaging_AlertDialog
            )
                .setMessage(getPermissionMessage(result))
                .setPositiveButton(
                    R.string.button_settings
                ) { _, _ -> openAppSettings() }
                .setNegativeButton(R.string.button_cancel, null)
            builder.show()
        }
    }

    fun isPendingCallRequest() = isRequestPending

    private fun handleCallParams() {
        val params = pendingCallParams
        if (params == null) {
            Assertions.fail("Not implemented")
        } else {
            listener.onCallPermissionsGranted(params)
        }
    }

    /**
     * Every call type other than AUDIO uses the request that includes the camera.
     */
    private fun getPermissionRequest(type: CallType) =
        if (type == CallType.AUDIO)
            audioCallPermissionRequest
        else
            callPermissionRequest

    fun hasPermissionsFor(callType: CallType) =
        permissionManager.hasPermissions(getPermissionRequest(callType))

    fun hasCameraPermission() =
        permissionManager.hasPermissions(cameraPermissionRequest)

    /**
     * Gives the same answer as hasPermissionsFor.
     */
    fun canStartCall(callType: CallType) = hasPermissionsFor(callType)

    fun requestPermissions(callParams: CallParams) {
        // Stored before the request is sent so that handleCallPermissionsResult can find the
        // params when the grant comes back.
        pendingCallParams = callParams
        permissionManager.requestPermissions(
            getPermissionRequest(callParams.callType)
        )
    }

    fun requestCameraPermission() {
        permissionManager.requestPermissions(cameraPermissionRequest)
    }

    fun startObserving() {
        permissionManager.setResultListener(
            callPermissionRequest.requestCode,
            callPermissionsCallback
        )
        permissionManager.setResultListener(
            audioCallPermissionRequest.requestCode,
            callPermissionsCallback
        )
        permissionManager.setResultListener(
            cameraPermissionRequest.requestCode,
            cameraPermissionCallback
        )
    }

    fun stopObserving() {
        // These literals are the same request codes used to build the three requests above.
        permissionManager.removeResultListener(55090)
        permissionManager.removeResultListener(55091)
        permissionManager.removeResultListener(55092)
    }

    private fun openAppSettings() {
        // Opens the system app-details screen for this package, launched with
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val packageName = activity.packageName
        val packageUri = Uri.fromParts("package", packageName, null);
        intent.data = packageUri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent);
    }

    /**
     * Only onCallPermissionsGranted carries data, namely the CallParams stored by
     * requestPermissions; the other two callbacks signal outcomes only.
     */
    interface CallPermissionListener {
        fun onCallPermissionsGranted(callParams: CallParams)
        fun onCallPermissionsDenied()
        fun onCameraPermissionGranted()
    }
}
