/*
 * Manages the READ_CONTACTS runtime permission. It reads the state from a lazily obtained
 * permission requester, decides whether to prompt, and sends requests under code 55070. Results
 * arrive through one internal callback, attached by registerResultListener, which logs the
 * outcome, notifies the contacts sync settings and then forwards to the caller's listener. A
 * counter in shared preferences limits prompts made before any sync.
 */
package app.contacts

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionRequestBuilder
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.permissions.PermissionRequestResult as PermissionResult
import com.yandex.alicekit.core.permissions.PermissionResultListener
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import app.utils.getPermissionState

class ContactsPermissionController @Inject constructor(
    private val activity: Activity,
    private val permissionManager: Lazy<PermissionRequester>,
    private val syncManager: ContactsSyncSettings,
    @Named("sdk_view_preferences")
    private val sharedPreferences: SharedPreferences,
    private val analytics: AppMetricaReporter
) {

    /**
     * Only one caller listener is held, so a later registration replaces an earlier one; while it
     * is null, results are still logged and passed to sync settings.
     */
    private var resultListener: PermissionResultListener? = null
    private val permissionCallback: PermissionResultListener = object : PermissionResultListener {
        override fun onPermissionResult(result: PermissionResult) {
            ContactsAnalytics.logResult(analytics, result)
            syncManager.onPermissionGranted()
            resultListener?.onPermissionResult(result)
        }
    }

    /**
     * True only for DENIED; NEVER_ASK and GRANTED both give false.
     */
    val isPermissionDenied: Boolean
        get() = permissionState == PermissionState.DENIED

    val permissionState: PermissionState
        get() {
            // A null state from the requester is treated as DENIED.
            return permissionManager.get().getPermissionState(Permission.READ_CONTACTS) ?: PermissionState.DENIED
        }

    fun registerResultListener(listener: PermissionResultListener) {
        this.resultListener = listener
        // 55070 is the request code of the contacts permission request
        permissionManager.get().setResultListener(
            55070,
            permissionCallback::onPermissionResult
        )
    }

    /**
     * Clears the caller's listener and detaches the internal callback from 55070, so later results
     * are neither logged nor forwarded.
     */
    fun unregisterResultListener() {
        this.resultListener = null
        permissionManager.get().removeResultListener(55070)
    }

    /**
     * Returns whether a request was sent. With wasSynced it always requests and leaves the counter
     * alone; otherwise it asks only while DENIED and the stored count is below three: a count of 2
     * is written as 3 and a request follows, and a count of 3 returns false.
     */
    fun tryRequestPermission(wasSynced: Boolean): Boolean {
        if (wasSynced) {
            requestPermission()
            return true
        } else {
            val requestedCount = sharedPreferences.getInt("contacts_requested_count", 0)
            if (isPermissionDenied && requestedCount < 3) {
                // The count is written before the request, so a prompt counts even if the user
                // never answers it.
                sharedPreferences.edit {
                    putInt("contacts_requested_count", requestedCount + 1)
                }
                requestPermission()
                return true
            } else {
                return false
            }
        }
    }

    /**
     * NEVER_ASK can no longer show the system dialog, so a settings prompt is shown instead;
     * GRANTED does nothing.
     */
    fun showRationaleOrRequest() {
        when (permissionState) {
            PermissionState.NEVER_ASK -> {
                permissionManager.get().showSettingsPrompt(R.string.ask_contacts_permissions_title_not_granted)
            }
            PermissionState.DENIED -> {
                requestPermission()
            }
            else -> Unit
        }
    }

    private fun requestPermission(requestsCount: Int? = null) {
        ContactsAnalytics.logRequest(analytics, requestsCount)
        permissionManager.get().requestPermissions(
            PermissionRequestBuilder().setExplanation(R.string.ask_contacts_permissions)
                .requestCode(55070)
                .addPermission(Permission.READ_CONTACTS)
                .build()
        );
    }

    companion object ContactsAnalytics {

        fun logRequest(analytics: AppMetricaReporter, requestsCount: Int?) {
            analytics.logEventWithOneParam(
                "contacts_permission_request",
                "requests_count",
                requestsCount
            )
        }

        fun logResult(
            analytics: AppMetricaReporter,
            result: PermissionResult
        ) {
            // Granted is checked before blocked, so a granted result is never logged as NEVER_ASK;
            // anything else counts as DENIED.
            val state = when {
                result.isGranted -> {
                    PermissionState.GRANTED
                }

                result.isBlocked -> {
                    PermissionState.NEVER_ASK
                }

                else -> {
                    PermissionState.DENIED
                }
            }
            logPermissionState(analytics, state)
        }

        fun logPermissionState(
            analytics: AppMetricaReporter,
            result: PermissionState
        ) {
            // Each state is reported twice, as a string pair and as a one-parameter event, both
            // using its loggingName.
            analytics.logStringPair("contacts permission", result.loggingName)
            analytics.logEventWithOneParam("contacts_permission_result", "permission_result", result.loggingName)
        }
    }
}
