/*
 * Dagger factory for LazyInputBundle that passes four dependencies as Lazy handles rather than
 * resolved values. Each get call wraps the four raw providers with DoubleCheck.lazy. Nothing is
 * created until the bundle calls get on a Lazy, and from then on that Lazy returns its first
 * result.
 */
package app.input;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyQuadEFactory implements Factory<LazyInputBundle> {
    private final Provider aProvider;
    private final Provider bProvider;
    private final Provider cProvider;
    private final Provider dProvider;

    private LazyQuadEFactory(
        Provider aProvider,
        Provider bProvider,
        Provider cProvider,
        Provider dProvider) {
        this.aProvider = aProvider;
        this.bProvider = bProvider;
        this.cProvider = cProvider;
        this.dProvider = dProvider;
    }

    public static LazyQuadEFactory create(
        Provider aProvider,
        Provider bProvider,
        Provider cProvider,
        Provider dProvider) {
        return new LazyQuadEFactory(aProvider, bProvider, cProvider, dProvider);
    }

    /**
     * The four Lazy parameters are raw types and positional, so swapping two of them still
     * compiles but hands the wrong dependency to the bundle.
     */
    public static LazyInputBundle newInstance(
        Lazy a,
        Lazy b,
        Lazy c,
        Lazy d) {
        return new LazyInputBundle(a, b, c, d);
    }

    @Override
    public LazyInputBundle get() {
        return newInstance(
            DoubleCheck.lazy(aProvider),
            DoubleCheck.lazy(bProvider),
            DoubleCheck.lazy(cProvider),
            DoubleCheck.lazy(dProvider));
    }
}
