package com.lanvivan.app.storagemigration;

/**
 * Holds the view model's class name as a string key.
 */
public final class StorageMigrationViewModelName {
  /**
   * Class name kept as a string, matching the copy below.
   */
  public static String className = "com.lanvivan.app.storagemigration.StorageMigrationViewModel";
}
