package com.yandex.passport.api;

/**
 * Empty abstract class; createEmptyIntent takes it as its parameter type.
 */
public abstract class PassportEmptyProperties {
}
