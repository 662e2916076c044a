/*
 * Stateless Dagger factory for SlothUiColors. create() returns a single lazily initialised factory
 * through the holder class, while each get() or newInstance() call builds a new SlothUiColors.
 */
package com.yandex.passport.internal.ui.sloth;

import dagger.internal.Factory;

public final class SlothColorsFactory implements Factory<SlothUiColors> {
  private static final class InstanceHolder {
    private static final SlothColorsFactory INSTANCE = new SlothColorsFactory();
  }

  public static SlothColorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SlothUiColors newInstance() {
    return new SlothUiColors();
  }

  @Override
  public SlothUiColors get() {
    return newInstance();
  }
}
