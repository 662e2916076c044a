/*
 * Declares an entry point installed in the activity component, through which Reader2ActivityBase
 * passes the Reader2Activity instance to have its fields injected.
 */
package com.lanvivan.feature.reader2.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = Reader2Activity.class)
public interface Reader2ActivityInjector {
    void inject(Reader2Activity reader2Activity);
}
