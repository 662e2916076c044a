package com.lanvivan.feature.reader2.blocknote.impl

import android.app.Dialog
import android.view.KeyEvent

/**
 * Consumes only back key events, both down and up, and runs the action once per press on the up
 * event; other keys pass through.
 */
internal fun Dialog.setBackKeyAction(action: () -> Unit) {
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) action.invoke()
            true
        } else {
            false
        }
    }
}
