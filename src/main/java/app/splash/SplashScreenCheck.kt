package app.splash

/**
 * Whether the app's own splash screen is to be shown at this start.
 */
interface SplashScreenCheck {
    fun isVisible(): Boolean
}
