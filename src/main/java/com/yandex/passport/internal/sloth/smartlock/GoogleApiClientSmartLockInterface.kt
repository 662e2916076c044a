/*
 * Wraps the Google Play services credential API in suspending calls that read or save one account
 * credential. attachToActivity must run first: it builds a GoogleApiClient bound to the activity,
 * keeps the activity as the result caller, and drops the client on ON_DESTROY. requestAccount and
 * saveAccount each send a request, then wait on a CompletableDeferred that a ResultCallback
 * listener completes. When the listener returns a FailureResult carrying a Status, the code
 * launches that status's intent sender through the stored caller and suspends until the activity
 * result arrives. Reads return Result<Credentials> and saves return a Boolean; failures are logged
 * and reported rather than thrown.
 */
package com.yandex.passport.internal.sloth.smartlock

import activityresult.ActivityResultData
import activityresult.ActivityResultRegistration
import activityresult.IntentSenderContract
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.passport.common.logger.LogLevel
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.yandex.passport.internal.analytics.EventReporter
import delegates.PropertyDelegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import com.yandex.passport.common.logger.PassportLogger
import outcome.SmartLockResult
import results.ResultUtils
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Implements SmartLockInterface with two mutable fields, apiClient and activityResultCaller, that
 * stay null until attachToActivity; the public methods check them before doing any work.
 */
class GoogleApiClientSmartLockInterface @Inject constructor(
    private val eventReporter: EventReporter
) : SmartLockInterface {

    /**
     * Settles the save promise in one of three ways: SuccessResult(true) when Z() holds,
     * FailureResult(status) when u() holds, and SuccessResult(false) otherwise;
     * saveAccountWithClient waits on that promise.
     */
    private inner class SaveResultListener(private val promise: CompletableDeferred<SmartLockResult<Boolean>>) : ResultCallback<com.google.android.gms.common.api.Result> {
        override fun onResult(result: com.google.android.gms.common.api.Result) {
            // The cast assumes the save call always delivers a Status; any other Result type
            // throws ClassCastException inside the callback.
            handleSaveResult(result as Status)
        }

        private fun handleSaveResult(status: Status) {
            when {
                // The credential is successfully saved
                status.Z() -> {
                    eventReporter.reportDebugStopped()
                    promise.complete(SmartLockResult.SuccessResult(true))
                }
                // Only the status is passed back here; saveAccountWithClient hands it to
                // saveCredentialResolution, which needs a suspending context and the stored caller
                // to launch the intent sender.
                status.u() -> {
                    try {
                        promise.complete(SmartLockResult.FailureResult(status))
                    } catch (e: IntentSender.SendIntentException) {
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
                        }
                        eventReporter.reportSmartLockSaveFailed("IntentSender.SendIntentException", e)
                        promise.complete(SmartLockResult.SuccessResult(false))
                    }
                }
                else -> {
                    // Reached when neither Z() nor u() holds; the save is reported as a plain
                    // false, not as an exception.
                    val message = "has no resolution"
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.ERROR, null, "Error saving account to start lock: $message")
                    }
                    eventReporter.reportSmartLockError(message)
                    promise.complete(SmartLockResult.SuccessResult(false))
                }
            }
        }
    }

    /**
     * Both callbacks are empty, so connect and suspend events have no effect; connection failures
     * reach onConnectionFailed through enableAutoManage instead.
     */
    private class EmptyConnectionCallbacks : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(bundle: Bundle?) {}

        override fun onConnectionSuspended(i: Int) {}
    }

    /**
     * Non-null only between a successful connectClient and the ON_DESTROY disconnect;
     * requestAccount and saveAccount fail at once while it is null.
     */
    private var apiClient: GoogleApiClient? = null
    private val connectionCallbacks = EmptyConnectionCallbacks()

    /**
     * Set to the activity in attachToActivity and used to register the intent-sender launchers;
     * both resolution methods give up if it is null.
     */
    private var activityResultCaller: ActivityResultCaller? by PropertyDelegates.of(null)

    /**
     * Wraps a message in ErrorCredentials, so read failures come back as Result.failure values
     * that callers can inspect.
     */
    private fun createErrorResult(error: String): Result<Credentials> {
        return ResultUtils.failure(ErrorCredentials(error))
    }

    /**
     * Sends a credential request and waits for CredentialRequestListener; a SuccessResult is
     * returned unchanged, while a FailureResult goes to readCredentialResolution, which launches
     * the status's intent sender.
     */
    private suspend fun requestAccountFromSmartLock(client: GoogleApiClient): Result<Credentials> {
        eventReporter.reportDebugFinished()
        val requestParams = CredentialRequest.Builder().b(true).a()

        val promise = CompletableDeferred<SmartLockResult<Result<Credentials>>>()
        try {
            // An IllegalStateException from the request is turned into Result.failure before the
            // wait, so await is never reached and the caller never sees a throw.
            Auth.e.b(client, requestParams).d(CredentialRequestListener(promise))
        } catch (e: IllegalStateException) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "Error request account from smartlock: " + e.localizedMessage, e)
            }
            return ResultUtils.failure(e)
        }

        // Suspends until the listener completes the promise; there is no timeout here, so the wait
        // lasts as long as the callback takes.
        return when (val result = promise.await()) {
            is SmartLockResult.SuccessResult -> result.value
            is SmartLockResult.FailureResult -> readCredentialResolution(result.value)
        }
    }

    /**
     * Builds a credential from the username, the password and the optional avatar, saves it and
     * waits on SaveResultListener; on a FailureResult, the Boolean from saveCredentialResolution
     * becomes the answer.
     */
    private suspend fun saveAccountWithClient(client: GoogleApiClient, credentials: Credentials): Boolean {
        val credentialsBuilder = Credential.Builder(credentials.username).b(credentials.password)
        val avatarUri = credentials.avatarUri
        // The avatar URI is set only when present, so credentials without one are saved with no
        // profile picture.
        if (avatarUri != null) {
            credentialsBuilder.setProfilePictureUri(avatarUri)
        }
        val cred = credentialsBuilder.a()

        val promise = CompletableDeferred<SmartLockResult<Boolean>>()
        try {
            // As on the read path, an IllegalStateException here is reported and mapped to false
            // before any wait begins.
            Auth.e.d(client, cred).d(SaveResultListener(promise))
        } catch (e: IllegalStateException) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
            }
            eventReporter.reportSmartLockError("IllegalStateException: " + e.message)
            return false
        }

        return when (val result = promise.await()) {
            is SmartLockResult.SuccessResult -> result.value
            is SmartLockResult.FailureResult -> saveCredentialResolution(result.value)
        }
    }

    /**
     * Builds the client only once; a later attach while a client exists only logs, so the existing
     * client stays bound to the activity it was built with.
     */
    private fun connectClient(activity: FragmentActivity) {
        if (apiClient == null) {
            val options = vg.c_2.a_2().c().b()
            try {
                // enableAutoManage ties connecting and disconnecting to the activity's lifecycle
                // under client id 0 and sends unresolved connection failures to
                // onConnectionFailed.
                apiClient = GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(connectionCallbacks)
                    .enableAutoManage(activity, 0) { connectionResult -> onConnectionFailed(connectionResult) }
                    .addApi(Auth.b, options)
                    .e()
            } catch (ex: Exception) {
                // The builder exception is reported and swallowed, so apiClient stays null and
                // later calls take the missing-client path.
                eventReporter.reportExceptionToTracker(ex)
            }
        } else {
            if (PassportLogger.isEnabled) PassportLogger.log(LogLevel.DEBUG, null, "GoogleSmartLockInterface is already started")
        }
    }

    private fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Reports the failure under the smartlock tag with the result's j() and k() values.
        eventReporter.reportAuthResponseError("smartlock", connectionResult.j(), connectionResult.k())
    }

    /**
     * Handles a read status handed back for resolution. It checks u(), then the status's intent
     * sender, then the stored caller, and any one missing yields an error result. Only after all
     * three checks does it launch the sender and map the activity result to credentials.
     */
    private suspend fun readCredentialResolution(status: Status): Result<Credentials> {
        if (!status.u()) {
            return createErrorResult("Status has no resolution")
        }
        val intentSender = status.k()?.intentSender ?: run {
            val message = "intentSender is missing"
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, message)
            }
            return createErrorResult(message)
        }
        val caller = activityResultCaller ?: run {
            val message = "activityResultCaller is missing"
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, message)
            }
            return createErrorResult(message)
        }

        val result = try {
            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).a()
            val intent = Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST, intentSenderRequest)

            // Turns the callback-based launcher into a suspension; the callback resumes only while
            // the continuation is active, so a result that arrives after cancellation is dropped
            // instead of resuming twice.
            val deferredResult = suspendCancellableCoroutine<ActivityResultData> { continuation ->
                val launcher = ActivityResultRegistration.register(caller, IntentSenderContract(intent)) { data ->
                    if (continuation.isActive) {
                        continuation.resume(data)
                    }
                }

                launcher.a(Unit)

                continuation.invokeOnCancellation {
                    launcher.c()
                }
            }
            ActivityResult(deferredResult.resultCode.value, deferredResult.data)
        } catch (e: Exception) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
            }
            eventReporter.reportSmartLockSaveFailed("Sending IntentSender failed", e)
            return ResultUtils.failure(e)
        }


        // Success needs b() to equal RESULT_OK and a() to be non-null; anything else is logged as
        // a user cancel.
        return if (result.b() == Activity.RESULT_OK && result.a() != null) {
            val credential = result.a()?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            if (credential != null) {
                eventReporter.reportDebugResumed()
                // The third Credentials argument is true here and false on the direct read in
                // CredentialRequestListener, which tells callers which of the two paths produced
                // the credential.
                ResultUtils.success(Credentials(credential.getId(), credential.u(), true, credential.S()))
            } else {
                val message = "Error reading account from smart lock: credentials null"
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.ERROR, null, message)
                }
                createErrorResult(message)
            }
        } else {
            val message = "Error reading account from smart lock: user cancelled"
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, message)
            }
            createErrorResult(message)
        }
    }

    /**
     * Save counterpart of readCredentialResolution, with the same checks and the same launch, but
     * every failure maps to false and nothing is read back from the result data.
     */
    private suspend fun saveCredentialResolution(status: Status): Boolean {
        if (!status.u()) {
            return false
        }
        val intentSender = status.k()?.intentSender ?: run {
            val message = "intentSender is missing"
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, message)
            }
            return false
        }
        val caller = activityResultCaller ?: run {
            val message = "activityResultCaller is missing"
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, message)
            }
            return false
        }

        val result = try {
            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).a()
            val intent = Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST, intentSenderRequest)

            val deferredResult = suspendCancellableCoroutine<ActivityResultData> { continuation ->
                val launcher = ActivityResultRegistration.register(caller, IntentSenderContract(intent)) { data ->
                    if (continuation.isActive) {
                        continuation.resume(data)
                    }
                }

                launcher.a(Unit)

                continuation.invokeOnCancellation {
                    launcher.c()
                }
            }
            ActivityResult(deferredResult.resultCode.value, deferredResult.data)
        } catch (e: Exception) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
            }
            eventReporter.reportSmartLockSaveFailed("Sending IntentSender failed", e)
            return false
        }

        return when {
            // Only the result code decides the outcome: RESULT_OK means saved, and any other code
            // is reported as user cancelled.
            result.b() == Activity.RESULT_OK -> {
                eventReporter.reportDebugStopped()
                true
            }
            else -> {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.ERROR, null, "Error saving account to smart lock: user canceled")
                }
                eventReporter.reportSmartLockError("user cancelled")
                false
            }
        }
    }

    /**
     * Calls stopAutoManage and f() on the client, then clears it, so a later attach builds a fresh
     * client.
     */
    private fun disconnectClient(activity: FragmentActivity) {
        apiClient?.stopAutoManage(activity)
        apiClient?.f()
        apiClient = null
    }

    /**
     * Without a prior attachToActivity, or when the client build failed, this returns a failure
     * result instead of throwing.
     */
    override suspend fun requestAccount(): Result<Credentials> {
        apiClient?.let {
            return requestAccountFromSmartLock(it)
        }
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.ERROR, null, "Error request account from smartlock: apiClient is missing")
        }
        return Result.failure(IllegalStateException("apiClient is missing"))
    }

    /**
     * Settles the read promise. When c().Z() holds, a non-null i() becomes success and a null one
     * becomes an error. Otherwise status code 6 sends the status back as a FailureResult for
     * resolution, and any other code becomes an error named by CommonStatusCodes.
     */
    private inner class CredentialRequestListener(private val promise: CompletableDeferred<SmartLockResult<Result<Credentials>>>) : ResultCallback<com.google.android.gms.common.api.Result> {
        override fun onResult(result: com.google.android.gms.common.api.Result) {
            handleReadResult(result as vg.a_2)
        }

        private fun handleReadResult(credentialRequestResult: vg.a_2) {
            if (credentialRequestResult.c().Z()) {
                val credential = credentialRequestResult.i()
                if (credential != null) {
                    eventReporter.reportDebugResumed()
                    promise.complete(SmartLockResult.SuccessResult(
                        ResultUtils.success(
                            Credentials(credential.getId(), credential.u(), false, credential.S())
                        )
                    ))
                } else {
                    val message = "Error reading account from smart lock: credentials null"
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.ERROR, null, message)
                    }
                    // The logged text and the returned error text differ; the result carries
                    // "credentials are missing".
                    promise.complete(SmartLockResult.SuccessResult(createErrorResult("credentials are missing")))
                }
            } else {
                val status: Status = credentialRequestResult.c()

                if (status.r() == 6) {
                    try {
                        promise.complete(SmartLockResult.FailureResult(status))
                    } catch (e: IntentSender.SendIntentException) {
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(LogLevel.ERROR, null, "Error reading account from smart lock", e)
                        }
                        promise.complete(SmartLockResult.SuccessResult(ResultUtils.failure(e)))
                    }
                } else {
                    val message = "Error reading account from smart lock: hasn't google account"
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.ERROR, null, message)
                    }
                    // The error text is the code's name from CommonStatusCodes, not the log
                    // message above, so each unhandled code gets its own error string.
                    val error: String = CommonStatusCodes.getStatusCodeString(status.r())
                    promise.complete(SmartLockResult.SuccessResult(createErrorResult(error)))
                }
            }
        }
    }

    /**
     * Must run before requestAccount or saveAccount. It connects the client, stores the activity
     * as the result caller, and adds a lifecycle observer that disconnects the client on
     * ON_DESTROY.
     */
    override fun attachToActivity(activity: FragmentActivity) {
        connectClient(activity)
        activityResultCaller = activity
        activity.lifecycle.a(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        disconnectClient(activity)
                    }
                }
            }
        )
    }

    /**
     * A missing client is reported through reportSmartLockError and returns false, the same result
     * every other save failure gives.
     */
    override suspend fun saveAccount(credentials: Credentials): Boolean {
        val client = apiClient
        if (client == null) {
            eventReporter.reportSmartLockError("apiClient is null")
            return false
        }
        return saveAccountWithClient(client, credentials)
    }
}
