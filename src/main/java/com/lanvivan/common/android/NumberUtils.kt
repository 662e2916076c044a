/*
 * Small Android helpers: finding the activity behind a context, turning intents and bundles into
 * log text, searching cause chains, reading night mode and tablet flags, and round-tripping
 * parcelables through byte arrays. observeNightMode works with UiModeCallbacks: it sends the
 * current night state first, then registers the callbacks so later configuration changes reach the
 * same flow.
 */
package com.lanvivan.common.android

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

fun Context.getActivity(): AppCompatActivity? {
    // Recurses through ContextWrapper base contexts until an AppCompatActivity appears; a context
    // that is neither ends the search with null.
    if(this is AppCompatActivity) {
        return this
    } else if(this is ContextWrapper) {
        return baseContext.getActivity()
    }

    return null
}

fun Intent.extrasToString(): String {
    return bundleToString(extras)
}

/**
 * The intent's own description followed by its extras, for log lines.
 */
fun Intent.toLogString(): String = "$this, extras = ${extrasToString()}"

fun bundleToString(bundle: Bundle?): String {
    if(bundle == null) {
        return "null"
    } else {
        val sb = StringBuilder()
        val keys: Set<String> = bundle.keySet()
        val iterator = keys.iterator()
        while(iterator.hasNext()) {
            val key = iterator.next()
            // Each key yields one "key=value" line, so an empty bundle gives an empty string,
            // while a null bundle gives the text null.
            sb.append("$key=${bundle.get(key)}\n")
        }
        return sb.toString()
    }
}

fun SparseArray<*>.forEachEntry(action: (Int, Any?) -> Unit) {
    (0 until size()).map {
        val key = keyAt(it)
        action(key, get(key))
    }
}

fun Throwable.hasCauseMatching(maxDepth: Int = 5, predicate: (Throwable) -> Boolean): Boolean {
    var seekableThrowable: Throwable? = this

    // Tests this throwable and then its causes, up to maxDepth throwables in all; e.g. maxDepth 5
    // checks at most five, and a chain that ends sooner returns false.
    repeat(maxDepth) {
        if (predicate(seekableThrowable!!)) {
            return true
        } else {
            seekableThrowable = seekableThrowable?.cause
            if (seekableThrowable == null) return false
        }
    }

    return false
}

fun Context.isNightMode(): Boolean {
    val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.is_tablet)
}

fun Parcelable.toByteArray(): ByteArray {
    val parcel = Parcel.obtain()
    this.writeToParcel(parcel, 0)
    val bytes = parcel.marshall()
    parcel.recycle()
    return bytes
}

/**
 * Reads back a parcelable that toByteArray wrote, through the class's CREATOR.
 */
inline fun <reified T : Parcelable> ByteArray.unmarshall(): T {
    val creator = T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>
    val parcel = Parcel.obtain()
    parcel.unmarshall(this, 0, size)
    parcel.setDataPosition(0)
    val value = creator.createFromParcel(parcel)
    parcel.recycle()
    return value as T
}

fun Int.roundToMultiple(multiple: Int): Int {
    // Rounds to the nearest multiple, e.g. 7 with multiple 5 gives (7 + 2) / 5 * 5 = 5, and 8
    // gives 10; multiple must not be zero.
    return ((this + multiple / 2) / multiple) * multiple
}

fun Context.observeNightMode(): Flow<Boolean> {
    return callbackFlow {
        val context = this@observeNightMode.applicationContext

        trySend(context.isNightMode())

        val callbacks = UiModeCallbacks(this)
        context.registerComponentCallbacks(callbacks)
        awaitClose { context.unregisterComponentCallbacks(callbacks) }
    }.distinctUntilChanged()
}
