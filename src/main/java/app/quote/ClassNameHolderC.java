package app.quote;

/**
 * Mutable static holding the class name string.
 */
public final class ClassNameHolderC {
  /**
   * Holds the class name of {@link F0} for lookup by name.
   */
  public static String className = "D5.F0";
}
