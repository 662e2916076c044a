/*
 * Supplies the SlothLayoutDependencies held by a SlothDependencies object. create and the
 * constructor store that object, and get resolves the value through the static method.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlothLayoutDependenciesFactory implements Factory<SlothLayoutDependencies> {

    private final SlothDependencies provider;

    public SlothLayoutDependenciesFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static SlothLayoutDependenciesFactory create(SlothDependencies provider) {
        return new SlothLayoutDependenciesFactory(provider);
    }

    /**
     * Calls getLayoutDependencies anew on every request and throws if it returns null. A layout
     * built through SlothActivityFactory therefore always receives a non-null value.
     */
    public static SlothLayoutDependencies provideLayoutDependencies(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getLayoutDependencies());
    }

    @Override
    public SlothLayoutDependencies get() {
        return provideLayoutDependencies(provider);
    }
}
