/*
 * Supplies the SlothWishConsumer held by a SlothDependencies object. Each get reads it again
 * through the static method.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WishConsumerFactory implements Factory<SlothWishConsumer> {

    private final SlothDependencies provider;

    public WishConsumerFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static WishConsumerFactory create(SlothDependencies provider) {
        return new WishConsumerFactory(provider);
    }

    /**
     * A null consumer from getWishConsumer fails here with an exception instead of reaching the
     * component.
     */
    public static SlothWishConsumer provideWishConsumer(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getWishConsumer());
    }

    @Override
    public SlothWishConsumer get() {
        return provideWishConsumer(provider);
    }
}
