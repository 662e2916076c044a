/*
 * Checks that when SplashScreenCheck reports no splash, the presenter built by
 * SplashPresenter.Factory has no state and never asks for a SplashViewModel. The view model
 * provider records the call and then throws.
 */
package splash

import androidx.activity.ComponentActivity
import app.splash.SplashScreenCheck
import app.splash3.SplashScreenDecoratorImpl
import javax.inject.Provider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splashscreen.SplashScreenDecorator
import splashscreen.SplashViewModel

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SplashPresenterTest {

    @Test
    fun handsOverAtOnceWhenNoSplashIsToBeShown() {
        // get() returns the activity without moving it through any lifecycle step.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
        var viewModelMade = false
        val hidden = object : SplashScreenCheck {
            override fun isVisible() = false
        }
        // Each slice is built with the invisible check and a provider that records the request and
        // throws, so asking for the view model either fails the test or shows up in the flag.
        val sliceProvider = SplashScreenDecorator.SliceProvider { a, actions ->
            SplashScreenDecoratorImpl(a, actions, hidden, Provider<SplashViewModel> { viewModelMade = true; error("not wanted") })
        }
        val view = object : SplashPresenter.View {
            override fun onSplashComplete() = Unit
        }

        val presenter = SplashPresenter.Factory(sliceProvider).create(activity, view)

        // A null state means the presenter holds nothing to show.
        assertNull(presenter.getState())
        assertFalse(viewModelMade)
    }
}
