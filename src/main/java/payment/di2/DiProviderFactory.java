/*
 * Dagger factory for the ViewBinder produced by CallPhoneDirectiveHandler.provideViewBinder, with
 * a ClickListenerHolder as its only input. The module instance is held directly. The holder comes
 * from a provider that get() resolves on each call before delegating to provideDiProvider.
 */
package payment.di2;

import com.yandex.payment.evsanix.di.ClickListenerHolder;
import com.yandex.payment.evsanix.di.ViewBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiProviderFactory implements Factory<ViewBinder> {
    private final CallPhoneDirectiveHandler module;
    private final Provider<ClickListenerHolder> dependencyProvider;

    public DiProviderFactory(CallPhoneDirectiveHandler module, Provider<ClickListenerHolder> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static DiProviderFactory create(CallPhoneDirectiveHandler module, Provider<ClickListenerHolder> dependencyProvider) {
        return new DiProviderFactory(module, dependencyProvider);
    }

    public static ViewBinder provideDiProvider(CallPhoneDirectiveHandler module, ClickListenerHolder handler) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of returning.
        return Preconditions.checkNotNullFromProvides(module.provideViewBinder(handler));
    }

    @Override // javax.inject.Provider
    public ViewBinder get() {
        return provideDiProvider(this.module, this.dependencyProvider.get());
    }
}
