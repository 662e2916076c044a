/*
 * Shows app-styled toasts for error and info messages and reports them to analytics. Every public
 * entry point resolves its text and funnels into throttleToast. That function drops a repeat of
 * the last message within 300 ms, records the message and time in shared file-level state, and
 * shows the toast on the main thread, posting to it when called from elsewhere. The private
 * showToast builds a custom view whose logo comes from Preferences.keyLogo and logs the text
 * through Analytics. The public showToast overloads also call trackErrorShown, but only when the
 * toast was not throttled.
 */
package app.feedback2

import android.content.Context
import android.view.ContextThemeWrapper
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.error5.WrappedException
import app.json2.Analytics
import app.json2.showToast
import app.network8.NetworkErrorChecker
import bindings.ToastBinding
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.UiResources

/**
 * Handler bound to the main looper; throttleToast posts toast display through it when called off
 * the main thread.
 */
private val mainHandler = Handler(Looper.getMainLooper())
/**
 * The last shown message and its time form shared state, read and written only inside the
 * synchronized throttleToast.
 */
private var lastToastMessage: String = ""
private var lastToastTime: Long = 0

@DrawableRes
private fun getLogoIconRes(): Int {
    // Maps the stored logo key to the toast icon; unknown keys, including DefaultIcon, fall back
    // to the lanvivan_plus launcher icon.
    return when (Preferences.keyLogo) {
        "LanvivanIcon" -> UiResources.drawable.ic_launcher_lanvivan
        "PelevinIcon" -> UiResources.drawable.ic_launcher_pelevin
        "VioletIcon" -> UiResources.drawable.ic_launcher_violet
        "WormIcon" -> UiResources.drawable.ic_launcher_worm
        "LeopardIcon" -> UiResources.drawable.ic_launcher_leopard
        "LanvivanPlusIcon" -> UiResources.drawable.ic_launcher_lanvivan_plus
        "SpartakIcon" -> UiResources.drawable.ic_launcher_spartak
        "DefaultIcon" -> UiResources.drawable.ic_launcher_lanvivan_plus
        "SoftIcon" -> UiResources.drawable.ic_launcher_soft
        else -> UiResources.drawable.ic_launcher_lanvivan_plus
    }
}

private fun Context.createThemedInflater(): LayoutInflater {
    // Inflating through Theme_Lanvivan lets the toast layout resolve its theme attributes whatever
    // theme the passed context carries.
    val themedContext = ContextThemeWrapper(this, UiResources.style.Theme_Lanvivan)
    return LayoutInflater.from(themedContext)
}

private fun Toast.createToastBinding(context: Context, text: String): Toast {
    val inflater = context.createThemedInflater()
    val binding = ToastBinding.inflate(inflater, null, false)
    binding.imageViewLogo.setImageResource(getLogoIconRes())
    binding.textViewMessage.text = text
    // Replaces the toast's default view with the inflated custom layout and returns the same Toast
    // so show can be chained.
    this.view = binding.root
    return this
}

private fun showToast(context: Context, text: String, duration: Int) {
    Toast(context).apply {
        setDuration(duration)
        // Anchored to the bottom edge, offset 100 pixels upward.
        setGravity(Gravity.BOTTOM, 0, 100)
        createToastBinding(context, text).show()
    }
    // Every toast actually displayed is logged here, including short ones that never reach
    // trackErrorShown.
    Analytics.showToast(text)
}

fun Context.showSyncErrorToast(error: WrappedException?) {
    val throwable = error?.throwable
    val title = when {
        (throwable != null && NetworkErrorChecker.isRetryable(throwable)) -> {
            StringResources.string.audio_text_sync_error_no_connection
        }

        else -> {
            StringResources.string.audio_text_sync_error
        }
    }

    // The throwable message, possibly null, becomes devDetails for analytics and does not appear
    // in the toast.
    val message = error?.throwable?.message
    showToast(title, message)
}

/**
 * Show error toast and report it to analytics with [devDetails]
 */
fun Context.showToast(
    @StringRes textRes: Int,
    devDetails: String? = null,
    useApplicationContext: Boolean = false
) {
    showToast(getString(textRes), devDetails, useApplicationContext)
}

/**
 * Show error toast and report it to analytics with [devDetails]
 */
fun Context.showToast(
    errorMessage: String,
    devDetails: String? = null,
    useApplicationContext: Boolean = false,
) {
    // trackErrorShown runs only when throttleToast returns true, so a suppressed duplicate is not
    // reported again.
    if (throttleToast(this, errorMessage, useApplicationContext)) {
        AppAnalytics.instance.trackErrorShown(errorMessage, devDetails, isToast = true)
    }
}

fun Context.showNetworkOrUnexpectedError(throwable: Throwable?) {
    // Retryable network errors show the no-network text; everything else, including null, shows
    // the unexpected-error text, with the message passed as devDetails.
    val text = if (throwable != null && NetworkErrorChecker.isRetryable(throwable)) {
        StringResources.string.text_no_network
    } else {
        StringResources.string.error_unexpected
    }

    showToast(
        text,
        throwable?.message,
    )
}

fun Context.showShortToast(textRes: Int, useApplicationContext: Boolean = false) {
    showShortToast(getString(textRes), useApplicationContext)
}

fun Context.showShortToast(text: String, useApplicationContext: Boolean = false) {
    // Shows without calling trackErrorShown; the throttle result is ignored.
    throttleToast(this, text, useApplicationContext)
}

fun Context.showNoNetworkToast() {
    showToast(StringResources.string.text_no_network)
}

fun Context.showUnexpectedErrorToast(throwable: Throwable?) {
    showToast(
        textRes = StringResources.string.error_unexpected,
        throwable?.message
    )
}

/**
 * The same message is not shown again within 300 ms
 * return [true] if message shown
 * return [false] if throttled
 */
@Synchronized
private fun throttleToast(
    context: Context,
    message: String,
    useApplicationContext: Boolean
): Boolean {
    val curTime = System.currentTimeMillis()
    // The window is measured from the last shown toast, because a throttled call leaves
    // lastToastTime unchanged. The same text at 1000 ms and 1250 ms shows once, and a third call
    // at 1300 ms shows again because 300 is not below 300. A different text always shows.
    return if (message == lastToastMessage && curTime - lastToastTime < 300) {
        Logger.d("Toast", "throttle toast: $message")
        false
    } else {
        lastToastTime = curTime
        lastToastMessage = message

        // Off the main thread the display is posted, so true is returned before the toast appears.
        if (Looper.getMainLooper().isCurrentThread) {
            // Here useApplicationContext only selects the duration: true gives LENGTH_LONG, false
            // gives LENGTH_SHORT.
            showToast(
                context,
                message,
                if (useApplicationContext) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            )
        } else {
            mainHandler.post {
                showToast(
                    context,
                    message,
                    if (useApplicationContext) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                )
            }
        }
        true
    }
}
