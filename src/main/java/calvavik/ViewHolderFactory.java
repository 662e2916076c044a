/*
 * Dagger factory that builds a ChatHolderMenu from a parent ViewGroup, a FontProvider and
 * CoroutineDispatchers, read from three providers on each get.
 */
package calvavik;

import app.factories.CoroutineDispatchers;

import android.view.ViewGroup;

import app.fonts2.FontProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewHolderFactory implements Factory {
    /**
     * Supplies the FontProvider, the second constructor argument.
     */
    private final Provider adapterProvider;
    /**
     * Supplies the CoroutineDispatchers, the third constructor argument.
     */
    private final Provider presenterProvider;
    private final Provider viewGroupProvider;

    private ViewHolderFactory(Provider viewGroupProvider, Provider adapterProvider, Provider presenterProvider) {
        this.viewGroupProvider = viewGroupProvider;
        this.adapterProvider = adapterProvider;
        this.presenterProvider = presenterProvider;
    }

    public static ViewHolderFactory create(Provider viewGroupProvider, Provider adapterProvider, Provider presenterProvider) {
        return new ViewHolderFactory(viewGroupProvider, adapterProvider, presenterProvider);
    }

    public static ChatHolderMenu newInstance(ViewGroup viewGroup, FontProvider adapter, CoroutineDispatchers presenter) {
        return new ChatHolderMenu(viewGroup, adapter, presenter);
    }

    @Override
    public ChatHolderMenu get() {
        // Each call builds a new menu from the values the providers return at that moment, in
        // constructor order: view group, fonts, dispatchers.
        return newInstance((ViewGroup) this.viewGroupProvider.get(), (FontProvider) this.adapterProvider.get(), (CoroutineDispatchers) this.presenterProvider.get());
    }
}
