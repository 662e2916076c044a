/*
 * Hilt entry point installed in the fragment component; BaseHiltFragment casts its component to it
 * to inject a RootScreenFragment's fields.
 */
package app.navigation5;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = RootScreenFragment.class
)
public interface FragmentInjector {
    void inject(RootScreenFragment rootScreenFragment);
}
