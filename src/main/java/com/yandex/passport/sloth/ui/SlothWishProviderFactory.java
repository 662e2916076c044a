/*
 * Passes a wish consumer and the Compose reporter to the module's provideWrappedSlothWishConsumer
 * and returns its result. If that result is null, it fails with an exception.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothWishProviderFactory implements Factory<SlothWishConsumer> {

    public static SlothWishConsumer provideWishConsumer(SlothUiModule instance, SlothWishConsumer consumer, ComposeReporter reporter) {
        return Preconditions.checkNotNullFromProvides(instance.provideWrappedSlothWishConsumer(consumer, reporter));
    }
}
