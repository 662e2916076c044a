/*
 * Sealed splash-screen event whose only state finishes the splash screen.
 */
package app.splash2

import app.events2.AppEvent

sealed class SplashScreenState : AppEvent {

    data object FinishSplashScreen : SplashScreenState()
}
