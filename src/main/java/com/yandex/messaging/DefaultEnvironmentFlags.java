package com.yandex.messaging;

/**
 * Fixed state source: every flag returns a constant and never null, alternating true and false
 * from first to sixth.
 */
public final class DefaultEnvironmentFlags implements MessengerEnvironment.StateSource {
    @Override
    public Boolean isFirstFlag() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean isSecondFlag() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean isThirdFlag() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean isFourthFlag() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean isFifthFlag() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean isSixthFlag() {
        return Boolean.FALSE;
    }
}
