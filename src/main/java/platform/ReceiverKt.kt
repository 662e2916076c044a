package platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.platform.registerReceiverCompat as registerReceiverWithExportFlag

/** The receiver registration of [app.platform] under the name this package's callers import. */
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    exported: Boolean = false,
): Intent? = registerReceiverWithExportFlag(receiver, filter, exported)
