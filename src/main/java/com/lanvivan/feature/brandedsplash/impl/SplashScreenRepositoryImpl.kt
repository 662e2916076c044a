/*
 * Persists a single splash communication and an availability flag in the preferences file. save
 * and clear change both values together under the instance lock, so two writers cannot leave them
 * mismatched. get and isSplashAvailable read without taking that lock.
 */
package com.lanvivan.feature.brandedsplash.impl

import android.content.Context
import androidx.annotation.Keep
import app.splash.SplashStorage
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Keep
class SplashScreenRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : AbstractPreferences("branded_splash_preference"), SplashStorage {

    /**
     * Sets up the preferences storage with the application context before either delegated
     * property is read or written.
     */
    init {
        init(context)
    }

    private var splashPreference: SplashScreenCommunication? by NullableSharedPreferenceDelegate(SPLASH_PREFERENCE_KEY, SplashScreenCommunication::class)
    private var splashAvailable: Boolean by SharedPreferenceDelegate<Boolean>(default = false)

    @Synchronized
    override fun clear() {
        // Stores null, so a following get returns null and the interactor yields EmptyResult.
        splashPreference = null
        splashAvailable = false
    }

    override fun get(): SplashScreenCommunication? {
        return splashPreference
    }

    override fun isSplashAvailable() : Boolean{
        return splashAvailable
    }

    @Synchronized
    override fun save(communication: SplashScreenCommunication) {
        splashPreference = communication
        splashAvailable = true
    }

    private companion object {
        const val SPLASH_PREFERENCE_KEY = "branded_splash"
    }
}
