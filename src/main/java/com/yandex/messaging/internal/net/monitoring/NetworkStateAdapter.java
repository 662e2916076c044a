package com.yandex.messaging.internal.net.monitoring;

import com.yandex.messaging.MessengerEnvironment;

import app.report.EnvironmentProvider;

import javax.inject.Inject;

/**
 * Maps each network state reported by the environment to an integer code; several states share a
 * code, so WiFi and cellular both give 1 and unknown and none both give 0.
 */
public class NetworkStateAdapter implements MessengerEnvironment.StateSource, EnvironmentProvider {
    private final MessengerEnvironment environment;

    @Override
    public Integer getUnknownState() {
        return 0;
    }

    @Override
    public Integer getWifiState() {
        return 1;
    }

    @Override
    public Integer getCellularState() {
        return 1;
    }

    @Override
    public Integer getNoneState() {
        return 0;
    }

    @Override
    public Integer getRoamingState() {
        return 2;
    }

    @Override
    public Integer getMeteredState() {
        return 2;
    }

    @Inject
    NetworkStateAdapter(MessengerEnvironment messengerEnvironment) {
        this.environment = messengerEnvironment;
    }

    @Override
    public int getEnvironment() {
        // The environment dispatches to one of the state getters above, so the result is always 0,
        // 1 or 2.
        return ((Integer) this.environment.handle(this)).intValue();
    }
}
