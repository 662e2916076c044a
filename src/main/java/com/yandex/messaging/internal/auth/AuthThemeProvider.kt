package com.yandex.messaging.internal.auth

import com.yandex.messaging.auth.AuthTheme

/**
 * The theme the sign-in screens are shown in. Written from its caller (messenger.profile.ui.ProfileAuthHandler,
 * which passes it to AuthStateListener.applyTheme); the host that configures the SDK supplies it.
 */
interface AuthThemeProvider {
    fun getTheme(): AuthTheme
}
