/*
 * Dagger factory for AvailabilityFragmentAdapter that defers all four of its dependencies. get
 * wraps each raw provider with DoubleCheck.lazy, so a dependency is created only on the first call
 * to its Lazy and is reused on later calls.
 */
package app.input;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyQuadFactory implements Factory<AvailabilityFragmentAdapter> {
    private final Provider aProvider;
    private final Provider bProvider;
    private final Provider cProvider;
    private final Provider dProvider;

    private LazyQuadFactory(
        Provider aProvider,
        Provider bProvider,
        Provider cProvider,
        Provider dProvider) {
        this.aProvider = aProvider;
        this.bProvider = bProvider;
        this.cProvider = cProvider;
        this.dProvider = dProvider;
    }

    public static LazyQuadFactory create(
        Provider aProvider,
        Provider bProvider,
        Provider cProvider,
        Provider dProvider) {
        return new LazyQuadFactory(aProvider, bProvider, cProvider, dProvider);
    }

    /**
     * The parameters are raw Lazy values matched only by position, so their order must match the
     * AvailabilityFragmentAdapter constructor.
     */
    public static AvailabilityFragmentAdapter newInstance(
        Lazy a,
        Lazy b,
        Lazy c,
        Lazy d) {
        return new AvailabilityFragmentAdapter(a, b, c, d);
    }

    @Override
    public AvailabilityFragmentAdapter get() {
        return newInstance(
            DoubleCheck.lazy(aProvider),
            DoubleCheck.lazy(bProvider),
            DoubleCheck.lazy(cProvider),
            DoubleCheck.lazy(dProvider));
    }
}
