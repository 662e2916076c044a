/*
 * Builds the menu component. factory() returns a builder, and the builder's create checks the
 * context and constructs a component. That component wraps the MenuHostState factory in a
 * DoubleCheck provider. As a result, every getHostState call on one component returns the same
 * state, while separate components each hold their own.
 */
package com.yandex.passport.internal.ui.sloth.menu.host;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuHostComponentFactory {
    private MenuHostComponentFactory() {
    }

    public static MenuComponent.Builder factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentImpl implements MenuComponent {
        private final ComponentImpl component = this;

        private Provider<MenuHostState> provideMenuStateProvider;
        private ComponentImpl(Context context) {
            initialize(context);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final Context contextParam) {
            // DoubleCheck keeps the first instance it gets. Without it, each getHostState would
            // build a new MenuHostState with its own flows, and emitters and collectors holding
            // different instances would never meet.
            provideMenuStateProvider = DoubleCheck.provider(MenuHostStateFactory.getInstance());
        }

        @Override
        public MenuHostState getHostState() {
            return provideMenuStateProvider.get();
        }
    }

    private static final class ComponentFactoryImpl implements MenuComponent.Builder {
        @Override
        public MenuComponent create(Context context) {
            // A null context fails here with NullPointerException, before any component is built.
            Preconditions.checkNotNull(context);
            return new ComponentImpl(context);
        }
    }
}
