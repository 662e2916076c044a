/*
 * Hilt entry point installed in the fragment component whose single method injects a
 * SearchContainerFragment; BaseScreenFragment casts its generated component to it.
 */
package search.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SearchContainerFragment.class)
public interface DialogEntryPoint {
    public abstract void inject(SearchContainerFragment searchContainerFragment);
}
