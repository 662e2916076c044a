/*
 * Supplies a new SlothMetricaForwarder on every get. The single factory instance lives in a holder
 * class that the JVM initialises on the first getInstance call.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;

public final class SlothUiModelFactory implements Factory<SlothMetricaForwarder> {

    public static SlothUiModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SlothMetricaForwarder create() {
        return new SlothMetricaForwarder();
    }

    @Override
    public SlothMetricaForwarder get() {
        return create();
    }

    private static final class InstanceHolder {

        private static final SlothUiModelFactory INSTANCE = new SlothUiModelFactory();
    }
}
