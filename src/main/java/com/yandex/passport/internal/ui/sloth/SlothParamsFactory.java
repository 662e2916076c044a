/*
 * Supplies the SlothParams stored in a SlothModule. Both get() and newInstance read
 * slothModule.getParams() on each call. checkNotNullFromProvides throws a NullPointerException if
 * the module has none, so injection fails at once instead of passing null on.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlothParamsFactory implements Factory<SlothParams> {
  private final SlothModule slothModule;

  public SlothParamsFactory(SlothModule slothModule) {
    this.slothModule = slothModule;
  }

  @Override
  public SlothParams get() {
    return newInstance(slothModule);
  }

  public static SlothParamsFactory create(SlothModule slothModule) {
    return new SlothParamsFactory(slothModule);
  }

  public static SlothParams newInstance(SlothModule slothModule) {
    return Preconditions.checkNotNullFromProvides(slothModule.getParams());
  }
}
