/*
 * Hilt entry point installed in the activity component; ObreNiaActivityBase casts the generated
 * component to it and calls injectObreNiaActivity.
 */
package com.lanvivan.obreNia;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ObreNiaActivity.class)
public interface ObreNiaComponent {
    void injectObreNiaActivity(ObreNiaActivity obreNiaActivity);
}
