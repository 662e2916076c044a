/*
 * Supplies ScreenViewModel objects through one lazily created factory instance. Both get and
 * newInstance build a new view model on every call.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import dagger.internal.Factory;

public final class SlothScreenStateFactory implements Factory<com.yandex.passport.internal.ui.sloth.screen.ScreenViewModel> {
    @Override
    public ScreenViewModel get() {
        return newInstance();
    }

    public static SlothScreenStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ScreenViewModel newInstance() {
        return new ScreenViewModel();
    }

    /**
     * Creates the shared factory only when getInstance first reads INSTANCE.
     */
    private static final class InstanceHolder {
        private static final SlothScreenStateFactory INSTANCE = new SlothScreenStateFactory();
    }
}
