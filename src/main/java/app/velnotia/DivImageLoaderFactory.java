/*
 * Dagger factory that resolves a DeepLinkMatcher from its provider on each get() and passes it to
 * EvsaNixModule.provideActionHandler(), returning the module's i_2 result. DivViewFactory takes an
 * i_2 provider as one of its six inputs.
 */
package app.velnotia;

import com.yandex.div.core.i_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DivImageLoaderFactory implements Factory<i_2> {
    private final EvsaNixModule module;

    private final Provider<DeepLinkMatcher> matcherProvider;

    public DivImageLoaderFactory(EvsaNixModule module, Provider<DeepLinkMatcher> matcherProvider) {
        this.module = module;
        this.matcherProvider = matcherProvider;
    }

    public static DivImageLoaderFactory create(EvsaNixModule module,
                                               Provider<DeepLinkMatcher> matcherProvider) {
        return new DivImageLoaderFactory(module, matcherProvider);
    }

    /**
     * checkNotNullFromProvides rejects a null module result with NullPointerException. The matcher
     * is forwarded as given.
     */
    public static i_2 provideDivImageLoader(EvsaNixModule module,
                                            DeepLinkMatcher matcher) {
        return Preconditions.checkNotNullFromProvides(module.provideActionHandler(matcher));
    }

    @Override
    public i_2 get() {
        return provideDivImageLoader(module, matcherProvider.get());
    }
}
