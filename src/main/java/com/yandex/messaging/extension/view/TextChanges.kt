/*
 * Turns a TextView's edits into a cold flow: each collector adds its own watcher, which sends the
 * text after every change until collection ends.
 */
package com.yandex.messaging.extension.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The view's text after each change, while collected. */
fun TextView.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend does not suspend, so the watcher returns at once without waiting for the
            // collector.
            trySend(s)
        }
        override fun afterTextChanged(s: Editable?) = Unit
    }
    addTextChangedListener(watcher)
    // Keeps the flow open until the collector cancels, then detaches the watcher so the view stops
    // calling it.
    awaitClose { removeTextChangedListener(watcher) }
}
