package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.properties.SetCurrentAccountPropertiesImpl
import dagger.Module
import dagger.Provides

/**
 * Written from its generated factories (ChangeCurrentPropertiesFactory,
 * ChangeCurrentProgressPropertiesFactory): holds the set-current-account properties of the screen
 * and gives their progress properties, as the logout screen's module does.
 */
@Module
internal class ChangeCurrentModule(
    @get:Provides val setCurrentAccountProperties: SetCurrentAccountPropertiesImpl,
) {

    @get:Provides
    val progressProperties: ProgressPropertiesImpl = setCurrentAccountProperties.progressProperties
}
