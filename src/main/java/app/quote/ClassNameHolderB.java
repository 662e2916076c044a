package app.quote;

/**
 * Same string as in ClassNameHolderA.
 */
public final class ClassNameHolderB {
  /**
   * Holds the class name of {@link A} for lookup by name.
   */
  public static String className = "D5.A";
}
