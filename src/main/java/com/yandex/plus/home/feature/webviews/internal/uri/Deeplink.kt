package com.yandex.plus.home.feature.webviews.internal.uri

import android.net.Uri

/**
 * Parsed deeplink targets. Nullable flags in Smart and Simple mean the link did not set them, so
 * callers choose the defaults.
 */
internal sealed class Deeplink {

    /**
     * Открывает указанный [url] в модальной WebView (в соответствии с настройками [webViewFormat] и [modalHeightType]).
     */
    data class Smart(
        val url: Uri,
        val webViewFormat: WebViewFormat?,
        val modalHeightType: ModalHeightType?,
        val modalHeightValue: Int?,
        val screenId: String?,
        val shadowAlpha: Int?,
        val disableClose: Boolean?,
        val showToolbar: Boolean?,
        val showDash: Boolean?,
        val showCross: Boolean?,
        val showArrow: Boolean?,
        val message: String?
    ) : Deeplink()

    /**
     * CARD and FULL are the two presentation modes for Smart and Simple WebViews.
     */
    enum class WebViewFormat {
        CARD,
        FULL
    }

    /**
     * Selects how modalHeightValue in Smart is read, as a percentage or as a fixed height. It is
     * null when no height is given.
     */
    enum class ModalHeightType {
        PERCENT,
        FIXED
    }

    /**
     * Открывает указанный [url] в простой WebView (не модальной).
     * Если [shouldOpenInBrowser], открывает [url] в системном браузере.
     * @param needAuth Требуется ли аутентификация пользователя.
     */
    data class Simple(
        val url: Uri,
        val shouldOpenInBrowser: Boolean,
        val webViewFormat: WebViewFormat?,
        val showToolbar: Boolean?,
        val showDash: Boolean?,
        val showCross: Boolean?,
        val showArrow: Boolean?,
        val needAuth: Boolean?
    ) : Deeplink()

    /**
     * Открывает указанный [deeplinkUri] в системном обработчике.
     */
    data class System(
        val deeplinkUri: Uri
    ) : Deeplink()

    /**
     * Обрабатывает переход на 'mailto:' схему.
     */
    data class MailTo(
        val url: Uri
    ) : Deeplink()

    /**
     * Переход в домашний экран.
     */
    data class Home(
        val url: Uri,
        val isForceBuyPlus: Boolean,
        val message: String?,
    ) : Deeplink()

    /**
     * Открывает указанный [url] как историю.
     */
    data class Story(
        val url: Uri,
        val screenId: String?,
        val message: String?
    ) : Deeplink()

    /**
     * Открывает DebugPanel.
     */
    data object DebugPanel : Deeplink()
}
