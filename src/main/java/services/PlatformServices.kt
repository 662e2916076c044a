package services

import com.lanvivan.utils.onyx.HiddenApiBypassWrapper

/**
 * The e-ink platform's services, reached through hidden APIs from API 29 on.
 */
object PlatformServices {
    fun init() {
        HiddenApiBypassWrapper.addHiddenApiExemptions()
    }
}
