/*
 * Answers true for the production, testing and alpha environments and false for each of their
 * alternate variants. It holds no state, so every call to a given method returns the same value.
 */
package com.yandex.messaging;

public final class DefaultEnvironmentFlags implements MessengerEnvironment.StateSource<Boolean> {
    @Override
    public Boolean production() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean productionAlternate() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean testing() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean testingAlternate() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean alpha() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean alphaAlternate() {
        return Boolean.FALSE;
    }
}
