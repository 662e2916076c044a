/*
 * Runs WebAuthn sign-in and registration through the platform CredentialManager, in the activity
 * of the last attached fragment. authenticate and register check for API 34 and require a request
 * JSON. They then call get or create, which turn the callback API into a cancellable suspension,
 * and read the response JSON out of the result bundle. runCatching turns every failure, from the
 * version check to a missing response key, into a failed Result. attachFragment must be called
 * before either flow.
 */
package com.yandex.passport.internal.sloth.webauthn

import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.CredentialManager
import android.credentials.CredentialOption
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Written from its caller (the network module, on devices with Google services): WebAuthn through
 * the platform's credential manager (API 34 and later), run in the attached fragment's activity.
 * The request and the answer are the WebAuthn JSON, under the credential manager's public-key keys.
 */
internal class WebAuthnClientImpl(
    flagResolver: ExperimentAwareFlagResolver,
) : WebAuthnClient {

    /**
     * Held weakly, so this client does not keep a fragment alive; once the fragment is collected,
     * the flows fail as if none were attached.
     */
    private var fragment: WeakReference<Fragment>? = null

    /**
     * Replaces any earlier fragment; only the latest one is used.
     */
    override fun attachFragment(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
    }

    /**
     * Uses the same API 34 test that authenticate and register check before calling the credential
     * manager.
     */
    override fun getAvailability(): Result<Boolean> = Result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)

    override suspend fun authenticate(requestJson: String?): Result<String> = runCatching {
        // Below API 34 this throws IllegalStateException, which runCatching returns as a failure,
        // so get never runs there.
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { "WebAuthn needs API 34" }
        get(requireNotNull(requestJson) { "requestJson" }).credential.data.getString(KEY_AUTHENTICATION_RESPONSE_JSON)
            ?: error("no authentication response")
    }

    override suspend fun register(requestJson: String?): Result<String> = runCatching {
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { "WebAuthn needs API 34" }
        // A null requestJson fails with IllegalArgumentException, and a bundle without the
        // registration key fails with IllegalStateException.
        create(requireNotNull(requestJson) { "requestJson" }).data.getString(KEY_REGISTRATION_RESPONSE_JSON)
            ?: error("no registration response")
    }

    /**
     * One bundle shape serves as both the request data and the candidate query data.
     */
    private fun requestData(json: String) = Bundle().apply { putString(KEY_REQUEST_JSON, json) }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private suspend fun get(json: String): GetCredentialResponse {
        // Resolved at call time; a fragment that is gone or not in an activity makes this throw
        // IllegalStateException.
        val activity = checkNotNull(fragment?.get()?.activity) { "no fragment attached" }
        val request = GetCredentialRequest.Builder(Bundle())
            .addCredentialOption(CredentialOption.Builder(TYPE_PUBLIC_KEY_CREDENTIAL, requestData(json), requestData(json)).build())
            .build()
        // Suspends until the callback runs on the main executor; cancelling the coroutine cancels
        // the platform request through the signal.
        return suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            continuation.invokeOnCancellation { signal.cancel() }
            activity.getSystemService(CredentialManager::class.java)!!.getCredential(
                activity, request, signal, activity.mainExecutor,
                object : OutcomeReceiver<GetCredentialResponse, GetCredentialException> {
                    override fun onResult(result: GetCredentialResponse) = continuation.resume(result)
                    // Resumes with the platform's exception, which authenticate's runCatching
                    // returns as a failed Result.
                    override fun onError(error: GetCredentialException) = continuation.resumeWith(Result.failure(error))
                }
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private suspend fun create(json: String): CreateCredentialResponse {
        val activity = checkNotNull(fragment?.get()?.activity) { "no fragment attached" }
        // Registration takes one request rather than a list of options; the same JSON bundle is
        // passed twice.
        val request = CreateCredentialRequest.Builder(TYPE_PUBLIC_KEY_CREDENTIAL, requestData(json), requestData(json)).build()
        return suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            continuation.invokeOnCancellation { signal.cancel() }
            activity.getSystemService(CredentialManager::class.java)!!.createCredential(
                activity, request, signal, activity.mainExecutor,
                object : OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> {
                    override fun onResult(result: CreateCredentialResponse) = continuation.resume(result)
                    override fun onError(error: CreateCredentialException) = continuation.resumeWith(Result.failure(error))
                }
            )
        }
    }

    /**
     * Type and bundle keys of the androidx credentials library's public-key credentials, under
     * which the platform exchanges WebAuthn JSON.
     */
    private companion object {
        const val TYPE_PUBLIC_KEY_CREDENTIAL = "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL"
        const val KEY_REQUEST_JSON = "androidx.credentials.BUNDLE_KEY_REQUEST_JSON"
        const val KEY_AUTHENTICATION_RESPONSE_JSON = "androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON"
        const val KEY_REGISTRATION_RESPONSE_JSON = "androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON"
    }
}
