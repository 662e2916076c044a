/*
 * Static-only helper that derives a Uid from SlothParams through AuthSdkSlothModule.provideUid and
 * turns a null result into NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideUidFactory implements Factory<Uid> {
  public static Uid provideUid(AuthSdkSlothModule instance, SlothParams slothParams) {
    return Preconditions.checkNotNullFromProvides(instance.provideUid(slothParams));
  }
}
