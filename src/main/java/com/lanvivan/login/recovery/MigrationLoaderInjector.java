/*
 * Declares the one method through which the activity component injects a MigrationLoaderActivity;
 * MigrationLoaderHiltBase casts that component to this type.
 */
package com.lanvivan.login.recovery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = MigrationLoaderActivity.class
)
@GeneratedEntryPoint
public interface MigrationLoaderInjector {
    void injectActivity(MigrationLoaderActivity activity);
}
