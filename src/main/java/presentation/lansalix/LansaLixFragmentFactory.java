/*
 * Implements LansaLixNavigator by wrapping a ConductorFragment in a FragmentScreen2 keyed
 * "ConductorFragment". createScreen captures params in a lambda, so the fragment is built only
 * when that lambda is called.
 */
package presentation.lansalix;

import app.fragment.FragmentScreen2;
import app.fragment.ScreensKt;

import app.lansalix.LansaLixNavigator;

import androidx.fragment.app.Fragment;

import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams;
import com.lanvivan.conductor.impl.presentation.fragment.ConductorFragment;

import javax.inject.Inject;

public final class LansaLixFragmentFactory
  implements LansaLixNavigator {

  /**
   * The injectable no-argument constructor suffices because the class holds no state.
   */
  @Inject
  public LansaLixFragmentFactory() { }

  @Override
  public FragmentScreen2 createScreen(final LansaLixParams params) {
    return ScreensKt.screen("ConductorFragment",
      () -> createFragment(params));
  }

  private static Fragment createFragment(final LansaLixParams params) {
    return ConductorFragment.Companion.newInstance(params);
  }
}
