/*
 * create returns one shared factory held in a nested holder class, while get and newInstance build
 * a new ViewInvalidator on every call, so each call yields a separate invalidator.
 */
package com.yandex.messaging.internal.view.timeline;

import dagger.internal.Factory;

public final class ViewInvalidatorFactory implements Factory<ViewInvalidator> {
    @Override
    public ViewInvalidator get() {
        return newInstance();
    }

    public static ViewInvalidatorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ViewInvalidator newInstance() {
        return new ViewInvalidator();
    }

    private static final class InstanceHolder {
        static final ViewInvalidatorFactory INSTANCE = new ViewInvalidatorFactory();
    }
}
