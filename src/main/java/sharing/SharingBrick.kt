/*
 * Hosts the share screen and swaps its content by authorization state. onStart starts toolbar sync
 * observing, logs the screen as shown, asks for storage read permission when shared URIs are
 * present, and subscribes to auth changes. onStop stops the sync, drops the permission callback
 * and closes the subscription. Each auth change runs updateContent, which shows a loading view,
 * the auth brick or the sharing content through the UI presenter.
 */
package sharing

import android.app.Activity
import android.os.Build
import app.bricks.BaseBrick
import app.bricks.UiBrick
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionCallback
import com.yandex.alicekit.core.permissions.PermissionRequestBuilder
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.permissions.PermissionResult
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.auth.AuthorizationStateListener
import subscriptions.Subscription
import javax.inject.Inject

class SharingBrick @Inject constructor(
    private val ui: SharingUi,
    private val activity: Activity,
    private val permissionManager: PermissionRequester,
    private val arguments: SharingArguments,
    private val viewShownLogger: ViewShownLogger,
    private val authorizationObservable: AuthorizationObservable,
    private val authBeforeSharingBrick: AuthBeforeSharingBrick,
    private val sharingContentBrick: SharingContentBrick,
    private val sharingToolbarViewController: SharingToolbarViewController
) : BaseBrick() {

    /**
     * Held in a field so one instance is registered under PERMISSION_REQUEST_CODE; it only acts on
     * denials.
     */
    private val permissionCallback = PermissionCallback { result ->
        handlePermissionResult(result)
    }

    /**
     * Non-null only between onStart and onStop.
     */
    private var authSubscription: Subscription? = null

    override fun getUi(): SharingUi {
        return ui
    }

    override fun onStart() {
        super.onStart()
        sharingToolbarViewController.startSyncObserving()
        viewShownLogger.logShown(ui.root, "select_to_share")
        // A null or empty URI list skips the permission request.
        if (!arguments.sharingData.uris.isNullOrEmpty()) {
            requestStoragePermission()
        }
        // Content is chosen only in this listener's callbacks; nothing else here calls
        // updateContent.
        authSubscription = authorizationObservable.subscribe(AuthStateListener())
    }

    override fun onStop() {
        super.onStop()
        sharingToolbarViewController.stopSyncObserving()
        // Unregisters the callback added in requestStoragePermission, so a stopped brick leaves
        // none registered.
        permissionManager.unregisterCallback(PERMISSION_REQUEST_CODE)
        authSubscription?.close()
        authSubscription = null
    }

    private fun hasStoragePermission(): Boolean =
        permissionManager.hasPermission(Permission.READ_EXTERNAL_STORAGE)

    private val isAndroid13OrHigher: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    // The storage permission is only requested below Android 13.
    private fun requestStoragePermission() {
        if (!isAndroid13OrHigher
            && !hasStoragePermission()
        ) {
            // The callback is registered before the request is sent, so a result never arrives
            // with no callback for the code.
            permissionManager.registerCallback(PERMISSION_REQUEST_CODE, permissionCallback)
            permissionManager.requestPermissions(
                PermissionRequestBuilder()
                    .requestCode(PERMISSION_REQUEST_CODE)
                    .requiredPermission(Permission.READ_EXTERNAL_STORAGE)
                    .build()
            )
        }
    }

    private fun handlePermissionResult(result: PermissionResult) {
        // A grant needs no action here; a denial shows the read-storage denied message.
        if (!result.isGranted()) {
            permissionManager.showDeniedMessage(
                result,
                Permission.READ_EXTERNAL_STORAGE,
                R.string.share_read_storage_permission_denied
            )
        }
    }

    private fun updateContent() {
        // The when has no else branch, so a new AuthState value stops this from compiling until it
        // is handled.
        val brick: Brick = when (authorizationObservable.currentState()) {
            AuthorizationObservable.AuthState.Upgrading, AuthorizationObservable.AuthState.Syncing -> {
                // Builds a new loading view on each call and leaves the toolbar's connecting flag
                // unchanged.
                UiBrick(LoadingViewCreator(activity))
            }
            AuthorizationObservable.AuthState.LimitedPassport,
            AuthorizationObservable.AuthState.LimitedAnonymous -> {
                sharingToolbarViewController.setConnecting(true)
                authBeforeSharingBrick
            }
            AuthorizationObservable.AuthState.AuthorizedPassport -> {
                // For example, going from LimitedAnonymous to AuthorizedPassport first sets
                // connecting to true and shows authBeforeSharingBrick, then clears it and shows
                // sharingContentBrick; those two injected bricks are reused, not rebuilt.
                sharingToolbarViewController.setConnecting(false)
                sharingContentBrick
            }
        }
        ui.presenter.show(brick)
    }

    private inner class AuthStateListener : AuthorizationStateListener() {
        override fun onAuthStateChanged(state: AuthorizationObservable.AuthState) {
            updateContent()
        }
    }

    companion object {
        /**
         * Ties registration, request and unregistration to the same storage permission request.
         */
        private const val PERMISSION_REQUEST_CODE = 56001
    }
}
