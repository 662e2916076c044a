/*
 * Dagger component contract: a builder takes three inputs, and the built component hands out a
 * SlothSession.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface SlothComponent {
    SlothSession getSession();

    public interface Builder {
        SlothComponent build();

        /**
         * Binding the instance makes this SlothParams object itself injectable into the graph.
         */
        @BindsInstance
        @NotNull
        Builder params(@NotNull SlothParams slothParams);

        /**
         * Binding the instance makes this configuration object itself injectable into the graph.
         */
        @BindsInstance
        @NotNull
        Builder performConfiguration(@NotNull SlothPerformConfiguration slothPerformConfiguration);

        /**
         * This supplies a module rather than a bound instance, so the graph reads values through
         * the module's providers.
         */
        Builder dependencies(SlothDependenciesModule slothDependenciesModule);
    }
}
