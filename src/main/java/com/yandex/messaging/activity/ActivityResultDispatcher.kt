/*
 * Routes each activity result to the callback stored under its request code in a SparseArray, and
 * ignores results for codes with no stored callback.
 */
package com.yandex.messaging.activity

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import javax.inject.Inject

class ActivityResultDispatcher @Inject constructor(private val activity: Activity) : ActivityRequestHandler {
    private val callbacks = SparseArray<ActivityResultCallback>()

    override fun registerRequest(requestCode: MessengerRequestCode) {
        // This clears the code's callback, so a result that arrives before registerCallback runs
        // is silently dropped.
        callbacks.remove(requestCode.value)
    }

    override fun registerCallback(requestCode: MessengerRequestCode, callback: ActivityResultCallback) {
        callbacks.put(requestCode.value, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbacks[requestCode]?.onActivityResult(resultCode, data)
    }
}
