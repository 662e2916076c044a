package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.api.mapper.toAppTheme
import com.yandex.passport.api.mapper.toCommonProgressProperties
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl

/** What the logout screens work from: the account, the theme, the progress look and the logout options. */
internal data class LogoutUiState(
    val uid: Uid,
    val theme: AppTheme,
    val progressProperties: ProgressProperties,
    val source: String?,
    val canLogoutOnDevice: Boolean,
)

/** Reads a logout screen's state from the logout properties it was started with. */
internal object LogoutUiStateFactory {

    fun create(properties: PassportLogoutPropertiesImpl): LogoutUiState = LogoutUiState(
        uid = properties.uid.toUid(),
        theme = properties.theme.toAppTheme(),
        progressProperties = properties.progressProperties.toCommonProgressProperties(),
        source = properties.source,
        canLogoutOnDevice = properties.canLogoutOnDevice,
    )
}
