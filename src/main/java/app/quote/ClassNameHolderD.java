package app.quote;

/**
 * Same string as in ClassNameHolderC.
 */
public final class ClassNameHolderD {
  /**
   * Holds the class name of {@link F0} for lookup by name.
   */
  public static String className = "D5.F0";
}
