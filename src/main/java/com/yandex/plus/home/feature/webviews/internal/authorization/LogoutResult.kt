/*
 * Three outcomes a logout can end in: success, cancellation or error.
 */
package com.yandex.plus.home.feature.webviews.internal.authorization

internal enum class LogoutResult {
    SUCCESS,
    CANCEL,
    ERROR,
}
