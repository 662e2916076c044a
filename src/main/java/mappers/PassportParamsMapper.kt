package mappers

import app.auth3.AuthBindPhoneParams
import app.auth3.AuthLoginParams
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.PassportUid

/** The messenger's sign-in screen parameters as the sign-in library's. */
object PassportParamsMapper {
    /** The login screen: its theme and the accounts it may show. */
    fun mapToPortaLoginProperties(params: AuthLoginParams): LoginProperties2 =
        LoginProperties2.LoginPropertiesBuilder.FACTORY.create()
            .withTheme(AuthThemeMapper.mapToPortaTheme(params.theme))
            .withFilter(AccountFilterMapper.mapToPortaFilter(params.filter))
            .build()

    /** Binding a phone opens the account's own screen, which the library keys by uid. */
    fun mapToPortaBindPhoneProperties(params: AuthBindPhoneParams): PassportUid =
        AccountMapper.mapToUid(params.authUid)
}
