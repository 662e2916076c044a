/*
 * Declares a Hilt entry point installed in the fragment component, through which a
 * BookContentDialogFragment's injected fields are filled in one call.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BookContentDialogFragment.class
)
public interface InjectableFragmentEntryPoint {
  void inject(BookContentDialogFragment injectableFragment);
}
