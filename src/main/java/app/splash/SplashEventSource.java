package app.splash;

import kotlinx.coroutines.flow.i_2;

import splash.data.SplashScreenResult;

/**
 * Publishes loaded splash results through a flow that listeners subscribe to.
 */
public interface SplashEventSource {

    i_2 getEvents();

    void post(SplashScreenResult.LoadedResult event);
}
