package app.platform

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Compat helper for [Context.registerReceiver].
 *
 * For < 33 (below Build.VERSION_CODES.TIRAMISU) existing approach called.
 * For >= 33 (Build.VERSION_CODES.TIRAMISU) exported argument should be explicitly set.
 *
 * @param [receiver] The BroadcastReceiver to handle the broadcast.
 * @param [filter] Selects the Intent broadcasts to be received.
 * @param [exported] Is broadcast receiver is exposed to receive messages from sources outside its
 * own application. Default value `false`.
 *
 * @return The first sticky intent found that matches `filter`,
 * or null if there are none.
 *
 * @see [Context.registerReceiver] for more info about parameters.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    exported: Boolean = false,
): Intent? {
    // From API 33, receivers for non-system broadcasts must state whether they are exported. The
    // default false keeps other apps from sending to this one.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(
            receiver,
            filter,
            if (exported) ContextCompat.RECEIVER_EXPORTED else ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    } else {
        // Older versions have no export flag, and these receivers behave as exported.
        registerReceiver(receiver, filter)
    }
}
