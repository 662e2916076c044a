/*
 * Stores and reads screen params and a result key under shared constant keys in Intent extras and
 * SavedStateHandle.
 */
package app.ui.params

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle

/**
 * Throws IllegalStateException when no params are stored; callers must cast the returned Any.
 */
fun SavedStateHandle.getParams(): Any = checkNotNull(get(KEY_PARAMS)) { "screen params are required" }

fun Intent.putParams(params: Parcelable): Intent = putExtra(KEY_PARAMS, params)

fun SavedStateHandle.setParams(value: Parcelable) {
    this[KEY_PARAMS] = value
}

/**
 * Falls back to "default_key" when no result key was set.
 */
fun SavedStateHandle.getResultKey(): String = get<String>(KEY_RESULT_KEY) ?: KEY_DEFAULT

const val KEY_PARAMS = "params"
const val KEY_RESULT_KEY = "result_key"
const val KEY_DEFAULT = "default_key"
