/*
 * Enumerates five action kinds; being internal, only this module can name them.
 */
package com.yandex.payment.sdk.flex.api.models

internal enum class FlexAction {
    OPEN_WEB,
    SHOW_NATIVE_SCREEN,
    SEND_EXTERNAL_EVENT,
    SEND_ANALYTICS_EVENT,
    DELAY
}
