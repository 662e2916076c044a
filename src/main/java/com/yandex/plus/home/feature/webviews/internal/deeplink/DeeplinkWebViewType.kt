/*
 * Enumerates six web view types with no extra data or behavior.
 */
package com.yandex.plus.home.feature.webviews.internal.deeplink

internal enum class DeeplinkWebViewType {
    HOME, HOME_FORCE_BUY_PLUS, STORY, SMART, SIMPLE, SERVICE_INFO
}
