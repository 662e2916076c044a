package devicetype

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.content.res.Configuration.UI_MODE_TYPE_WATCH

import androidx.core.content.ContextCompat

private const val UNKNOWN = "UNKNOWN"

/**
 * Определяет тип устройства по текущему типу UI, полученному из UiModeManager.
 *
 * @return String Идентификатор типа устройства:
 *           - "MOBILE_ANDROID" - обычный режим UI (смартфоны и планшеты).
 *           - "ANDROID_TV" - устройства Android TV.
 *           - "ANDROID_WEAR" - умные часы Android Wear.
 *           - "OTHER" - другие типы устройств Android.
 *           - "UNKNOWN" - если системный сервис недоступен или при его получении возникла ошибка.
 */
fun Context.getDeviceType(): String {
    // Any exception thrown while getting the service or reading the mode also ends in UNKNOWN, so
    // this never throws.
    return runCatching {
        val uiModeManager = ContextCompat.getSystemService(this, UiModeManager::class.java)

        when (uiModeManager?.currentModeType) {
            UI_MODE_TYPE_NORMAL -> "MOBILE_ANDROID"
            UI_MODE_TYPE_TELEVISION -> "ANDROID_TV"
            UI_MODE_TYPE_WATCH -> "ANDROID_WEAR"
            // A null mode type means the service could not be obtained, so it counts as UNKNOWN,
            // not OTHER.
            null -> UNKNOWN
            else -> "OTHER"
        }
    }.getOrElse { UNKNOWN }
}
