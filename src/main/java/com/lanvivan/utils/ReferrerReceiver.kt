/*
 * Handles a broadcast carrying a referrer string and stores its login part in
 * Preferences.referrerLogin; a missing or empty extra is ignored.
 */
package com.lanvivan.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences

class ReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer")
        Logger.d("ReferrerReceiver", "referrer string = '$referrer'")
        if (referrer.isNullOrEmpty()) {
            return
        }
        try {
            // Splits on colons and takes the second piece: "abc:jo" stores "jo" and "a:b:c" stores
            // "b". For "abc" or "abc:", trailing empties are dropped and one piece is left, so
            // parts[1] throws and only a warning is logged.
            val parts = referrer.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val login = parts[1]
            Logger.d("ReferrerReceiver", "referrer login = `$login`")
            Preferences.referrerLogin = login
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.w("ReferrerReceiver", "unable to parse referrer login")
        }
    }

    companion object
}
