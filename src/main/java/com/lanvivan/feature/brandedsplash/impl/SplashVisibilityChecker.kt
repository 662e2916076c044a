package com.lanvivan.feature.brandedsplash.impl

import app.platform.DeviceInfo
import app.splash.SplashScreenCheck
import app.splash.SplashStorage
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.Lazy
import javax.inject.Inject

/**
 * Provides a way to check if splash screen should be shown.
 */
class SplashVisibilityChecker @Inject constructor(
    private val flagsManager: Lazy<FlagsManager>,
    private val splashRepository: Lazy<SplashStorage>,
) : SplashScreenCheck {
    /**
     * Computes initial visibility and caches the result.
     */
    private val visibility: Boolean by lazy {
        !DeviceInfo.isOnyxDevice() &&
            flagsManager.get().isEnabled(FlagsManager.Flag.CRM_SPLASH_ENABLED) &&
            !flagsManager.get().isEnabled(FlagsManager.Flag.RELEASING) &&
            splashRepository.get().isSplashAvailable()
    }

    override fun isVisible(): Boolean {
        return visibility
    }
}
