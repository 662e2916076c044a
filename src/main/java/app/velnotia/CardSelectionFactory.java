/*
 * Dagger factory for SelectViewBinder: each get() takes a CardSelectionSource from its provider
 * and passes it to EvsaNixModule.provideSelectObserver(). The provider is asked again on every
 * call, so whether callers share one source depends on how that provider is scoped.
 */
package app.velnotia;

import com.yandex.payment.evsanix.select.CardSelectionSource;
import com.yandex.payment.evsanix.select.SelectViewBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardSelectionFactory implements Factory<SelectViewBinder> {
    private final EvsaNixModule module;

    private final Provider<CardSelectionSource> selectionSourceProvider;

    public CardSelectionFactory(EvsaNixModule module,
                                Provider<CardSelectionSource> selectionSourceProvider) {
        this.module = module;
        this.selectionSourceProvider = selectionSourceProvider;
    }

    public static CardSelectionFactory create(EvsaNixModule module,
            Provider<CardSelectionSource> selectionSourceProvider) {
        return new CardSelectionFactory(module, selectionSourceProvider);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if the module returns null. The
     * source argument itself is passed on unchecked.
     */
    public static SelectViewBinder provideCardSelection(EvsaNixModule module,
                                                        CardSelectionSource selectionSource) {
        return Preconditions.checkNotNullFromProvides(
                module.provideSelectObserver(selectionSource));
    }

    @Override
    public SelectViewBinder get() {
        return provideCardSelection(module, selectionSourceProvider.get());
    }
}
