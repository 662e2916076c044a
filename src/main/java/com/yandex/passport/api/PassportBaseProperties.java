package com.yandex.passport.api;

/**
 * Empty abstract class with no members; it can only be subclassed.
 */
public abstract class PassportBaseProperties {
}
