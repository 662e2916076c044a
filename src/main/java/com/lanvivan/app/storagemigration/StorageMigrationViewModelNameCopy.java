package com.lanvivan.app.storagemigration;

/**
 * Holds the view model's class name as a string key.
 */
public final class StorageMigrationViewModelNameCopy {
  /**
   * Same string as the other name holder; keep both in step.
   */
  public static String className = "com.lanvivan.app.storagemigration.StorageMigrationViewModel";
}
