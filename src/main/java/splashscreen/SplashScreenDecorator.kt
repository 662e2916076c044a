package splashscreen

import androidx.activity.ComponentActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Puts the app's own splash content over the system splash of one activity.
 */
interface SplashScreenDecorator {

    /** Installs the system splash; null when the app's own splash is not to be shown. */
    fun start(): SplashScreen?

    /** The system splash is leaving: the app's content is put in its place. */
    fun onAttach(provider: SplashScreenViewProvider)

    /** What the splash asks of its activity. */
    interface Actions {
        fun finish()
    }

    /** Builds the decorator of one activity. */
    fun interface SliceProvider {
        fun create(activity: ComponentActivity, actions: Actions): SplashScreenDecorator
    }
}
