/*
 * Lists the three possible outcomes of a logout attempt.
 */
package com.yandex.plus.home.feature.webviews.internalapi.authorization

public enum class LogoutResult {
    SUCCESS, CANCEL, ERROR
}
