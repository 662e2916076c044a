/*
 * Starts a camera card-scanning activity through the Activity Result API and turns its result into
 * calls on one CardScanListener. setCallback stores the listener, checks for Google Play services
 * and launches CardScannerActivity with the theme extra. The registered launcher sends each
 * ActivityResult to handleResult, which clears the stored listener before deliverResult maps the
 * result code and extras to onSuccess, onCancel or onError. pendingCallback also serves as the
 * busy flag, so only one scan can run at a time. The launcher is registered in the constructor, so
 * the object must be created before its caller reaches the STARTED state.
 */
package com.yandex.payment.sdk.cardscanner

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import activityresult.IntentPassthroughContract
import app.payment.scan.CardScanListener
import app.payment.scan.CardScannerController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.yandex.payment.sdk.core.camerascanner.CardScanData
import com.yandex.payment.sdk.core.camerascanner.CardScannerError

class CardScannerLauncher(
    private val activity: ComponentActivity,
    private val themeResId: Int,
    resultCaller: ActivityResultCaller,
) : CardScannerController {

    /**
     * Uses the fragment as the result caller; requireActivity throws if the fragment is not
     * attached to an activity yet.
     */
    constructor(fragment: Fragment, themeResId: Int) : this(
        activity = fragment.requireActivity(),
        themeResId = themeResId,
        resultCaller = fragment,
    )

    /**
     * Non-null while a scan is in flight.
     */
    private var pendingCallback: CardScanListener? = null

    private val resultLauncher = resultCaller.registerForActivityResult(
        IntentPassthroughContract(),
    ) { result ->
        handleResult(result)
    }

    override fun setCallback(callback: CardScanListener) {
        // A second request during a scan fails only the new listener and leaves the running scan's
        // listener in place.
        if (pendingCallback != null) {
            callback.onError(CardScannerError.Unknown)
            return
        }
        if (!isAvailable()) {
            callback.onError(CardScannerError.NoMlServices)
            return
        }

        // Stored before launch so the result callback can find it.
        pendingCallback = callback
        resultLauncher.launch(
            Intent(activity, CardScannerActivity::class.java)
                .putExtra("THEME_RES_ID", themeResId)
        )
    }

    override fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS

    private fun handleResult(result: ActivityResult) {
        // A result that arrives with no stored listener is dropped; clearing the field before
        // delivery lets the listener start a new scan from inside its own callback.
        val callback = pendingCallback ?: return
        pendingCallback = null
        deliverResult(callback, result.resultCode, result.data)
    }

    private fun deliverResult(
        callback: CardScanListener,
        resultCode: Int,
        data: Intent?,
    ) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val result = data?.getParcelableExtra<CardScanData>("CARD_DATA")
                // RESULT_OK without a CARD_DATA extra is reported as Unknown.
                if (result != null) {
                    callback.onSuccess(result)
                } else {
                    callback.onError(CardScannerError.Unknown)
                }
            }
            Activity.RESULT_CANCELED -> callback.onCancel()
            // error result reported by the scanner activity
            2 -> {
                val error = data?.getParcelableExtra<CardScannerError>(
                    "ERROR_TYPE"
                )
                if (error != null) {
                    callback.onError(error)
                } else {
                    callback.onError(CardScannerError.Unknown)
                }
            }
            else -> callback.onError(CardScannerError.Unknown)
        }
    }
}
