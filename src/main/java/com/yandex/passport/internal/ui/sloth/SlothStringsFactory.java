/*
 * Static helper only: it wraps a SlothStringRepository into a StringRepository through
 * SlothDaggerModule.provideStringProvider, and it throws if the module returns null.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothStringsFactory implements Factory<StringRepository> {
  public static StringRepository provideStrings(SlothDaggerModule module,
      SlothStringRepository stringRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideStringProvider(stringRepository));
  }
}
