/*
 * Dagger factory that builds the DeepLinkMatcher from an ActionFlow: get() resolves the flow and
 * passes it to EvsaNixModule.provideActionSender(). The matcher it yields is the input
 * DivImageLoaderFactory needs, so through this factory an ActionFlow feeds into the i_2 built
 * there.
 */
package app.velnotia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DivUriMatcherFactory implements Factory<DeepLinkMatcher> {
    private final EvsaNixModule module;

    private final Provider<ActionFlow> inputProvider;

    public DivUriMatcherFactory(EvsaNixModule module, Provider<ActionFlow> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static DivUriMatcherFactory create(EvsaNixModule module,
                                              Provider<ActionFlow> inputProvider) {
        return new DivUriMatcherFactory(module, inputProvider);
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static DeepLinkMatcher provideDivUriMatcher(EvsaNixModule module,
                                                       ActionFlow actionFlow) {
        return Preconditions.checkNotNullFromProvides(module.provideActionSender(actionFlow));
    }

    @Override
    public DeepLinkMatcher get() {
        return provideDivUriMatcher(module, inputProvider.get());
    }
}
