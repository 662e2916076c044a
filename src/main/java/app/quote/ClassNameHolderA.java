package app.quote;

/**
 * Mutable static holding the class name string.
 */
public final class ClassNameHolderA {
  /**
   * Holds the class name of {@link A} for lookup by name.
   */
  public static String className = "D5.A";
}
