/*
 * Declares the four theme options, in fixed order, that the auth package uses.
 */
package com.yandex.messaging.auth

enum class AuthTheme {
    Light, Dark, LightCustom, FollowSystem
}
