/*
 * Pairs a mutable value, set through setValue, with a StepChain created once per holder.
 */
package com.yandex.messaging.internal.storage;

public final class ValueHolder<T> {
    private final StepChain chain = new StepChain();
    private T value;

    public final StepChain getChain() {
        return chain;
    }

    public final void setValue(T value) {
        this.value = value;
    }
}
