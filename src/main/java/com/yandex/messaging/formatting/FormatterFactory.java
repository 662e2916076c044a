/*
 * Dependency-injection factory that builds a new SpanFormatter on each get call. A single shared
 * factory instance is created lazily through a holder class.
 */
package com.yandex.messaging.formatting;

import dagger.internal.Factory;

public final class FormatterFactory implements Factory {

    public static FormatterFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static SpanFormatter newInstance() {
        return new SpanFormatter();
    }

    @Override
    public SpanFormatter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        static final FormatterFactory instance = new FormatterFactory();
    }
}
