/*
 * An entry point in the activity component whose only method injects a BookReader2Activity. The
 * reader base activity calls it.
 */
package com.lanvivan.feature.reader2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BookReader2Activity.class)
public interface BookReader2ActivityInjector {
    void inject(BookReader2Activity bookReader2Activity);
}
