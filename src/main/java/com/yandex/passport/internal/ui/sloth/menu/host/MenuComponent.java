/*
 * Declares a component that exposes the menu host state, with a builder that creates the component
 * from an application context bound as an instance.
 */
package com.yandex.passport.internal.ui.sloth.menu.host;

import android.content.Context;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface MenuComponent {
    MenuHostState getHostState();

    interface Builder {
        @NotNull
        MenuComponent create(@BindsInstance @NotNull Context appContext);
    }
}
