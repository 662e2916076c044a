/*
 * Context extension helpers cover several tasks: resource loading that throws instead of returning
 * null, toasts (some shown only up to API 32), reading this app's version, registering receivers
 * behind a Subscription2 that unregisters them, and sending ordered broadcasts. An ordered
 * broadcast's final result can be received as a callback, by suspending or by blocking. The
 * blocking form calls the suspending form, which calls the callback form, which calls
 * sendOrderedBroadcastWithReceiver with a receiver built by createReceiver. The DrawableLoader
 * object re-exposes these helpers as static methods for Java.
 */
package app.imageloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import subscriptions.Subscription2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import androidx.appcompat.content.res.AppCompatResources
import app.imageloader.getDrawable as getDrawableCompat

/**
 * A null from AppCompatResources becomes an IllegalArgumentException whose message names the
 * resource id.
 */
fun Context.getDrawable(drawableResId: Int): Drawable {
    return requireNotNull(AppCompatResources.getDrawable(this, drawableResId)) {
        "Can not create drawable $drawableResId"
    }
}

fun Context.getColorStateList2(@ColorRes id: Int): ColorStateList {
    return AppCompatResources.getColorStateList(this, id)
}

/**
 * A null from create becomes an IllegalArgumentException that names the id, just as getDrawable
 * does.
 */
fun Context.createAnimatedVectorDrawable(id: Int): AnimatedVectorDrawableCompat {
    return requireNotNull(AnimatedVectorDrawableCompat.create(this, id)) {
        "Can not create drawable $id"
    }
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showShortToast(@StringRes msgId: Int) {
    Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show()
}

/**
 * S_V2 is API 32, so on API 33 and above this call shows nothing.
 */
fun Context.showShortToastOnLegacy(@StringRes msgId: Int) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        showShortToast(msgId)
    }
}

fun Context.showLongToast(@StringRes msgId: Int) {
    Toast.makeText(this, msgId, Toast.LENGTH_LONG).show()
}

/**
 * Like showShortToastOnLegacy, but uses the long duration.
 */
fun Context.showLongToastOnLegacy(@StringRes msgId: Int) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        showLongToast(msgId)
    }
}

/**
 * The cast to the non-null type throws if getSystemService returns null.
 */
val Context.inputMethodManager: InputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Null when this app's package info cannot be read.
 */
val Context.versionName: String?
    get() = packageInfoOrNull?.versionName

@Suppress("DEPRECATION")
val Context.longVersionCode: Long?
    get() = packageInfoOrNull?.let { PackageInfoCompat.getLongVersionCode(it) }

/**
 * Looks up this app's own package with no extra flags, using the PackageInfoFlags overload on API
 * 33 and above; NameNotFoundException is turned into null.
 */
private val Context.packageInfoOrNull: PackageInfo?
    get() {
        return try {
            if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

/**
 * Registers a receiver for one action; the android flag chooses between exported and not exported.
 * The callback gets the receiver itself, not the context or intent, and closing the returned
 * subscription unregisters the receiver.
 */
fun Context.registerReceiver(
    action: String, android: Boolean, onReceive: (BroadcastReceiver) -> Unit
): Subscription2 {
    val receiver = createReceiver(onReceive)

    registerReceiverCompat(receiver, IntentFilter(action), android)

    return Subscription2 {
        unregisterReceiver(receiver)
    }
}

/**
 * A null scheduler makes the receiver run on the main thread, and a null permission places no
 * permission requirement on senders.
 */
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver?,
    filter: IntentFilter,
    android: Boolean,
    scheduler: Handler? = null,
    permission: String? = null,
) {
    ContextCompat.registerReceiver(
        this,
        receiver,
        filter,
        permission,
        scheduler,
        if (android) ContextCompat.RECEIVER_EXPORTED else ContextCompat.RECEIVER_NOT_EXPORTED
    )
}

/**
 * Only resultReceiver's receiver is passed as the final receiver, so it runs once, after every
 * ordered receiver, and sees the code, data and extras as they were left at the end.
 */
fun Context.sendBroadcastWithCallback(
    intent: Intent,
    permission: String?,
    scheduler: Handler?,
    initialCode: Int,
    initialData: String?,
    initialExtras: Bundle?,
    resultReceiver: (BroadcastResult) -> Unit
) {
    sendOrderedBroadcastWithReceiver(
        intent,
        permission,
        scheduler,
        initialCode,
        initialData,
        initialExtras,
        createReceiver {
            // Passing false to getResultExtras gives null, instead of an empty bundle, when no
            // extras were set.
            resultReceiver(
                BroadcastResult(resultCode, resultData, getResultExtras(false))
            )
        }
    )
}

/**
 * block runs with the receiver as this so it can read resultCode and resultData; the context and
 * intent are dropped.
 */
private fun createReceiver(block: BroadcastReceiver.() -> Unit): BroadcastReceiver {
    return object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            block(this)
        }
    }
}

/**
 * Blocks the calling thread until the result receiver has run on the scheduler's looper, or on the
 * main looper when scheduler is null.
 */
fun Context.sendBroadcastBlocking(
    intent: Intent,
    permission: String? = null,
    scheduler: Handler? = null,
    initialCode: Int,
    initialData: String? = null,
    initialExtras: Bundle? = null,
): BroadcastResult {
    // A null scheduler means the result is delivered on the main thread, so the main looper is the
    // one to compare against.
    val currentScheduler = scheduler?.looper ?: Looper.getMainLooper()

    // If the caller is on the looper that must deliver the result, runBlocking would hold that
    // thread and the result could never arrive. For example, a main-thread call with no scheduler
    // throws here.
    if (currentScheduler == Looper.myLooper()) {
        // Deadlock
        throw IllegalArgumentException("Sending and receiving on the same thread cause a deadlock")
    }

    return runBlocking {
        sendBroadcastAwait(
            intent,
            permission,
            scheduler,
            initialCode,
            initialData,
            initialExtras
        )
    }
}

/**
 * Suspends until the result receiver completes the deferred; cancelling the caller ends only the
 * wait, while the broadcast and its result receiver still run.
 */
suspend fun Context.sendBroadcastAwait(
    intent: Intent,
    permission: String?,
    scheduler: Handler?,
    initialCode: Int,
    initialData: String?,
    initialExtras: Bundle?,
): BroadcastResult {
    val deferred = CompletableDeferred<BroadcastResult>()
    sendBroadcastWithCallback(
        intent,
        permission,
        scheduler,
        initialCode,
        initialData,
        initialExtras
    ) {
        deferred.complete(it)
    }
    return deferred.await()
}

/**
 * Passes its arguments through to sendOrderedBroadcast in that method's order; a null receiver
 * means no final result callback is made.
 */
fun Context.sendOrderedBroadcastWithReceiver(
    intent: Intent,
    permission: String?,
    scheduler: Handler?,
    initialCode: Int,
    initialData: String?,
    initialExtras: Bundle?,
    receiver: BroadcastReceiver?
) {
    sendOrderedBroadcast(
        intent,
        permission,
        receiver,
        scheduler,
        initialCode,
        initialData,
        initialExtras
    )
}

/**
 * The context helpers above under the names their callers use (`DrawableLoader.getDrawable(context, id)`).
 */
object DrawableLoader {
    @JvmStatic fun getDrawable(context: Context, drawableResId: Int): Drawable = context.getDrawableCompat(drawableResId)
    @JvmStatic fun load(context: Context, drawableResId: Int): Drawable = context.getDrawableCompat(drawableResId)
    @JvmStatic fun loadDrawable(context: Context, drawableResId: Int): Drawable = context.getDrawableCompat(drawableResId)
    @JvmStatic fun getColorStateList(context: Context, @ColorRes id: Int): ColorStateList = context.getColorStateList2(id)
    @JvmStatic fun getAnimatedDrawable(context: Context, id: Int): AnimatedVectorDrawableCompat =
        context.createAnimatedVectorDrawable(id)
    @JvmStatic fun showToast(context: Context, msg: String) = context.showToast(msg)
    @JvmStatic fun showToast(context: Context, @StringRes msgId: Int) = context.showShortToast(msgId)
    @JvmStatic fun showMessage(context: Context, @StringRes msgId: Int) = context.showShortToast(msgId)
    /**
     * This name shows the long toast, while showToast and showMessage show the short one.
     */
    @JvmStatic fun showError(context: Context, @StringRes msgId: Int) = context.showLongToast(msgId)
    @JvmStatic fun showShortToastOnLegacy(context: Context, @StringRes msgId: Int) = context.showShortToastOnLegacy(msgId)
    @JvmStatic fun preloadDrawable(context: Context, @StringRes msgId: Int) = context.showShortToastOnLegacy(msgId)
    @JvmStatic fun inputMethodManager(context: Context): InputMethodManager = context.inputMethodManager
    @JvmStatic fun getVersionCode(context: Context): Long? = context.longVersionCode
}
