/*
 * Looks up the main looper's thread once, when the file's values initialize, and returns that
 * cached thread.
 */
package app.android

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())
/**
 * If no main looper exists, this throws IllegalStateException with the given message.
 */
private val mainLooper = checkNotNull(Looper.getMainLooper()) { "No main looper" }
private val mainThread = mainLooper.thread

fun getMainThread(): Thread = mainThread
