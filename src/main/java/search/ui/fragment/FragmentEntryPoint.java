/*
 * Hilt entry point installed in the fragment component; BaseFragment casts its generated component
 * to this type to inject a Search2Fragment.
 */
package search.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = Search2Fragment.class)
public interface FragmentEntryPoint {
  void inject(Search2Fragment search2Fragment);
}
