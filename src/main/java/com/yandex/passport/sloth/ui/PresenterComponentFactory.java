/*
 * Builds the Dagger component that produces the SlothUi screen from SlothDependencies. The builder
 * must receive the dependencies before build. PresenterComponentImpl then wires a graph of
 * providers once, in its constructor: providers backed by the dependencies feed SlothUi2,
 * WebViewStatePresenter, WebViewRouter and the web view presenter, and all of them meet in the
 * SlothUi provider. Providers wrapped in DoubleCheck create their object on first get and reuse
 * it, so getScreen returns the same SlothUi for the life of one component.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.ActivityFactory;
import com.yandex.passport.sloth.ui.dependencies.ApplicationDetailsFactory;
import com.yandex.passport.sloth.ui.dependencies.DebugInformationDelegateFactory;
import com.yandex.passport.sloth.ui.dependencies.NetworkStatusFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependenciesFactory;
import com.yandex.passport.sloth.ui.dependencies.StringRepositoryFactory;
import com.yandex.passport.sloth.ui.dependencies.UrlProviderFactory;
import com.yandex.passport.sloth.ui.dependencies.WebViewSettingsFactory;
import com.yandex.passport.sloth.ui.dependencies.WebViewSslErrorHandlerFactory;
import com.yandex.passport.sloth.ui.dependencies.WishConsumerFactory;
import com.yandex.passport.sloth.ui.webview.WebViewInteractorFactory;
import com.yandex.passport.sloth.ui.webview.WebViewPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterComponentFactory {
    /**
     * Keeps every provider in a raw Provider field. Only initialize fills these fields, and the
     * constructor always runs it, so getScreen can rely on them being set.
     */
    private static final class PresenterComponentImpl implements UiComponent {
        private Provider activityProvider;
        private Provider stringRepositoryProvider;
        private Provider layoutDependenciesProvider;
        private Provider slothUi2Provider;
        private Provider metricaForwarderProvider;
        private Provider statePresenterProvider;
        private Provider wishConsumerProvider;
        private Provider routerProvider;
        private Provider debugInformationDelegateProvider;
        private Provider webViewPresenterProvider;
        private Provider networkStatusProvider;
        private Provider applicationDetailsProvider;
        private Provider webViewSettingsProvider;
        private Provider sslErrorHandlerProvider;
        private Provider urlProviderProvider;
        private Provider slothUiProvider;
        private final PresenterComponentImpl self = this;

        @Override
        public SlothUi getScreen() {
            // The cast is needed because the field is a raw Provider; DoubleCheck makes every call
            // return the same SlothUi for this component.
            return (SlothUi) this.slothUiProvider.get();
        }

        /**
         * Order matters. Each provider must be assigned before any provider that takes it as an
         * argument, because the factories capture the Provider reference they are given; moving a
         * line earlier would hand them a field that is still null.
         */
        private void initialize(SlothDependencies slothDependencies) {
            this.activityProvider = ActivityFactory.create(slothDependencies);
            this.stringRepositoryProvider = StringRepositoryFactory.create(slothDependencies);
            this.layoutDependenciesProvider = SlothLayoutDependenciesFactory.create(slothDependencies);
            // SlothUi2 is built at most once per component, from the activity, string repository
            // and layout dependencies, and that same instance reaches the state presenter.
            this.slothUi2Provider = DoubleCheck.provider(SlothActivityFactory.create(this.activityProvider, this.stringRepositoryProvider, this.layoutDependenciesProvider));
            // One metrica forwarder per component. The state presenter, router, web view presenter
            // and SlothUi all receive this same cached provider.
            this.metricaForwarderProvider = DoubleCheck.provider(SlothUiModelFactory.getInstance());
            // Caches one WebViewStatePresenter. SlothUi and the web view presenter both take this
            // provider, so they see the same presenter.
            this.statePresenterProvider = DoubleCheck.provider(PresenterFactory.create(this.slothUi2Provider, this.stringRepositoryProvider, this.metricaForwarderProvider));
            this.wishConsumerProvider = WishConsumerFactory.create(slothDependencies);
            // WebViewRouter is cached once and shared by the web view presenter and SlothUi.
            this.routerProvider = DoubleCheck.provider(ScreenPresenterFactory.create(this.wishConsumerProvider, this.metricaForwarderProvider));
            this.debugInformationDelegateProvider = DebugInformationDelegateFactory.create(slothDependencies);
            // Not wrapped in DoubleCheck, so each get on this provider creates a fresh object,
            // though the state presenter and router inside it are the cached ones.
            this.webViewPresenterProvider = WebViewPresenterFactory.create(this.statePresenterProvider, this.routerProvider, this.metricaForwarderProvider);
            // These providers, backed by the dependencies, are not wrapped in DoubleCheck here, so
            // any caching of these values is left to SlothDependencies.
            this.networkStatusProvider = NetworkStatusFactory.create(slothDependencies);
            this.applicationDetailsProvider = ApplicationDetailsFactory.create(slothDependencies);
            this.webViewSettingsProvider = WebViewSettingsFactory.create(slothDependencies);
            this.sslErrorHandlerProvider = WebViewSslErrorHandlerFactory.create(slothDependencies);
            this.urlProviderProvider = UrlProviderFactory.create(slothDependencies);
            // Last step, because it consumes nearly every provider above. SlothUi takes fourteen
            // arguments, two of them factory singletons, and is cached, so getScreen returns one
            // object per component.
            this.slothUiProvider = DoubleCheck.provider(SlothUiFactory.create(this.activityProvider, this.statePresenterProvider, SlothJsApiFactory.getInstance(), this.stringRepositoryProvider, this.routerProvider, this.debugInformationDelegateProvider, this.webViewPresenterProvider, WebViewInteractorFactory.getInstance(), this.metricaForwarderProvider, this.networkStatusProvider, this.applicationDetailsProvider, this.webViewSettingsProvider, this.sslErrorHandlerProvider, this.urlProviderProvider));
        }

        /**
         * Runs initialize so that every provider field is set before getScreen can be called.
         */
        private PresenterComponentImpl(SlothDependencies slothDependencies) {
            initialize(slothDependencies);
        }
    }

    /**
     * Collects the one required input. setDependencies rejects null with NullPointerException, and
     * calling it again replaces the value.
     */
    private static final class Builder implements UiComponent.Builder {
        private SlothDependencies dependencies;

        @Override
        public Builder setDependencies(SlothDependencies slothDependencies) {
            this.dependencies = Preconditions.checkNotNull(slothDependencies);
            return this;
        }

        @Override
        public UiComponent build() {
            // Throws IllegalStateException when setDependencies was never called, so a component
            // cannot start without its dependencies.
            Preconditions.checkBuilderRequirement(this.dependencies, SlothDependencies.class);
            // Each build makes a new component, so cached objects such as SlothUi are shared only
            // within one component, not across builds.
            return new PresenterComponentImpl(this.dependencies);
        }
    }

    /**
     * Private, so builder is the only way in.
     */
    private PresenterComponentFactory() {
    }

    /**
     * Returns a fresh Builder on each call, so separate builders never share state.
     */
    public static UiComponent.Builder builder() {
        return new Builder();
    }
}
