/*
 * Lists the three possible outcomes of an authorization attempt.
 */
package com.yandex.plus.home.api.authorization

enum class AuthorizationResult {
    SUCCESS, CANCEL, ERROR
}
