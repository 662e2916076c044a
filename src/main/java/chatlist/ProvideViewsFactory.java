/*
 * Dagger factory that asks ViewModule for a NoLimitRecycledViewPool. Each get() calls provideViews
 * again, and the module builds a new pool each time.
 */
package chatlist;

import com.yandex.messaging.views.NoLimitRecycledViewPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewsFactory implements Factory {
    private final ViewModule viewModule;

    public static ProvideViewsFactory create(ViewModule viewModule) {
        return new ProvideViewsFactory(viewModule);
    }

    public static NoLimitRecycledViewPool proxyProvideViews(ViewModule viewModule) {
        // A null from the module is turned into a NullPointerException here, not passed on to
        // injected consumers.
        return Preconditions.checkNotNullFromProvides(viewModule.provideViews());
    }

    @Override // javax.inject.Provider
    public NoLimitRecycledViewPool get() {
        return proxyProvideViews(this.viewModule);
    }

    private ProvideViewsFactory(ViewModule viewModule) {
        this.viewModule = viewModule;
    }

}
