package com.yandex.pulse.mvi;

/**
 * Holds no members and cannot be instantiated.
 */
public final class MviConstants {
    private MviConstants() {
    }
}
