/*
 * Standalone helpers for popup placement, palette colour choice, debug-log sharing, process
 * naming, WebView version lookup, file-name cleanup, network policy checks and error mapping. They
 * share no state beyond the Logger tag. getWebViewVersion chains its two private lookups, and
 * toAppError tests its conditions in a fixed priority order.
 */
package com.lanvivan.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.palette.graphics.Palette
import app.device.DeviceState
import app.downloader.task.DownloadTask
import app.error3.AppException
import app.network.NetworkErrorChecker
import app.network.NetworkUtils
import app.platform.DeviceInfo
import com.lanvivan.R
import com.lanvivan.common.logger.Logger
import java.io.File
import java.net.SocketTimeoutException
import java.util.TreeMap
import java.util.regex.Pattern
import retrofit2.HttpException

private const val TAG = "Utils"

fun createAnchoredPopupMenu(context: Context, anchor: View): PopupMenu {
    // END gravity applies only when DeviceInfo.isOnyxDevice() returns true.
    val gravity = if (DeviceInfo.isOnyxDevice()) Gravity.END else Gravity.NO_GRAVITY
    return PopupMenu(context, anchor, gravity)
}

// Picks the median (by colour value) of the sufficiently opaque swatches
fun getDominantColor(palette: Palette?, defaultColor: Int): Int {
    return palette?.run {
        // Keys are the packed ARGB Ints in signed ascending order, and swatches with alpha of 120
        // or less (out of 255) are skipped. A repeated colour keeps the later swatch index, and a
        // null palette or an empty map yields defaultColor.
        val colorPosition = TreeMap<Int, Int>().apply {
            swatches.withIndex().forEach { (index, swatch) ->
                if (Color.alpha(swatch.rgb) > 120) {
                    put(swatch.rgb, index)
                }
            }
        }
        var counter = 0
        colorPosition.keys.forEach {
            // Returns the key at position size / 2: with 5 kept colours that is the third (counter
            // 2), and with 4 it is also the third.
            if (counter == colorPosition.size / 2) {
                return swatches[colorPosition[it]!!].rgb
            }
            counter++
        }
        defaultColor
    } ?: defaultColor
}

fun getDebugLogUri(context: Context, errorCallback: (() -> Unit)? = null): Uri? {
    // getUriForFile throws IllegalArgumentException unless the provider named by the authority
    // resource is configured to cover this logs path.
    val debugFile = File(context.filesDir, "logs/debug.log")

    return if (debugFile.exists()) {
        FileProvider.getUriForFile(
            context,
            context.getString(R.string.file_provider_authority),
            debugFile
        )
    } else {
        Logger.e(tag = TAG, message = "Log file debug.log not found.")
        errorCallback?.invoke()

        null
    }
}

val currentProcessName: String
    get() = Application.getProcessName() ?: ""

/**
 * For example, ru.plus.lanvivan:sync gives sync, while the bare main process name, or a null name
 * turned into an empty string, gives main.
 */
val processSuffix: String
    get() = currentProcessName
        .removePrefix("ru.plus.lanvivan")
        .removePrefix(":")
        .ifEmpty { "main" }

fun getWebViewVersion(context: Context): String {
    return context.getWebViewVersionFromUserAgent() ?: context.getWebViewVersionFromPackageManager() ?: "undefined"
}

private fun Context.getWebViewVersionFromPackageManager(): String? {
    return try {
        packageManager.getPackageInfo("com.google.android.webview", 0).versionName
    } catch (throwable: PackageManager.NameNotFoundException) {
        Logger.e(
            tag = TAG,
            message = "getWebViewVersionFromPackageManager(): could not find com.google.android.webview",
            throwable = throwable
        )
        null
    }
}

private fun Context.getWebViewVersionFromUserAgent(): String? {
    val userAgent = try {
        WebSettings.getDefaultUserAgent(this)
    } catch (throwable: Exception) {
        Logger.e(
            tag = TAG,
            message = "getWebViewVersionFromUserAgent()",
            throwable = throwable
        )
        null
    }

    val version = userAgent?.let {
        // Captures the digits and dots after Chrome/, so a user agent containing Chrome/1.2.3
        // yields 1.2.3. With no match the result is null and the user agent is logged as a
        // warning.
        val googleVersionInUAPatter = Pattern.compile("Chrome/([.0-9]*)")
        val googleVersionInUAMatcher = googleVersionInUAPatter.matcher(it)

        val version = if (googleVersionInUAMatcher.find()) {
            googleVersionInUAMatcher.group(1)
        } else {
            null
        }

        version.logNullableWebViewUserAgent(it)
        version
    }

    return version
}

private fun String?.logNullableWebViewUserAgent(value: String?) {
    if (this == null) {
        Logger.w(
            tag = TAG,
            message = "logNullableState(): webViewUserAgent = $value"
        )
    }
}

/**
 * Clear any characters that would break a filename
 * by replacing with underscore
 */
fun String.sanitizeFileName(): String {
    // Each run of characters outside Basic Latin and punctuation becomes one underscore, and then
    // each whitespace and slash is replaced on its own. For example, "my book/ч1.txt" becomes "my
    // book/_1.txt", then "my_book/_1.txt", then "my_book__1.txt".
    return this
        .replace("[^\\p{InBasic_Latin}\\p{Punct}]+".toRegex(), "_")
        .replace("\\s".toRegex(), "_")
        .replace("/", "_")
}

fun Context.throwIfNoInternet(options: DownloadTask.Options) {
    // Throws only when a network is up, cellular is disallowed and Wi-Fi is absent. With no
    // network at all, or with cellular allowed, it returns without throwing.
    if (NetworkUtils.isNetworkAvailable(this) && options.useCellular.not() && DeviceState.isWifiAvailable(this).not()) {
        throw AppException.NetworkPolicyException(
            useCellular = options.useCellular,
            isWifiAvailable = DeviceState.isWifiAvailable(this@throwIfNoInternet),
            isCellularAvailable = DeviceState.isCellularAvailable(this@throwIfNoInternet)
        )
    }
}

fun toAppError(context: Context, throwable: Throwable): Throwable? {
    // Order matters: a timeout is checked first, then a network error or an offline device, so a
    // 404 seen while offline becomes NetworkAvailabilityException. Otherwise 404 maps to not
    // found, 410 to expired, 500 and above to server error, and anything else, such as HTTP 400,
    // to null.
    return when {
        throwable is SocketTimeoutException -> AppException.SocketTimeoutException(throwable)
        NetworkErrorChecker.isNetworkError(throwable) || !NetworkUtils.isNetworkAvailable(context) ->
            AppException.NetworkAvailabilityException(throwable)
        throwable.isNotFound() -> AppException.EntityNotFoundException(throwable)
        throwable.isGone() -> AppException.EntityExpiredException(throwable)
        throwable is HttpException && throwable.isServerError() -> AppException.InternalServerErrorException(throwable)
        else -> null
    }
}

private fun Throwable.isNotFound() = this is HttpException && code() == 404

private fun Throwable.isGone() = this is HttpException && code() == 410

private fun HttpException.isServerError() = code() >= 500
