/*
 * Dagger factory whose only input is the module: get() returns what
 * EvsaNixModule.provideSelectSubject() gives as the CardSelectionSource. Other factories here read
 * that type through their providers.
 */
package app.velnotia;

import com.yandex.payment.evsanix.select.CardSelectionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardSelectionSourceFactory implements Factory<CardSelectionSource> {
    private final EvsaNixModule module;

    public CardSelectionSourceFactory(EvsaNixModule module) {
        this.module = module;
    }

    public static CardSelectionSourceFactory create(EvsaNixModule module) {
        return new CardSelectionSourceFactory(module);
    }

    /**
     * A null from the module becomes a NullPointerException here.
     */
    public static CardSelectionSource provideCardSelectionSource(EvsaNixModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSelectSubject());
    }

    @Override
    public CardSelectionSource get() {
        return provideCardSelectionSource(module);
    }
}
