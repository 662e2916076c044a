/*
 * A stateless SlothResult that is shared as a single instance.
 */
package com.yandex.passport.sloth;

public final class CloseEvent implements SlothResult {
    public static final CloseEvent instance = new CloseEvent();

    private CloseEvent() {
    }
}
