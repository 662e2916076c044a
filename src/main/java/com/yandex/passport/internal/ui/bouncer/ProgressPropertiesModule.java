/*
 * Abstract, static-only holder that derives the ProgressProperties interface from LoginProperties
 * through BouncerModule.provideProgressUi; a null result throws NullPointerException, and it
 * implements no get().
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.internal.properties.LoginProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProgressPropertiesModule implements Factory<ProgressProperties> {
    public static ProgressProperties provideProgressProperties(BouncerModule module, LoginProperties loginProperties) {
        return Preconditions.checkNotNullFromProvides(module.provideProgressUi(loginProperties));
    }
}
