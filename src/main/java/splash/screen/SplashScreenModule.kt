/*
 * Dagger module providing a singleton factory that builds splash screen decorators for an
 * activity.
 */
package splash.screen

import app.splash.SplashScreenCheck
import app.splash3.SplashScreenDecoratorImpl
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import splashscreen.SplashScreenDecorator
import splashscreen.SplashViewModel

@Module
class SplashScreenModule {

    @Provides
    @Singleton
    internal fun provideSplashScreenFactory(
        splashScreenEnabledCheck: Provider<SplashScreenCheck>,
        splashScreenViewModelFactory: Provider<SplashViewModel>,
    ): SplashScreenDecorator.SliceProvider {
        // Each call creates a new SplashScreenDecoratorImpl for the given activity and actions.
        return SplashScreenDecorator.SliceProvider { activity, actions ->
            val splashScreenCheck = splashScreenEnabledCheck.get()
            SplashScreenDecoratorImpl(
                activity = activity,
                actions = actions,
                splashScreenEnabledCheck = splashScreenCheck,
                viewModelFactory = splashScreenViewModelFactory,
            )
        }
    }
}
