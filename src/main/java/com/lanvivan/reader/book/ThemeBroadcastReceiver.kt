/*
 * Passes the broadcast's theme extra to ReaderConfig defaults; a missing extra gives an empty
 * string.
 */
package com.lanvivan.reader.book

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ThemeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val theme = intent.extras?.getString("theme", "") ?: ""

        ReaderConfig.instance.defaults.accept(theme)
    }
}
