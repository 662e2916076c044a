/*
 * Dagger module that reads the logout properties from the activity extras once and provides them,
 * together with their progress properties and uid.
 */
package com.yandex.passport.internal.ui.challenge.logout

import android.os.Bundle
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.ui.BaseComponent
import dagger.Provides

internal class LogoutProvidesModule(
    logoutActivity: LogoutActivity,
    extras: Bundle
) : BaseComponent(logoutActivity) {

    /**
     * Parsed once when the module is built, so every provider below returns the same instances.
     */
    private val properties = PassportLogoutPropertiesImpl.fromBundle(extras)

    private val uid = properties.uid

    private val progressProperties = properties.progressProperties

    @Provides
    fun providePassportLogoutProperties(): PassportLogoutPropertiesImpl = properties

    @Provides
    fun provideProgressProperties(): ProgressPropertiesImpl = progressProperties

    @Provides
    fun provideUid(): PassportUidImpl = uid
}
