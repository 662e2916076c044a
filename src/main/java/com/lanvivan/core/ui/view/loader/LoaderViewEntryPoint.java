/*
 * Hilt entry point in the view component. InjectableLoaderView casts its generated component to
 * this type to fill a LoaderView's fields.
 */
package com.lanvivan.core.ui.view.loader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoaderView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface LoaderViewEntryPoint {
  void inject(LoaderView loaderView);
}
