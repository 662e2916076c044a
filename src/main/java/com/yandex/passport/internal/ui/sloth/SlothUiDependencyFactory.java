/*
 * Static helper only: it passes a SlothUiWishConsumer to SlothDaggerModule.provideUiWishConsumer
 * to obtain a SlothWishConsumer, and it throws if the module returns null.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothUiDependencyFactory implements Factory<SlothWishConsumer> {
  public static SlothWishConsumer provideUiDependency(SlothDaggerModule module,
      SlothUiWishConsumer slothUiWishConsumer) {
    return Preconditions.checkNotNullFromProvides(module.provideUiWishConsumer(slothUiWishConsumer));
  }
}
