/*
 * Reports which app the user picked in a system chooser. createChooserPendingIntent builds the
 * broadcast the chooser fires, and createChooserFilter matches that action when the receiver is
 * registered. onReceive reads the chosen component and hands it to the callback. The receiver then
 * unregisters itself, so each registration handles a single choice.
 */
package app.jalnono

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.IntentCompat

import com.lanvivan.common.logger.Logger

class ChooserReceiver(
    private val onAppChosen: (ComponentName?) -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val targetComponentName: ComponentName? =
            intent?.let {
                // Yields null when the intent is null or carries no chosen component; the callback
                // is still invoked with that null.
                IntentCompat.getParcelableExtra(it, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            }
        Logger.debug(TAG) { "user chose $targetComponentName" }

        onAppChosen(targetComponentName)
        // Runs after the callback. If context is null, the receiver stays registered.
        context?.unregisterReceiver(this)
    }

    companion object {
        private const val TAG = "ChooserReceiver"

        // Mutable so that the chooser can fill in the chosen component
        fun createChooserPendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context.applicationContext,
                0,
                Intent(Intent.ACTION_CHOOSER).setPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT
                    .or(PendingIntent.FLAG_MUTABLE)
                    .or(PendingIntent.FLAG_ONE_SHOT)
            )

        fun createChooserFilter(): IntentFilter = IntentFilter(Intent.ACTION_CHOOSER)
    }
}
