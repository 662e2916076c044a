/*
 * Runs a DataTransform and returns its result. The default helpers either pass a null result
 * through, reject it with NullPointerException, or discard the result.
 */
package com.yandex.messaging.internal;

import java.util.Objects;

public interface Invoker {
    Object invoke(DataTransform dataTransform);

    default Object invokeNullable(DataTransform request) {
        return invoke(request);
    }

    default Object invokeNonNull(DataTransform request) {
        Object result = invoke(request);
        Objects.requireNonNull(result);
        return result;
    }

    default void invokeAndForget(DataTransform request) {
        invoke(request);
    }
}
