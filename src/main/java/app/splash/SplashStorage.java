/*
 * Stores a splash screen communication through get, save and clear, plus an availability check.
 */
package app.splash;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication;

public interface SplashStorage {
    SplashScreenCommunication get();

    boolean isSplashAvailable();

    void save(SplashScreenCommunication splash);

    void clear();
}
