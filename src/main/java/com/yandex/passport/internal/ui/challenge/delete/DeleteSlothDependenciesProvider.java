/*
 * Dagger factory for SlothPerformConfiguration. Each get() takes a SlothDependenciesFactory2 from
 * the stored provider and asks DeleteAccountModule to build the configuration from it.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteSlothDependenciesProvider implements Factory {
   private final DeleteAccountModule component;
   /**
    * activity yields the SlothDependenciesFactory2 passed to the module's
    * provideSlothDependencies; it is cast on each get().
    */
   private final Provider activity;

    public DeleteSlothDependenciesProvider(DeleteAccountModule deleteAccountModule, Provider<SlothDependenciesFactory2> slothDependenciesFactory2Provider) {
        this.component = deleteAccountModule;
        this.activity = slothDependenciesFactory2Provider;
    }

    public static DeleteSlothDependenciesProvider create(DeleteAccountModule deleteAccountModule, Provider<SlothDependenciesFactory2> slothDependenciesFactory2Provider) {
        return new DeleteSlothDependenciesProvider(deleteAccountModule, slothDependenciesFactory2Provider);
    }

    public static SlothPerformConfiguration provideDependencies(DeleteAccountModule deleteAccountModule, SlothDependenciesFactory2 activity) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null configuration never reaches a caller.
        return Preconditions.checkNotNullFromProvides(deleteAccountModule.provideSlothDependencies(activity));
    }

    @Override
    public SlothPerformConfiguration get() {
        return provideDependencies(this.component, (SlothDependenciesFactory2)this.activity.get());
    }
}
