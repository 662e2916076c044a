package com.yandex.passport.sloth;

/**
 * Stateless result; use the shared instance, the constructor is private.
 */
public final class FinishEvent implements SlothResult {
    public static final FinishEvent instance = new FinishEvent();

    private FinishEvent() {
    }
}
