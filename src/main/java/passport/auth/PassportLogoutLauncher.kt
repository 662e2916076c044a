/*
 * applyTheme launches a logout: it builds logout properties for the given account and theme and
 * starts the flow. The result goes to the callback passed to PassportAuthClient.registerForResult.
 */
package passport.auth

import androidx.activity.result.ActivityResultLauncher
import app.auth3.AuthStateListener
import app.auth3.AuthUid
import com.yandex.messaging.auth.AuthTheme
import com.yandex.passport.api.PassportLogoutProperties
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl as LogoutProperties
import mappers.AccountMapper
import mappers.AuthThemeMapper

class PassportLogoutLauncher(
    private val activityResultLauncher: ActivityResultLauncher<PassportLogoutProperties>,
) : AuthStateListener {

    override fun applyTheme(
        authUid: AuthUid,
        authTheme: AuthTheme,
    ) {
        val builder = LogoutProperties.Builder().copyFrom(null)
        builder.uid = AccountMapper.mapToUid(authUid)
        // The same on every launch: logout on the device is allowed, and the source is set to
        // messenger.
        builder.canLogoutOnDevice = true
        builder.source = "messenger"
        builder.theme = AuthThemeMapper.mapToPortaTheme(authTheme)
        activityResultLauncher.launch(LogoutProperties.fromProperties(builder))
    }

}
