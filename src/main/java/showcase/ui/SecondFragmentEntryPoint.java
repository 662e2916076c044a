/*
 * Hilt entry point in the fragment component; HiltSupportFragment.injectIfNecessary uses it to
 * inject a ShowcaseFragment2's dependencies.
 */
package showcase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShowcaseFragment2.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SecondFragmentEntryPoint {
  void injectPlayerFragment(ShowcaseFragment2 myFragment);
}
