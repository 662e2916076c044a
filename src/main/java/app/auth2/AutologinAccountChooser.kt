package app.auth2

import android.content.Context
import app.auth.passport.PassportWrapper

/**
 * The passport account the messenger signs in with on its own (automatic login), kept in its preferences;
 * [reset] forgets it, so a signed-out host is not signed in again automatically. Written from its callers
 * (ContextStorageFactory, ProfileSwitcher).
 */
class AutologinAccountChooser(
    context: Context,
    passport: PassportWrapper,
) {
    private val preferences = context.getSharedPreferences("messenger_autologin", Context.MODE_PRIVATE)

    fun reset() {
        preferences.edit().remove("autologin_uid").remove("autologin_env").apply()
    }
}
