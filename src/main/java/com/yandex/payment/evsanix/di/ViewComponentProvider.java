/*
 * Builds a component that injects a BlockedScreen's members. The builder null-checks its four
 * inputs, and the component stores the dependencies object but none of the per-screen values,
 * taking style provider, event reporter and renderer from dependencies on each inject. It creates
 * no modules or use cases of its own.
 */
package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import blocked.BlockedScreen;
import app.blocked.injection.BlockedScreenMembersInjector;

import dagger.internal.Preconditions;

public final class ViewComponentProvider {

    private ViewComponentProvider() {
    }

    /**
     * Each call returns a new builder.
     */
    public static EvsaNixCheckoutComponent.Builder factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ViewComponentImpl implements EvsaNixCheckoutComponent {

        private final ViewComponentImpl componentSelf = this;
        private final EvsaNixDependencies dependencies;

        private ViewComponentImpl(
                EvsaNixDependencies componentDependenciesParam,
                ContextThemeWrapper contextThemeWrapper,
                Context evsaNixContext,
                Application application) {
            this.dependencies = componentDependenciesParam;
        }

        @Override
        public void inject(BlockedScreen view) {
            // Delegates to injectView and discards the returned screen.
            injectView(view);
        }

        /**
         * A null from any dependencies getter throws through checkNotNullFromComponent, after any
         * earlier members were already set.
         */
        private BlockedScreen injectView(BlockedScreen view) {
            BlockedScreenMembersInjector.injectBlockedChatDependency(view, Preconditions.checkNotNullFromComponent(dependencies.getStyleProvider()));
            BlockedScreenMembersInjector.injectPaymentSdk(view, Preconditions.checkNotNullFromComponent(dependencies.getPaymentSdk()));
            BlockedScreenMembersInjector.injectDivContext(view, Preconditions.checkNotNullFromComponent(dependencies.getDivViewFactory()));
            return view;
        }
    }

    private static final class ComponentFactoryImpl implements EvsaNixCheckoutComponent.Builder {

        @Override
        public EvsaNixCheckoutComponent build(
                EvsaNixDependencies dependencies,
                ContextThemeWrapper paymentTheme,
                Context evsaNixContext,
                Application application) {
            // All four arguments must be non-null, or a NullPointerException is thrown before the
            // component is built.
            Preconditions.checkNotNull(dependencies);
            Preconditions.checkNotNull(paymentTheme);
            Preconditions.checkNotNull(evsaNixContext);
            Preconditions.checkNotNull(application);
            return new ViewComponentImpl(dependencies, paymentTheme, evsaNixContext, application);
        }
    }
}
