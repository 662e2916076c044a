package app.quote;

/**
 * Mutable static holding the class name string.
 */
public final class ClassNameHolderE {
  /**
   * Holds the class name of {@link a} for lookup by name.
   */
  public static String className = "D5.a";
}
