/*
 * Dagger factory that builds a new CoroutineDispatchers on every get() call from two Looper
 * providers: one for the main looper and one for the background looper.
 */
package app.factories;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LooperPairFactory implements Factory {
    private final Provider backgroundLooperProvider;
    private final Provider mainLooperProvider;

    private LooperPairFactory(Provider mainLooperProvider, Provider backgroundLooperProvider) {
        this.mainLooperProvider = mainLooperProvider;
        this.backgroundLooperProvider = backgroundLooperProvider;
    }

    public static LooperPairFactory create(Provider mainLooperProvider, Provider backgroundLooperProvider) {
        return new LooperPairFactory(mainLooperProvider, backgroundLooperProvider);
    }

    public static CoroutineDispatchers newInstance(Looper looper, Looper looper2) {
        return new CoroutineDispatchers(looper, looper2);
    }

    @Override
    public CoroutineDispatchers get() {
        // The main looper goes in as the first argument and the background looper as the second.
        // create takes its providers in that same order, so swapped arguments there swap the
        // loopers without any error.
        return newInstance((Looper) this.mainLooperProvider.get(), (Looper) this.backgroundLooperProvider.get());
    }
}
