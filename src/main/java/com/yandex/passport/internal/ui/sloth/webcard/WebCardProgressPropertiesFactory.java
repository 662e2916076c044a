/*
 * Static helper that asks a WebCardSlothModule for its ProgressProperties. The abstract class
 * holds no state, and a null result from provideProgress() raises an exception instead of being
 * returned.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.common.ui.progress.ProgressProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WebCardProgressPropertiesFactory implements Factory<ProgressProperties> {
    public static ProgressProperties provideProgressProperties(WebCardSlothModule webCardSlothModule) {
        return Preconditions.checkNotNullFromProvides(webCardSlothModule.provideProgress());
    }
}
