package app.quote;

/**
 * Mutable static holding the class name string.
 */
public final class ClassNameHolderG {
  /**
   * Holds the class name of {@link g0} for lookup by name.
   */
  public static String className = "D5.g0";
}
