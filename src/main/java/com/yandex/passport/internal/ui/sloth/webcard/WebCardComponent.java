/*
 * Dagger component contract for the web card screen. Its Builder binds an Activity and a
 * WebCardInput as instances. The built component exposes progress properties, a sloth screen
 * sub-builder, the view model factory and the white-label flag.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;

import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface WebCardComponent {

    public interface Builder {
        WebCardComponent build();

        @BindsInstance
        @NotNull
        Builder setActivity(@NotNull Activity activity);

        @BindsInstance
        @NotNull
        Builder setInputParams(@NotNull WebCardInput webCardInput);
    }

    ProgressProperties getProgressProperties();

    SlothScreenComponent.Builder getSlothScreenComponentBuilder();

    WebCardViewModel.StoreViewModelFactory getViewModelFactory();

    boolean isWhiteLabel();
}
