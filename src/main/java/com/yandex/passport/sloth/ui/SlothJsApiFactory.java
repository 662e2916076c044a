/*
 * Supplies SlothJsApi objects for injection through one shared factory, which the holder class
 * creates on the first getInstance call. Every get builds a new SlothJsApi.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;

public final class SlothJsApiFactory implements Factory<SlothJsApi> {

    public static SlothJsApiFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SlothJsApi create() {
        return new SlothJsApi();
    }

    @Override
    public SlothJsApi get() {
        return create();
    }

    private static final class InstanceHolder {

        private static final SlothJsApiFactory INSTANCE = new SlothJsApiFactory();
    }
}
