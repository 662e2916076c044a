/*
 * Declares the screen component, which extends SlothUiDependencies and also returns a
 * SlothViewModel factory. Its builder binds the params and header map that several factories in
 * this package consume.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies;

import dagger.BindsInstance;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SlothScreenComponent extends SlothUiDependencies {
    SlothViewModel.Factory getViewModelFactory();

    /**
     * Both setters bind instances, and Dagger's build fails if either was not set.
     */
    interface Builder {
        @BindsInstance
        @NotNull Builder setSlothParams(@NotNull SlothParams slothParams);

        @BindsInstance
        @NotNull Builder setSlothHeaders(@NotNull Map<String, String> slothHeaders);

        SlothScreenComponent build();
    }
}
