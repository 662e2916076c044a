package com.lanvivan.common.android

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

/**
 * The activity this context belongs to, found by unwrapping context wrappers; null when the
 * context is not inside one (an application or service context).
 */
fun Context.findActivity(): AppCompatActivity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is AppCompatActivity) return current
        current = current.baseContext
    }
    return null
}

/**
 * The lifecycle owner (an activity) this context belongs to, found by unwrapping context
 * wrappers; null when there is none.
 */
fun Context.findLifecycleOwner(): LifecycleOwner? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is LifecycleOwner) return current
        current = current.baseContext
    }
    return null
}
