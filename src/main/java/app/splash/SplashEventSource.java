/*
 * Exposes splash screen results as a Flow and accepts posted loaded results.
 */
package app.splash;

import kotlinx.coroutines.flow.Flow;

import splash.data.SplashScreenResult;

public interface SplashEventSource {

    Flow<SplashScreenResult> getEvents();

    void post(SplashScreenResult.LoadedResult event);
}
