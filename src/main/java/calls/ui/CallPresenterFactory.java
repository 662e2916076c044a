/*
 * Builds a CallStatusHolder for Dagger from six providers, and ComposerPresenterFactory later
 * hands it to CallIndicationBrick. create stores the providers, and get() reads each one per call,
 * casts the raw result to the matching constructor type and routes it through the static
 * newInstance. Callers may also use newInstance directly when they already hold the objects.
 * Nothing is cached here, so each get() yields a new holder.
 */
package calls.ui;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.authorized.calls.ActiveCallHolder;
import com.yandex.messaging.internal.authorized.calls.CallManager;
import com.yandex.messaging.internal.displayname.DisplayNameProvider;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallPresenterFactory implements Factory {
    private final Provider authorizedProvider;
    private final Provider callBridgeProvider;
    private final Provider controllerProvider;
    private final Provider dispatcherProvider;
    private final Provider displayNameResolverProvider;
    private final Provider profileProvider;

    /**
     * Argument position is the contract: provider N feeds parameter N of newInstance, so the
     * fourth, callBridgeProvider, supplies the ActiveCallHolder. Swapping positions in create
     * makes the casts in get() throw ClassCastException.
     */
    private CallPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.authorizedProvider = provider;
        this.controllerProvider = provider2;
        this.displayNameResolverProvider = provider3;
        this.callBridgeProvider = provider4;
        this.dispatcherProvider = provider5;
        this.profileProvider = provider6;
    }

    public static CallPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new CallPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static CallStatusHolder newInstance(LifecycleDispatcher lifecycleDispatcher, CallManager callManager, DisplayNameProvider displayNameProvider, ActiveCallHolder activeCallHolder, CoroutineDispatchers coroutineDispatchers, ProfileCoroutineScope profileCoroutineScope) {
        return new CallStatusHolder(lifecycleDispatcher, callManager, displayNameProvider, activeCallHolder, coroutineDispatchers, profileCoroutineScope);
    }

    @Override
    public CallStatusHolder get() {
        // Casts are checked only at run time, so a provider bound to the wrong type fails here
        // rather than when the factory is created.
        return newInstance((LifecycleDispatcher) this.authorizedProvider.get(), (CallManager) this.controllerProvider.get(), (DisplayNameProvider) this.displayNameResolverProvider.get(), (ActiveCallHolder) this.callBridgeProvider.get(), (CoroutineDispatchers) this.dispatcherProvider.get(), (ProfileCoroutineScope) this.profileProvider.get());
    }
}
