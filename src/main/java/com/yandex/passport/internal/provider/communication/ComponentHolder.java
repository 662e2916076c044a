/*
 * Process-wide slot for one CommunicationComponent. The field is static, so every caller going
 * through INSTANCE sees the same value. It stays null until setComponent is called and can be
 * cleared again by passing null.
 */
package com.yandex.passport.internal.provider.communication;

import org.jetbrains.annotations.Nullable;

public final class ComponentHolder {

    public static final ComponentHolder INSTANCE = new ComponentHolder();

    public static final int DEFAULT_SIZE = 8;

    private static CommunicationComponent component;

    private ComponentHolder() {
    }

    @Nullable
    public final CommunicationComponent getComponent() {
        return component;
    }

    public final void setComponent(@Nullable CommunicationComponent component) {
        ComponentHolder.component = component;
    }
}
