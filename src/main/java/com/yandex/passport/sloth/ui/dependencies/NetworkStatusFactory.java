/*
 * Supplies the SlothNetworkStatus held by a SlothDependencies object. get delegates each request
 * to the static provide method.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.SlothNetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkStatusFactory implements Factory<SlothNetworkStatus> {

    private final SlothDependencies provider;

    public NetworkStatusFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static NetworkStatusFactory create(SlothDependencies provider) {
        return new NetworkStatusFactory(provider);
    }

    /**
     * Reads getNetworkStatus on every call. A null result is turned into an exception, so
     * consumers never receive null.
     */
    public static SlothNetworkStatus provideNetworkStatus(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getNetworkStatus());
    }

    @Override
    public SlothNetworkStatus get() {
        return provideNetworkStatus(provider);
    }
}
