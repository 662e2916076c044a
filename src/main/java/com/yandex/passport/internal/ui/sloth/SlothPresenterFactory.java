/*
 * Dagger factory that assembles a SlothSlabFactory from a SlothUiDependenciesFactory, an
 * ActivityUiHandler and SlothLayoutDependencies. Each get() resolves all three providers afresh
 * and constructs a new SlothSlabFactory, passing the values in constructor order.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothPresenterFactory implements Factory<SlothSlabFactory> {
  private final Provider<SlothUiDependenciesFactory> dependenciesFactoryProvider;

  private final Provider<ActivityUiHandler> activityUiHandlerProvider;

  private final Provider<SlothLayoutDependencies> layoutDependenciesProvider;

  public SlothPresenterFactory(
      Provider<SlothUiDependenciesFactory> dependenciesFactoryProvider,
      Provider<ActivityUiHandler> activityUiHandlerProvider,
      Provider<SlothLayoutDependencies> layoutDependenciesProvider) {
    this.dependenciesFactoryProvider = dependenciesFactoryProvider;
    this.activityUiHandlerProvider = activityUiHandlerProvider;
    this.layoutDependenciesProvider = layoutDependenciesProvider;
  }

  @Override
  public SlothSlabFactory get() {
    // Providers are resolved left to right. If one throws, the later ones are not called and no
    // SlothSlabFactory is built.
    return newInstance(dependenciesFactoryProvider.get(), activityUiHandlerProvider.get(), layoutDependenciesProvider.get());
  }

  public static SlothPresenterFactory create(
      Provider<SlothUiDependenciesFactory> dependenciesFactoryProvider,
      Provider<ActivityUiHandler> activityUiHandlerProvider,
      Provider<SlothLayoutDependencies> layoutDependenciesProvider) {
    return new SlothPresenterFactory(dependenciesFactoryProvider, activityUiHandlerProvider, layoutDependenciesProvider);
  }

  public static SlothSlabFactory newInstance(SlothUiDependenciesFactory dependenciesFactory,
      ActivityUiHandler activityUiHandler, SlothLayoutDependencies layoutDependencies) {
    // No null checks happen here; the arguments reach SlothSlabFactory exactly as received.
    return new SlothSlabFactory(dependenciesFactory, activityUiHandler, layoutDependencies);
  }
}
