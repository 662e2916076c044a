/*
 * Supplies the SlothDebugInformationDelegate held by a SlothDependencies object. The constructor
 * or create stores that object, and get forwards to the static provide method.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebugInformationDelegateFactory implements Factory<SlothDebugInformationDelegate> {

    private final SlothDependencies provider;

    public DebugInformationDelegateFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static DebugInformationDelegateFactory create(SlothDependencies provider) {
        return new DebugInformationDelegateFactory(provider);
    }

    public static SlothDebugInformationDelegate provideDebugInformationDelegate(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getDebugInformationDelegate());
    }

    /**
     * Looks the delegate up again on every call, so a SlothDependencies that returns different
     * objects yields different delegates. Nothing is stored here.
     */
    @Override
    public SlothDebugInformationDelegate get() {
        return provideDebugInformationDelegate(provider);
    }
}
