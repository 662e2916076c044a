package app.quote;

/**
 * Same string as in ClassNameHolderE.
 */
public final class ClassNameHolderF {
  /**
   * Holds the class name of {@link a} for lookup by name.
   */
  public static String className = "D5.a";
}
