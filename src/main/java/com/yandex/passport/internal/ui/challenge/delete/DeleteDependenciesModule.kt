package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.ui.sloth.ExtraHeadersSettings
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import dagger.Module
import dagger.Provides

/**
 * The delete-account screen's module: the properties the host opened it with, and what is derived
 * from them (the hand-written Delete*Factory classes of this package call it).
 */
@Module
internal class DeleteDependenciesModule(
    private val properties: PassportDeleteAccountPropertiesImpl,
) {

    @Provides
    fun getPassportDeleteAccountProperties(): PassportDeleteAccountPropertiesImpl = properties

    /** The spinner settings the host passed with the delete request. */
    @Provides
    fun getProgressProperties(): ProgressPropertiesImpl = properties.progressProperties

    /** The web page is loaded with the extra headers the host asked for, as the other sloth screens do. */
    @Provides
    fun getSlothWebViewSettings(properties: PassportDeleteAccountPropertiesImpl): SlothWebViewSettings =
        ExtraHeadersSettings(properties.headers)
}
