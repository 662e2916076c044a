/*
 * Keeps the activity window's FLAG_SECURE bit in step with the EditText's transformation method,
 * rechecking it on every global layout pass. The listener is attached on ON_CREATE and removed on
 * ON_DESTROY, which also clears the bit.
 */
package com.yandex.passport.internal.ui.util

import android.app.Activity
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Install it to a single EditText to disable screenshots of its activity
 * while that EditText shows its text without a transformation.
 */
class ScreenshotDisabler(private val editText: EditText) : LifecycleObserver {

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        applySecureFlag()
    }

    private fun applySecureFlag() {
        // The mask limits setFlags to FLAG_SECURE alone, so a null transformation sets it and any
        // other value clears it.
        val flags = if (editText.transformationMethod == null) WindowManager.LayoutParams.FLAG_SECURE else 0
        getActivityWindow()?.setFlags(flags, WindowManager.LayoutParams.FLAG_SECURE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        editText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        editText.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
        getActivityWindow()?.setFlags(0, WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun getActivityWindow(): Window? {
        // A context that is not itself an Activity gives null, so the flag changes are skipped.
        val activity = editText.context as? Activity
        return activity?.window
    }
}
