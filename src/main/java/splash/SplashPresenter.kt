package splash

import androidx.activity.ComponentActivity
import androidx.core.splashscreen.SplashScreen
import app.splash2.SplashScreenState
import javax.inject.Inject
import splashscreen.SplashScreenDecorator

/**
 * Runs the splash of the launcher activity: installs the system splash, lets the decorator show the
 * app's own content over it, and tells the view when the splash is done.
 */
class SplashPresenter(
    activity: ComponentActivity,
    private val view: View,
    sliceProvider: SplashScreenDecorator.SliceProvider,
) : SplashScreenDecorator.Actions {

    interface View {
        fun onSplashComplete()
    }

    /** A running splash; its states reach the observer until the splash finishes. */
    inner class State(private val splashScreen: SplashScreen) {
        fun observe(observer: (SplashScreenState) -> Unit) {
            stateObserver = observer
            splashScreen.setOnExitAnimationListener(decorator::onAttach)
        }
    }

    private val decorator = sliceProvider.create(activity, this)
    private var stateObserver: ((SplashScreenState) -> Unit)? = null

    /** Must be called before the activity's super.onCreate; null when there is no splash to wait for. */
    fun getState(): State? = decorator.start()?.let { State(it) }

    fun dispatchState(state: SplashScreenState) {
        when (state) {
            SplashScreenState.FinishSplashScreen -> view.onSplashComplete()
        }
    }

    override fun finish() {
        stateObserver?.invoke(SplashScreenState.FinishSplashScreen)
    }

    class Factory @Inject constructor(
        private val sliceProvider: SplashScreenDecorator.SliceProvider,
    ) {
        fun create(activity: ComponentActivity, view: View): SplashPresenter =
            SplashPresenter(activity, view, sliceProvider)
    }
}
