package com.yandex.messaging.internal.net.monitoring;

import com.yandex.messaging.MessengerEnvironment;

import app.report.EnvironmentProvider;

import javax.inject.Inject;

/**
 * Maps the messenger environment to the integer code the reports carry: production 0, testing 1,
 * alpha 2; a team (alternate) environment gives the same code as its ordinary one.
 */
public class NetworkStateAdapter implements MessengerEnvironment.StateSource<Integer>, EnvironmentProvider {
    private final MessengerEnvironment environment;

    @Override
    public Integer production() {
        return 0;
    }

    @Override
    public Integer testing() {
        return 1;
    }

    @Override
    public Integer testingAlternate() {
        return 1;
    }

    @Override
    public Integer productionAlternate() {
        return 0;
    }

    @Override
    public Integer alpha() {
        return 2;
    }

    @Override
    public Integer alphaAlternate() {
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
        return (this.environment.handle(this)).intValue();
    }
}
