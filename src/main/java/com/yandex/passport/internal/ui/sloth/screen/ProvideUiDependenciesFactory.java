/*
 * Turns SlothScreenModule.provideWishConsumer into a Factory of SlothWishConsumer. Each get takes
 * a ScreenViewModel from its provider and passes it to the module. In this package that view model
 * can come from SlothScreenStateFactory.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUiDependenciesFactory implements Factory<SlothWishConsumer> {
    private final SlothScreenModule module;

    /**
     * Whether every consumer shares one view model depends on how this provider is scoped, because
     * it is read on each get.
     */
    private final Provider<ScreenViewModel> viewModelProvider;

    public ProvideUiDependenciesFactory(SlothScreenModule module,
        Provider<ScreenViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public SlothWishConsumer get() {
        // Nothing is cached; each call goes to the provider and the module.
        return provideUiDependencies(module, viewModelProvider.get());
    }

    public static ProvideUiDependenciesFactory create(SlothScreenModule module,
        Provider<ScreenViewModel> viewModelProvider) {
        return new ProvideUiDependenciesFactory(module, viewModelProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static SlothWishConsumer provideUiDependencies(SlothScreenModule instance,
        ScreenViewModel viewModel) {
        return Preconditions.checkNotNullFromProvides(instance.provideWishConsumer(viewModel));
    }
}
