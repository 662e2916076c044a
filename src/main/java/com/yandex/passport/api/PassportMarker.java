package com.yandex.passport.api;

/**
 * Empty marker interface with no methods.
 */
public interface PassportMarker {
}
