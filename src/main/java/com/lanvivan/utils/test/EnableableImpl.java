/*
 * Holds one mutable enabled flag for Enableable. It reads false until setEnabled is called and has
 * no synchronization or change notification.
 */
package com.lanvivan.utils.test;

/**
 * Стандартная реализация интерфейса {@link Enableable}
 */
public final class EnableableImpl implements Enableable {
    private boolean enabled;

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
