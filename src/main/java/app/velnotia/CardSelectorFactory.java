/*
 * Dagger factory for ReadyCallbackSetter: get() draws a CardSelectionSource from its provider and
 * passes it to EvsaNixModule.provideSelectState(). It takes the same source type as
 * CardSelectionFactory, so if both are wired to one scoped source provider, the
 * ReadyCallbackSetter and SelectViewBinder they build see the same source.
 */
package app.velnotia;

import com.yandex.payment.evsanix.select.CardSelectionSource;
import com.yandex.payment.evsanix.select.ReadyCallbackSetter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardSelectorFactory implements Factory<ReadyCallbackSetter> {
    private final EvsaNixModule module;

    private final Provider<CardSelectionSource> selectorSourceProvider;

    public CardSelectorFactory(EvsaNixModule module,
                               Provider<CardSelectionSource> selectorSourceProvider) {
        this.module = module;
        this.selectorSourceProvider = selectorSourceProvider;
    }

    public static CardSelectorFactory create(EvsaNixModule module,
            Provider<CardSelectionSource> selectorSourceProvider) {
        return new CardSelectorFactory(module, selectorSourceProvider);
    }

    /**
     * checkNotNullFromProvides turns a null module result into a NullPointerException instead of a
     * null binding.
     */
    public static ReadyCallbackSetter provideCardSelector(EvsaNixModule module,
                                                          CardSelectionSource selectorSource) {
        return Preconditions.checkNotNullFromProvides(
                module.provideSelectState(selectorSource));
    }

    @Override
    public ReadyCallbackSetter get() {
        return provideCardSelector(module, selectorSourceProvider.get());
    }
}
