package com.yandex.passport.internal.social

import android.content.Context
import android.content.Intent
import com.yandex.passport.internal.SocialConfiguration

/**
 * Written from its caller (the social authenticators' factory): the intent of the sign-in screen
 * that runs through a network's own SDK. Such a screen lives in this package, named after the
 * network's provider code (Facebook's "fb": FbNativeSocialAuthActivity); null when the network has
 * no code or the host's build doesn't carry its screen (the intent doesn't resolve), so the
 * sign-in goes through the web instead.
 */
internal object NativeSocialHelper {

    const val KEY_LOGIN_HINT = "login-hint"

    @JvmStatic
    fun createIntent(context: Context, configuration: SocialConfiguration, loginHint: String?): Intent? {
        val code = configuration.providerCode?.codeString ?: return null
        val activity = "${NativeSocialHelper::class.java.`package`!!.name}.${code.replaceFirstChar { it.uppercaseChar() }}NativeSocialAuthActivity"
        val intent = Intent().setClassName(context, activity).putExtra(KEY_LOGIN_HINT, loginHint)
        return intent.takeIf { context.packageManager.resolveActivity(it, 0) != null }
    }
}
