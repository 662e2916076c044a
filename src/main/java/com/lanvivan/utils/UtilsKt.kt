/*
 * Shared Android helpers that pick UI and process details, find the WebView version, clean strings
 * and turn network failures into NetworkError values. Each log call checks Logger.minPriority
 * first, so no message is built below that threshold. WebView version lookup tries the default
 * user agent, then the installed WebView package, then falls back to "undefined". The network
 * helpers read live connectivity through ConnectivityChecker and NetworkStatus, so results depend
 * on the device state at call time.
 */
package com.lanvivan.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Process
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.palette.graphics.Palette
import com.lanvivan.common.logger.Logger
import errors.NetworkError
import net.ConnectivityChecker
import net.NetworkExceptions
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.net.SocketTimeoutException
import java.util.regex.Pattern
import theme.prefersEndGravity
import retrofit2.HttpException
import download.DownloadRequest
import network.NetworkStatus

/**
 * Returned by getMyProcessNameShort when the process name has no suffix after the package prefix.
 */
const val MAIN_PROCESS = "main"

private const val TAG = "Utils"

fun getAdaptedPopupMenu(context: Context, anchor: View): PopupMenu {
    val gravity = if (prefersEndGravity()) Gravity.END else Gravity.NO_GRAVITY
    return PopupMenu(context, anchor, gravity)
}

// Picks the swatch in the middle of the sufficiently opaque swatches, sorted by color value
fun Palette?.getColorOrDefault(defaultColor: Int): Int {
    if (this == null) {
        return defaultColor
    }

    // Keys are e() values and values are swatch indices; a repeated e() value keeps the last
    // index. Only swatches whose f() alpha exceeds 120 of 255 are kept.
    val sortedColorMap = sortedMapOf<Int, Int>()
    swatches.forEachIndexed { index, element ->
        if (Color.alpha(element.f()) > 120) sortedColorMap[element.e()] = index
    }

    // The key at position size/2 is chosen, so 4 keys pick the third and 3 keys pick the second;
    // an empty map never enters the branch and the default is returned.
    sortedColorMap.keys.forEachIndexed { index, key ->
        if (index == sortedColorMap.size / 2) {
            return swatches[sortedColorMap[key]!!].e()
        }
    }
    return defaultColor
}

/**
 * Creates Uri with access to logger file debug.log
 *
 * @return file uri if not error occur, else null
 */
fun getLogUri(context: Context, onError: (() -> Unit)? = null): Uri? {
    val path = context.filesDir.resolve("logs/debug.log")

    return if (path.exists()) {
        // The authority string must match the FileProvider declared for this path, or
        // getUriForFile throws instead of reaching onError.
        FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), path)
    } else {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "Log file debug.log not found.", null)
        }
        // onError runs only when the file is missing, not when getUriForFile fails.
        onError?.invoke()

        null
    }
}

fun getMyProcessName(): String {
    return if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName().orEmpty()
    } else {
        // On older APIs the name comes from /proc cmdline; bytes at or below zero (NUL separators
        // and non-ASCII bytes) are dropped, and any failure yields an empty string.
        runCatching {
            BufferedInputStream(FileInputStream("/proc/${Process.myPid()}/cmdline")).use { it.readBytes() }
                .filter { it > 0}
                .toByteArray()
                .inputStream()
                .reader(Charsets.ISO_8859_1)
                .use { it.readText() }
        }
            .getOrElse { "" }
    }
}

fun getMyProcessNameShort(): String {
    val processNameLong = getMyProcessName()
    // For example ":push" after the prefix becomes "push", while an empty result, including a
    // failed lookup, maps to MAIN_PROCESS.
    val processName = processNameLong.removePrefix("ru.plus.lanvivan")
    if (processName.removePrefix(":").isEmpty()) {
        return MAIN_PROCESS
    }
    return processName.removePrefix(":")
}

// returns a Map of query parameters for current Uri instance
fun Uri.getQueryParameters(): Map<String, String> {
    // getQueryParameter gives the first value for a repeated name; a null value is stored as an
    // empty string.
    return queryParameterNames.map { it to (getQueryParameter(it) ?: "") }.toMap()
}

private const val UNDEFINED_WEBVIEW_VERSION = "undefined"

fun getWebViewVersion(context: Context): String =
    getWebViewVersionFromUserAgent(context)
        ?: getWebViewVersionFromPackageManager(context)
        ?: UNDEFINED_WEBVIEW_VERSION

private fun getWebViewVersionFromPackageManager(context: Context): String? {
    return try {
        val pi = context.packageManager.getPackageInfo("com.google.android.webview", 0)
        // versionName may be null, which lets getWebViewVersion fall through to "undefined".
        pi.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "getWebViewVersionFromPackageManager(): could not find ${"com.google.android.webview"}", e)
        }
        null
    }
}

private fun getWebViewVersionFromUserAgent(context: Context): String? {
    var webViewVersion: String? = null
    val userAgent = try {
        WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "getWebViewVersionFromUserAgent()", e)
        }
        null
    }
    userAgent?.let { referer ->
        val regex = Pattern.compile("Chrome/([.0-9]*)")
        val matcher = regex.matcher(referer)

        if (matcher.find()) {
            webViewVersion = matcher.group(1)
        }

        // Logs a warning with the whole user agent only when no version was found.
        logNullableState(webViewVersion, referer)
    }
    return webViewVersion
}

private fun is404Error(throwable: Throwable) =
    throwable is HttpException && throwable.code() == 404

private fun is410Error(throwable: Throwable) =
    throwable is HttpException && throwable.code() == 410

private fun isInternalServerError(exception: HttpException): Boolean {
    // Treats every code from 500 upward as a server error.
    return exception.code() >= 500
}

private fun logNullableState(version: String?, webViewUserAgent: String) {
    if (version == null) {
        val priority = Logger.Priority.WARNING
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "logNullableState(): webViewUserAgent = $webViewUserAgent", null)
        }
    }
}

fun String.replaceUnknownSymbols(): String {
    val unknownCharactersReplacement = "_"
    // Runs of non-ASCII characters collapse to one "_", while each whitespace and each slash is
    // replaced separately, so "a b/ü" becomes "a_b__".
    return replace(Regex("[^\\p{InBasic_Latin}\\p{Punct}]+"), unknownCharactersReplacement)
        .replace(Regex("""\s"""), unknownCharactersReplacement)
        .replace("/", unknownCharactersReplacement)
}

/**
 * Throws when the device is online, the options don't allow the current kind of network
 * and the current network is not unmetered.
 */
fun Context.throwIfNetworkIsNotAppropriateFor(options: DownloadRequest.Options) {
    // When offline nothing is thrown, so the metered check applies only to a live connection.
    if (ConnectivityChecker.isOnline(this)) {
        val meteredNotAllowed = !options.isMeteredAllowed()
        if (meteredNotAllowed && !NetworkStatus.isUnmetered(this)) {
            // isUnmetered is queried again here, so the reported state could differ from the
            // checked one if the network changes in between.
            throw NetworkError.InappropriateNetwork(
                options.isMeteredAllowed(),
                NetworkStatus.isUnmetered(this),
                NetworkStatus.connectionType(this))
        }
    }
}

fun tryMapToNetworkError(context: Context, throwable: Throwable): Throwable? {
    // Order decides overlaps: a timeout wins over a connection error, and any failure while
    // offline becomes NoConnection before HTTP codes are checked; other errors such as 400 return
    // null.
    return when {
        throwable is SocketTimeoutException ->
            NetworkError.Timeout(throwable)
        NetworkExceptions.isConnectionError(throwable) || !ConnectivityChecker.isOnline(context) ->
            NetworkError.NoConnection(throwable)
        is404Error(throwable) ->
            NetworkError.NotFound(throwable)
        is410Error(throwable) ->
            NetworkError.Gone(throwable)
        throwable is HttpException && isInternalServerError(throwable) ->
            NetworkError.ServerError(throwable)
        else -> null
    }
}
