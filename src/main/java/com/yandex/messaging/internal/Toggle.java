/*
 * One-method interface that reports an enabled or disabled state.
 */
package com.yandex.messaging.internal;

public interface Toggle {
    boolean isEnabled();
}
