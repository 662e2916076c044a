/*
 * Registers an activity-result contract and callback. The registry is picked from the caller's
 * type, and each registration gets a fresh random key.
 */
package app.activityresult

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

fun <I, O> ActivityResultCaller.register(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>,
): ActivityResultLauncher<I> {
    return when (this) {
        is ComponentActivity -> activityResultRegistry.register(
            randomString(),
            contract,
            callback
        )

        is Fragment -> activity?.activityResultRegistry?.register(
            randomString(),
            contract,
            callback
        ) ?: registerForActivityResult(contract, callback)

        else -> registerForActivityResult(contract, callback)
    }
}
