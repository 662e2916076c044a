package com.yandex.passport.api;

/**
 * Final class whose only member is a private constructor, so it cannot be instantiated.
 */
public final class PassportConstants {

    private PassportConstants() { }
}
