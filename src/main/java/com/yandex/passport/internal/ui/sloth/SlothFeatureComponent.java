/*
 * Dagger component interface for sloth screens. On top of the SlothUiDependencies it inherits, it
 * exposes the view model factory, the WebAm reporter and a white-label flag. Its Builder takes the
 * Activity, the progress properties and SlothParams as bound instances, all marked non-null, which
 * become injectable in the graph.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface SlothFeatureComponent extends SlothUiDependencies {

    SlothViewModel.SlothViewModelFactory getViewModelFactory();

    WebAmReporter getWebAmReporter();

    boolean isWhiteLabel();

    interface Builder {
        @BindsInstance
        @NotNull
        Builder activity(@NotNull Activity activity);

        @BindsInstance
        @NotNull
        Builder progressProperties(@NotNull ProgressProperties properties);

        @BindsInstance
        @NotNull
        Builder params(@NotNull SlothParams params);

        SlothFeatureComponent build();
    }
}
