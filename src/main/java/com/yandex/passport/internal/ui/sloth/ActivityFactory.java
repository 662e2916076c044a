/*
 * Dagger factory that supplies the Activity held by a SlothModule. get() and newInstance read
 * slothModule.getActivity() on each call. checkNotNullFromProvides throws if that returns null, so
 * a missing activity fails at injection time.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final SlothModule slothModule;

  public ActivityFactory(SlothModule slothModule) {
    this.slothModule = slothModule;
  }

  @Override
  public Activity get() {
    return newInstance(slothModule);
  }

  public static ActivityFactory create(SlothModule slothModule) {
    return new ActivityFactory(slothModule);
  }

  public static Activity newInstance(SlothModule slothModule) {
    return Preconditions.checkNotNullFromProvides(slothModule.getActivity());
  }
}
