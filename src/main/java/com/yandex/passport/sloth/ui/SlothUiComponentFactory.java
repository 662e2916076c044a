/*
 * Implements SlothUiComponent on top of a SlothUiDependencies object and a SlothUiModule. The
 * builder requires the dependencies, and build creates the component with a new module. Every
 * getter reads from the dependencies on each call, with no caching. Most getters pass the
 * dependency value through after a null check; getUiInteractor and createPresenter wrap the UI
 * interactor in a new resolver, and getWrappedWishConsumer combines the wish consumer and the
 * compose reporter through the module.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.sloth.data.SlothRequest;
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate;
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer;
import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Preconditions;

public final class SlothUiComponentFactory {
    /**
     * Holds only two final references, so calls can come in any order, and repeated calls read the
     * dependencies again.
     */
    private static final class SlothUiComponentImpl implements SlothUiComponent {
        private final SlothUiComponentImpl self = this;
        private final SlothUiDependencies dependencies;
        private final SlothUiModule module;

        @Override
        public SlothWishConsumer getWrappedWishConsumer() {
            // Both inputs are null-checked before SlothWishProviderFactory runs, so a missing wish
            // consumer or reporter throws NullPointerException before the module is touched.
            return SlothWishProviderFactory.provideWishConsumer(this.module, Preconditions.checkNotNullFromComponent(this.dependencies.getSlothWishConsumer()), Preconditions.checkNotNullFromComponent(this.dependencies.getSlothComposeUIReporter()));
        }

        @Override
        public SlothUrlResolver getUiInteractor() {
            // Builds a new SlothUrlResolver around the interactor on every call, so callers that
            // need one shared resolver must keep it.
            return new SlothUrlResolver(Preconditions.checkNotNullFromComponent(this.dependencies.getSlothUiInteractor()));
        }

        @Override
        public SlothDebugInformationDelegate getDebugInformationDelegate() {
            // checkNotNullFromComponent throws NullPointerException if the dependencies object
            // returns null, here and in the getters below.
            return Preconditions.checkNotNullFromComponent(this.dependencies.getSlothDebugInformationDelegate());
        }

        @Override
        public SlothUrlResolver2 createPresenter() {
            // Same interactor as getUiInteractor, wrapped in a different resolver type, and again
            // a new instance per call.
            return new SlothUrlResolver2(Preconditions.checkNotNullFromComponent(this.dependencies.getSlothUiInteractor()));
        }

        @Override
        public AppInfo2 getApplicationDetailsProvider() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getApplicationDetailsProvider());
        }

        @Override
        public ProgressProperties getProgressProperties() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getProgressProperties());
        }

        @Override
        public ComposeReporter getReporter() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getSlothComposeUIReporter());
        }

        @Override
        public SlothNetworkStatus getSlothNetworkStatus() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getSlothNetworkStatus());
        }

        @Override
        public SlothRequest getSlothVariant() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getSlothVariant());
        }

        @Override
        public SlothWebViewSettings getSlothWebViewSettings() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getSlothWebViewSettings());
        }

        @Override
        public StringRepository getStringRepository() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getStringRepository());
        }

        @Override
        public ru.domesticroots.webview.SslErrorHandler2 getWebViewSslErrorHandler() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getWebViewSslErrorHandler());
        }

        /**
         * Stores its inputs only. Nothing is read from the dependencies until a getter runs, so a
         * dependency that returns null fails at that getter, not at build.
         */
        private SlothUiComponentImpl(SlothUiModule slothUiModule, SlothUiDependencies slothUiDependencies) {
            this.dependencies = slothUiDependencies;
            this.module = slothUiModule;
        }
    }

    /**
     * setDependencies rejects null at once with NullPointerException; calling it twice keeps the
     * last value.
     */
    private static final class Builder implements SlothUiComponent.Builder {
        private SlothUiDependencies dependencies;

        @Override
        public Builder setDependencies(SlothUiDependencies slothUiDependencies) {
            this.dependencies = Preconditions.checkNotNull(slothUiDependencies);
            return this;
        }

        @Override
        public SlothUiComponent build() {
            // Throws IllegalStateException if setDependencies was skipped; otherwise each build
            // gets its own new SlothUiModule.
            Preconditions.checkBuilderRequirement(this.dependencies, SlothUiDependencies.class);
            return new SlothUiComponentImpl(new SlothUiModule(), this.dependencies);
        }
    }

    private SlothUiComponentFactory() {
    }

    public static SlothUiComponent.Builder builder() {
        return new Builder();
    }
}
