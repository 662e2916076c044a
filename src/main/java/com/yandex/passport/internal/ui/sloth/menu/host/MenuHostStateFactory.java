/*
 * Supplies MenuHostState objects through one lazily created factory instance. Both get and
 * newInstance build a new state on each call.
 */
package com.yandex.passport.internal.ui.sloth.menu.host;

import dagger.internal.Factory;

public final class MenuHostStateFactory implements Factory<MenuHostState> {
    @Override
    public MenuHostState get() {
        return newInstance();
    }

    public static MenuHostStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MenuHostState newInstance() {
        return new MenuHostState();
    }

    /**
     * The holder class defers creating the shared factory until getInstance first reads INSTANCE.
     */
    private static final class InstanceHolder {
        private static final MenuHostStateFactory INSTANCE = new MenuHostStateFactory();
    }
}
