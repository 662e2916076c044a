/*
 * Static helper that has a WebCardModule build the WebCardSlothCreator from the web card perform
 * configuration and a SlothDependenciesFactory. The abstract class keeps no state, and a null
 * creator from the module throws instead of being returned.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WebCardSlothCreatorFactory implements Factory<WebCardSlothCreator> {
    public static WebCardSlothCreator provideSlothCreator(WebCardModule webCardModule, WebCardSlothPerformConfiguration webCardSlothPerformConfiguration, SlothDependenciesFactory slothDependenciesFactory) {
        return Preconditions.checkNotNullFromProvides(webCardModule.createSlothCreator(webCardSlothPerformConfiguration, slothDependenciesFactory));
    }
}
