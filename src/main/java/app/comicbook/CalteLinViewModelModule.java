/*
 * Hilt module that registers CalteLinContentViewModel in the Hilt view-model key set; the provided
 * true value only marks the class key, and the private constructor prevents instances.
 */
package app.comicbook;

import com.lanvivan.app.viewmodels.comicbook.CalteLinContentViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The Hilt Module for injection CalteLinContentViewModel.
 */
public final class CalteLinViewModelModule {
  private CalteLinViewModelModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(CalteLinContentViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideCalteLinContentViewModelKey() {
    return true;
  }
}
