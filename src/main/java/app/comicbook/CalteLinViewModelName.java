package app.comicbook;

/**
 * The class containing the name of {@code CalteLinContentViewModel}.
 */
public final class CalteLinViewModelName {
  /**
   * Must match the fully qualified class name of the view model exactly.
   */
  public static String className = "com.lanvivan.app.viewmodels.comicbook.CalteLinContentViewModel";

}
