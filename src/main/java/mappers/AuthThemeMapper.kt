package mappers

import com.yandex.messaging.auth.AuthTheme
import com.yandex.passport.api.PassportTheme

/** The messenger's sign-in theme as the sign-in library's (same four themes). */
object AuthThemeMapper {
    fun mapToPortaTheme(theme: AuthTheme): PassportTheme = when (theme) {
        AuthTheme.Light -> PassportTheme.LIGHT
        AuthTheme.Dark -> PassportTheme.DARK
        AuthTheme.LightCustom -> PassportTheme.LIGHT_CUSTOM
        AuthTheme.FollowSystem -> PassportTheme.FOLLOW_SYSTEM
    }
}
