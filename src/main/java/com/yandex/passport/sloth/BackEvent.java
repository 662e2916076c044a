/*
 * A stateless SlothResult that is shared as a single instance.
 */
package com.yandex.passport.sloth;

public final class BackEvent implements SlothResult {
    public static final BackEvent instance = new BackEvent();

    private BackEvent() {
    }
}
