/*
 * Implements SlothUiComponent2 to hand out SlothViewModel.Factory2 objects. The builder needs a
 * PresenterDeps, a BackendApi and a ComposeReporter, all checked at build. The component then
 * combines those three with a status holder from SlothUiProvidesModule into a SlothStoreFactory,
 * and wraps it in a new Factory2 on every getViewModelFactory call.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.dependencies.BackendApi;

import dagger.internal.Preconditions;

public final class ViewModelComponentFactory {
    private static final class ViewModelComponentImpl implements SlothUiComponent2 {
        private final ViewModelComponentImpl self = this;
        private final PresenterDeps presenterDeps;
        private final SlothUiProvidesModule module;
        private final BackendApi backendApi;
        private final ComposeReporter composeReporter;

        /**
         * A new SlothStoreFactory is made on each call; the status holder comes from the module each
         * time.
         */
        private SlothStoreFactory createViewModelFactory() {
            return new SlothStoreFactory(SlothUiModuleFactory.provideStatusHolder(this.module), this.presenterDeps, this.composeReporter, this.backendApi);
        }

        @Override
        public SlothViewModel.Factory2 getViewModelFactory() {
            // Each call yields a distinct Factory2 around a distinct store factory, so no store
            // factory is shared between calls.
            return new SlothViewModel.Factory2(createViewModelFactory());
        }

        /**
         * build passes the arguments in this order: module, PresenterDeps, BackendApi,
         * ComposeReporter. The types all differ, so a swapped argument fails to compile.
         */
        private ViewModelComponentImpl(SlothUiProvidesModule slothUiProvidesModule, PresenterDeps presenterDeps, BackendApi backendApi, ComposeReporter composeReporter) {
            this.module = slothUiProvidesModule;
            this.presenterDeps = presenterDeps;
            this.composeReporter = composeReporter;
            this.backendApi = backendApi;
        }
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining; a repeated call overwrites the earlier value.
     */
    private static final class Builder implements SlothUiComponent2.Builder {
        private BackendApi backendApi;
        private ComposeReporter composeReporter;
        private PresenterDeps presenterDeps;

        @Override
        public Builder urlProvider(BackendApi backendApi) {
            this.backendApi = Preconditions.checkNotNull(backendApi);
            return this;
        }

        @Override
        public Builder composeUiReporter(ComposeReporter composeReporter) {
            this.composeReporter = Preconditions.checkNotNull(composeReporter);
            return this;
        }

        @Override
        public Builder uiInteractor(PresenterDeps presenterDeps) {
            this.presenterDeps = Preconditions.checkNotNull(presenterDeps);
            return this;
        }

        @Override
        public SlothUiComponent2 build() {
            // The checks run in this order, so when several inputs are missing the
            // IllegalStateException names PresenterDeps first, then BackendApi, then
            // ComposeReporter.
            Preconditions.checkBuilderRequirement(this.presenterDeps, PresenterDeps.class);
            Preconditions.checkBuilderRequirement(this.backendApi, BackendApi.class);
            Preconditions.checkBuilderRequirement(this.composeReporter, ComposeReporter.class);
            // Each build gets its own new SlothUiProvidesModule.
            return new ViewModelComponentImpl(new SlothUiProvidesModule(), this.presenterDeps, this.backendApi, this.composeReporter);
        }
    }

    private ViewModelComponentFactory() {
    }

    public static SlothUiComponent2.Builder builder() {
        return new Builder();
    }
}
