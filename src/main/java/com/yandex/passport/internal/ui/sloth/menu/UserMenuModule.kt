package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.sloth.ui.string.StringRepository
import dagger.Module
import dagger.Provides

/**
 * The user menu screen's module: the activity and the properties it was opened with, and what is
 * derived from them (the hand-written `Provide*Factory` classes of this package call it).
 */
@Module
internal class UserMenuModule(
    private val activity: Activity,
    private val properties: UserMenuProperties,
) {

    @Provides
    fun provideActivity(): Activity = activity

    @Provides
    fun provideUserMenuProperties(): UserMenuProperties = properties

    /** The spinner settings the host passed with the menu's properties. */
    @Provides
    fun provideProgressProperties(): ProgressPropertiesImpl = properties.progressProperties

    /** The sign-in library's string table serves the sloth screens' strings. */
    @Provides
    fun provideStringRepository(slothStringRepository: SlothStringRepository): StringRepository =
        slothStringRepository

    @Provides
    fun provideUserMenuCommunicator(mapper: UserMenuMessageMapper): UserMenuCommunicator =
        UserMenuCommunicator(mapper)
}
