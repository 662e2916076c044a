package app.comicbook;

/**
 * The class containing the alias of {@code CalteLinContentViewModel}.
 */
public final class CalteLinViewModelAlias {
  /**
   * The alias of the viewmodel {@code CalteLinContentViewModel}.
   */
  public static String className = "com.lanvivan.app.viewmodels.comicbook.CalteLinContentViewModel";

}
