package app.quote;

/**
 * Same string as in ClassNameHolderG.
 */
public final class ClassNameHolderH {
  /**
   * Holds the class name of {@link g0} for lookup by name.
   */
  public static String className = "D5.g0";
}
