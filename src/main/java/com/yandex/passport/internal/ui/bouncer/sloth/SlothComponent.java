/*
 * Declares a Dagger component exposing SlothUiDependencies, plus a builder that takes the
 * PresenterDeps before build() produces the component.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.sloth.ui.PresenterDeps;
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface SlothComponent extends SlothUiDependencies {

    public interface SlothComponentBuilder {
        SlothComponent build();

        @BindsInstance
        @NotNull
        SlothComponentBuilder slothUiInteractor(@NotNull PresenterDeps uiInteractor);
    }
}
