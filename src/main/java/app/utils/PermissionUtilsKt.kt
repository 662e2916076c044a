/*
 * Handles runtime permissions through a PermissionRequester and opens the full-screen-intent
 * settings screen. getPermissionState checks for permanent denial before it checks for a grant, so
 * a permission that is permanently denied reports NEVER_ASK. ensurePermission returns GRANTED at
 * once when the permission is held and otherwise calls requestPermission. requestPermission
 * suspends until the result listener for its request code fires. Whenever the state is NEVER_ASK,
 * before or after the request, a settings prompt with the explanation resource is shown.
 */
package app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionRequestBuilder
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.contacts.PermissionState
import diagnostics.Assertions
import app.ui.util.addNewTaskFlag
import app.ui.util.startActivitySafely
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

fun openFullScreenSettings(context: Context) {
    // This settings action is used only from API 34 onward; on older versions an assertion fails
    // unless assertions are disabled, and the function returns without doing anything.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        if (!Assertions.isDisabled()) {
            Assertions.fail("Cannot open fullscreen notifications settings on old android versions")
        }
        return
    }

    val intent = Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT")
        .addNewTaskFlag()
        .setData(Uri.parse("package:" + context.packageName))

    context.startActivitySafely(intent)
}

fun PermissionRequester.getPermissionState(permission: Permission): PermissionState {
    return when {
        isPermanentlyDenied(permission) -> PermissionState.NEVER_ASK
        hasPermission(permission) -> PermissionState.GRANTED
        else -> PermissionState.DENIED
    }
}

suspend fun PermissionRequester.requestPermission(
    permission: Permission,
    requestCode: Int,
    explanationResId: Int,
): PermissionState = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation {
        // Cancelling the coroutine removes the listener for this request code.
        removeResultListener(requestCode)
    }

    val permissionState = getPermissionState(permission)
    // A permanently denied permission cannot be requested again, so the coroutine resumes right
    // away without sending a request.
    if (permissionState == PermissionState.NEVER_ASK) {
        showSettingsPrompt(explanationResId)
        cont.resume(PermissionState.NEVER_ASK)
        return@suspendCancellableCoroutine
    }

    val request = PermissionRequestBuilder()
        .requestCode(requestCode)
        .addPermission(permission)
        .build()

    // Any earlier listener for the same request code is removed before this one is set.
    removeResultListener(requestCode)
    setResultListener(requestCode) {
        val state = getPermissionState(permission)
        if (state == PermissionState.NEVER_ASK) {
            showSettingsPrompt(explanationResId)
        }
        cont.resume(state)
    }

    requestPermissions(request)
}

suspend fun PermissionRequester.ensurePermission(
    permission: Permission,
    requestCode: Int,
    explanationResId: Int,
): PermissionState = if (getPermissionState(permission) == PermissionState.GRANTED) {
    PermissionState.GRANTED
} else {
    requestPermission(permission, requestCode, explanationResId)
}
