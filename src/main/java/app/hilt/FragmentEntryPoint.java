/*
 * Member-injection entry point installed in FragmentComponent. BaseHiltFragment casts its
 * component to this type and calls inject, whose parameter accepts ChooseThemeFragment.
 */
package app.hilt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ChooseThemeFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FragmentEntryPoint {
    void inject(ChooseThemeFragment fragment);
}
