/*
 * Two window modes, headful and headless, as nested singleton classes implementing WindowMode.
 * Each is exposed through a static instance field and has type-based equals and a constant
 * hashCode.
 */
package app.screen3;

public interface WindowMode {
  final class HeadfulMode implements WindowMode {
    public static final HeadfulMode instance = new HeadfulMode();

    private HeadfulMode() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof HeadfulMode)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 568167574;
    }

    @Override
    public String toString() {
      // The printed form drops the Mode suffix of the class name, so this returns Headful rather
      // than HeadfulMode.
      return "Headful";
    }
  }

  final class HeadlessMode implements WindowMode {
    public static final HeadlessMode instance = new HeadlessMode();

    private HeadlessMode() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof HeadlessMode)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 433489312;
    }

    @Override
    public String toString() {
      return "Headless";
    }
  }
}
