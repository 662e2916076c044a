/*
 * Shared reader helpers: detecting network failures anywhere in a cause chain, building
 * single-thread Rx schedulers, handling dialog back presses, thread checks that only log, mapping
 * font families to typefaces, scoped styled-attribute reads, and pairing a Single's value with one
 * derived from it. The functions keep no shared state.
 */
package app.reader.progress

import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent

import loading2.LoadingException
import androidx.core.content.res.ResourcesCompat

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.FontFamily
import com.lanvivan.core.ui.R as UiResources

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executors

import javax.net.ssl.SSLException

/**
 * Checks the throwable itself first, then recurses into its cause, so an UnknownHostException
 * wrapped in another exception still counts; the walk ends at a null cause.
 */
val Throwable.isNetworkError: Boolean
    get() {
        return when {
            this is LoadingException.NetworkAvailabilityException -> true
            this is ConnectException -> true
            this is SocketTimeoutException -> true
            this is UnknownHostException -> true
            this is SSLException -> true
            cause != null -> cause!!.isNetworkError
            else -> false
        }
    }

/**
 * Each call creates a new one-thread executor, so tasks on the returned scheduler run one at a
 * time.
 */
fun newSingleThreadScheduler(name: String? = null): Scheduler{
    return if (name != null) Schedulers.from(
        Executors.newSingleThreadExecutor(
            NamedThreadFactory(
                name
            )
        )
    )
    else Schedulers.from(Executors.newSingleThreadExecutor())
}

fun Dialog.setBackPressListener(action: () -> Unit) {
    // Consumes every back key event, both down and up, and runs action once per press on key up.
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) action()
            true
        } else {
            false
        }
    }
}

// Logs a failed requirement instead of throwing
fun require(condition: Boolean, message: (() -> String)? = null) {
    // Being declared in this package, unqualified require calls here resolve to this function
    // rather than the standard one; the message lambda runs only on failure.
    if (!condition) {
        val throwable = IllegalStateException("Failed requirement: ${message?.invoke()}")
        Logger.e(Logger.Priority.ERROR, "ReaderApp", null, throwable)
    }
}

/**
 * A thread without a looper has a null myLooper, so it fails this check and passes the worker
 * check.
 */
fun requireMainThread(): Unit = require(Looper.myLooper() == Looper.getMainLooper()) { "Must be executed in main thread" }

fun requireWorkerThread(): Unit = require(Looper.myLooper() != Looper.getMainLooper()) { "Must be executed in worker thread" }

fun FontFamily.getTypeface(context: Context): Typeface? {
    val fontId = when (this) {
        FontFamily.CHARTER -> UiResources.font.charter_family
        FontFamily.NEW_BASKERVILLE -> UiResources.font.new_baskerville_family
        FontFamily.KAZIMIR -> UiResources.font.kazimir_text_family
        FontFamily.PT_SANS -> UiResources.font.pts_family
        // These families have no font resource here, so nothing is loaded and null is returned.
        FontFamily.ROBOTO, FontFamily.BIONIC -> null
    }

    return fontId?.let {
        ResourcesCompat.getFont(context, it)
    }
}

/**
 * The TypedArray is recycled in finally, so it is released even when action throws.
 */
inline fun AttributeSet.withStyledAttributes(context: Context, attrs: IntArray, action: TypedArray.() -> Unit) {
    val array = context.obtainStyledAttributes(this, attrs)

    try {
        action.invoke(array)
    } finally {
        array.recycle()
    }
}

/**
 * Pairs the upstream value with the value produced from it, e.g. 3 and a producer yielding 5 give
 * (3, 5); an error from either side fails the result.
 */
fun <T : Any> Single<T>.zipWithProducer(otherProducer: (T) -> SingleSource<T>): Single<Pair<T, T>> {
    return flatMap {
        Single.just(it).zipWith(otherProducer.invoke(it))
    }
}
