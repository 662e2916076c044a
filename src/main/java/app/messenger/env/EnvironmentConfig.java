/*
 * Supplies fixed strings for the alpha, testing and prod hosts of
 * MessengerEnvironment.StateSource. Each api getter returns the same constant as the matching web
 * getter, so no environment here has separate api and web hosts.
 */
package app.messenger.env;

import com.yandex.messaging.MessengerEnvironment;

final class EnvironmentConfig implements MessengerEnvironment.StateSource {

    public EnvironmentConfig() {
    }

    @Override
    public String getAlphaApiHost() {
        return "ALPHA";
    }

    @Override
    public String getAlphaWebHost() {
        return "ALPHA";
    }

    @Override
    public String getTestingApiHost() {
        return "TESTING";
    }

    @Override
    public String getTestingWebHost() {
        return "TESTING";
    }

    @Override
    public String getProdApiHost() {
        return "PROD";
    }

    @Override
    public String getProdWebHost() {
        return "PROD";
    }
}
