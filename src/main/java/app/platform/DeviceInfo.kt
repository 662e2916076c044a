/*
 * Reads device identifiers and the app language, and decides from Build fields or a simulation
 * preference whether the device counts as an Onyx e-ink device. The Android ID and SIM operator
 * name are kept in file-level caches after a read. The DeviceInfo object exposes the Onyx checks
 * to Java callers under several names.
 */
package app.platform

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import app.language.AppLanguageProvider
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.CommonPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale

/**
 * An empty value is never returned from either cache, so an empty read is repeated on the next
 * call.
 */
private var simOperatorNameCache: String? = null
private var androidIdCache: String? = null

/**
 * The !! throws when the ID is null. That exception, like any other from the client, is logged as
 * a warning and yields an empty string.
 */
fun getAdvertisingId(context: Context): String {
    return try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id!!
    } catch (e: Exception) {
        Logger.warning("Lanvivan", "Could not get AAID: $e")
        ""
    }
}

fun Context.getLanguageCode(): String {
    return AppLanguageProvider(this).currentAppLanguage().code
}

fun Context.getLocale(): Locale {
    return Locale(getLanguageCode())
}

fun getAndroidId(context: Context): String {
    androidIdCache?.takeIf { it.isNotEmpty() }?.let { return it }
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty().also {
        androidIdCache = it
    }
}

fun getSimOperatorName2(context: Context): String? {
    simOperatorNameCache?.takeIf { it.isNotEmpty() }?.let { return it }
    return NotificationHelper.getTelephonyManager(context).simOperatorName.also {
        simOperatorNameCache = it
    }
}

/**
 * True on a matching device, or anywhere when the simulateOnyx preference is set.
 */
val isOnyxDevice
    get() = isQualcommLegacyDevice || CommonPreferences.simulateOnyx

val isOnyxElegy
    get() = Build.MANUFACTURER == "ONYX" && Build.MODEL == "ELEGY"

/**
 * Every ONYX-branded device matches, while QUALCOMM devices match only for the listed models. So
 * an ONYX ELEGY counts for both isOnyxElegy and isOnyxDevice.
 */
val isQualcommLegacyDevice
    get() = when (Build.MANUFACTURER) {
        "ONYX" -> true
        "QUALCOMM" -> when (Build.MODEL) {
            "Go103", "Go6", "GoColor7", "MC_Note4", "Note5", "NoteAir2", "NoteAir2P", "NoteAir3", "NoteAir3C", "NoteAir4C",
            "NovaAirC", "Poke5", "NoteX3Pro", "TabUltra", "TabUltraC", "TabUltraCPro", "TabX" -> true
            else -> false
        }
        else -> false
    }

fun Vibrator.vibrateOneShot(milliseconds: Long, amplitude: Int) {
    vibrate(VibrationEffect.createOneShot(milliseconds, amplitude))
}

/**
 * The device checks above under the names their callers use.
 */
object DeviceInfo {
    @get:JvmName("onyxDevice")
    val isOnyxDevice: Boolean get() = app.platform.isOnyxDevice

    @JvmStatic
    fun isOnyxDevice(): Boolean = app.platform.isOnyxDevice

    @JvmStatic
    fun isOnyx(): Boolean = app.platform.isOnyxDevice

    @JvmStatic
    fun isOnyxElegy(): Boolean = app.platform.isOnyxElegy

    /** E-ink screens redraw slowly, so animated effects are skipped there. */
    @JvmStatic
    fun shouldSkipEffects(): Boolean = app.platform.isOnyxDevice

    /** View foregrounds are drawn from API 23 on. */
    @JvmStatic
    fun supportsForeground(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
