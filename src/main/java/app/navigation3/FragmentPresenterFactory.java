/*
 * Builds a FragmentScope from a Fragment, a ScopeProvider and CoroutineDispatchers, each taken
 * from a provider stored by create. get queries the three providers in constructor order and
 * delegates to newInstance, which only calls the FragmentScope constructor.
 */
package app.navigation3;

import androidx.fragment.app.Fragment;

import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FragmentPresenterFactory implements Factory<FragmentScope> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ScopeProvider> helperProvider;

  private final Provider<CoroutineDispatchers> listenerProvider;

  private FragmentPresenterFactory(Provider<Fragment> fragmentProvider,
      Provider<ScopeProvider> helperProvider,
      Provider<CoroutineDispatchers> listenerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.helperProvider = helperProvider;
    this.listenerProvider = listenerProvider;
  }

  public static FragmentPresenterFactory create(Provider<Fragment> fragmentProvider,
      Provider<ScopeProvider> helperProvider,
      Provider<CoroutineDispatchers> listenerProvider) {
    return new FragmentPresenterFactory(fragmentProvider, helperProvider, listenerProvider);
  }

  /**
   * Direct construction path for callers that already hold the fragment and its two collaborators.
   */
  public static FragmentScope newInstance(Fragment fragment, ScopeProvider helper,
      CoroutineDispatchers listener) {
    return new FragmentScope(fragment, helper, listener);
  }

  @Override
  public FragmentScope get() {
    // Nothing is cached in this factory, so each call yields a new FragmentScope.
    return newInstance(fragmentProvider.get(), helperProvider.get(), listenerProvider.get());
  }
}
