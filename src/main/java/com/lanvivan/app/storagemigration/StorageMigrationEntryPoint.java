/*
 * Declares the injection call that Hilt installs in the activity component;
 * StorageMigrationActivityBase casts the component to this interface to inject the activity.
 */
package com.lanvivan.app.storagemigration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StorageMigrationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StorageMigrationEntryPoint {
  void injectStorageMigrationActivity(StorageMigrationActivity uncheckedCastParam);
}
