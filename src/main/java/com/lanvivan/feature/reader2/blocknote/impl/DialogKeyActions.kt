package com.lanvivan.feature.reader2.blocknote.impl

import android.app.Dialog
import android.view.KeyEvent

/**
 * Consumes only back key events, both down and up, so the action can run twice per press; other
 * keys pass through.
 */
internal fun Dialog.setBackKeyAction(action: () -> Unit) {
    setOnKeyListener { _, keyCode, _ ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            action.invoke()
            true
        } else {
            false
        }
    }
}
