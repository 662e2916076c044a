/*
 * Dagger factory that builds a CybeVanPresenter from the CybeVanArgs provider, creating a new
 * presenter on each get().
 */
package app.cybevan;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WrapperFactory implements Factory {
    private final Provider sourceProvider;

    private WrapperFactory(Provider provider) {
        this.sourceProvider = provider;
    }

    public static WrapperFactory create(Provider provider) {
        return new WrapperFactory(provider);
    }

    public static CybeVanPresenter newInstance(CybeVanArgs cybeVanArgs) {
        return new CybeVanPresenter(cybeVanArgs);
    }

    @Override
    public CybeVanPresenter get() {
        return newInstance((CybeVanArgs) this.sourceProvider.get());
    }
}
