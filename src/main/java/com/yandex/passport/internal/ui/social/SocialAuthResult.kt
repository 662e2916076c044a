/*
 * Sealed social-login outcome: a native result that carries an Intent, or one of the data-free
 * Cancelled and Empty objects.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

internal sealed class SocialAuthResult {

    data class Native(val nativeSocialIntent: Intent) : SocialAuthResult()

    object Cancelled : SocialAuthResult()

    object Empty : SocialAuthResult()
}
