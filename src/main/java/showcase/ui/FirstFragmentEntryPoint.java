/*
 * Hilt entry point in the fragment component; HiltBaseFragment.injectIfNecessary uses it to inject
 * a ShowcaseContainerFragment's dependencies.
 */
package showcase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShowcaseContainerFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FirstFragmentEntryPoint {
  void injectReaderFragment(ShowcaseContainerFragment myFragment);
}
