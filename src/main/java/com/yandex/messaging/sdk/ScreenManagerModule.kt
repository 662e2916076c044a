/*
 * Chooses which screen manager implementation backs the singleton ProfileBinder, based on an
 * experiment flag.
 */
package com.yandex.messaging.sdk

import dagger.Lazy
import dagger.Provides
import experiment.ExperimentConfig
import app.imageloader.isTeleMessengerEnabled
import javax.inject.Singleton
import app.navigation3.MessengerScreenManager
import app.navigation3.ProfileBinder
import app.navigation3.SavedTabSelector

internal class ScreenManagerModule {
    @Provides
    @Singleton
    fun provideScreenManager(
        experimentConfig: ExperimentConfig,
        teleMessengerScreenManagerLazy: Lazy<SavedTabSelector>,
        messengerScreenManagerLazy: Lazy<MessengerScreenManager>
    ): ProfileBinder = if (experimentConfig.isTeleMessengerEnabled()) {
        // Taking both as dagger.Lazy means only the selected manager is constructed, and with
        // @Singleton the flag is read once per component.
        teleMessengerScreenManagerLazy.get()
    } else {
        messengerScreenManagerLazy.get()
    }
}
